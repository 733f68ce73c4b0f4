package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.RewardActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Inviting friends from the task centre: the share sheet hands the server's invite link to another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void theInviteLinkGoesToWhatsApp() throws Exception {
        JSONObject me = Run.thirdParty("share-" + System.nanoTime(), "Shay");
        // signed in as the sign-in screens leave it
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(null).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            return null;
        });
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.click(main.findViewById(R.id.btn_gold));
        Activity tasks = Run.next();
        assertTrue(tasks instanceof RewardActivity);
        WebView web = find(tasks.getWindow().getDecorView(), WebView.class);
        Run.until("the task centre", () -> shadowOf(web).getLastLoadedUrl() != null);
        Matcher m = Pattern.compile("androidInviteShare\\('([^']*)'\\)").matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        String link = m.group(1);
        assertTrue(link, link.endsWith("user_id=" + me.getString("id")));

        // the page's invite button, off the main thread as a WebView runs it
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod("androidInviteShare", String.class).invoke(bridge, link);
        Run.until("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        Run.until("WhatsApp on the sheet", () -> findText(sheet.getWindow().getDecorView(), "WhatsApp") != null);
        View row = findText(sheet.getWindow().getDecorView(), "WhatsApp");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Run.click(row);

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
