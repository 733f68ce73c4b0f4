package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The daily sign-in: the room's activity banner opens the sign-in page, whose sign-in pays gold beans and shows the signed dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailySignInTest {

    @Test
    public void signingInFromTheRoomsBannerPaysOnceAndShowsSigned() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("sign-anchor-" + n, "Anchor Sal");
        Run.call("Live.newcreateRoom", "uid", anchor.getString("id"), "token", anchor.getString("token"),
                "title", "Morning show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("signer-" + n, "Signer Sue");
        String uid = me.getString("id");
        String token = me.getString("token");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && uid.equals(CommonAppConfig.getInstance().getUserBean().getId()));

        // the room, opened from the main screen as RoomTest does
        Run.start(MainActivity.class, null);
        LiveBean bean = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", uid, "token", token, "liveuid",
                anchor.getString("id")).getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = Run.call("Live.checkLive", "uid", uid, "token", token, "liveuid", anchor.getString("id"),
                "stream", bean.getStream()).getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        assertTrue(room instanceof LiveAudienceActivity);
        Run.until("the anchor", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Sal"));
        Run.until("the activity banner", () -> room.findViewById(R.id.activity_banner) != null
                && room.findViewById(R.id.activity_banner).getVisibility() == View.VISIBLE);
        Run.click(room.findViewById(R.id.activity_banner));

        Run.until("the sign-in page", () -> web(room) != null && shadowOf(web(room)).getLastLoadedUrl() != null);
        WebView web = web(room);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("Sign in today for 20 gold beans"));
        long gold = gold(uid, token);

        // the page's sign-in button: its script calls the server, then hands the reward to the app's bridge
        Matcher service = Pattern.compile("data-service=\"([^\"]*)\"").matcher(page);
        assertTrue(service.find());
        String reward = JSON.parseObject(Run.get(service.group(1).replace("&amp;", "&"))).getJSONObject("data")
                .getJSONArray("info").getString(0);
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod("androidSignGift", String.class).invoke(bridge, reward);

        Run.until("the signed dialog", () -> signDialog(room) != null
                && Run.shows(signDialog(room).getWindow().getDecorView(), "20 gold beans簽到成功"));
        assertTrue(Run.shows(signDialog(room).getWindow().getDecorView(), "Daily sign-in"));
        assertEquals(gold + 20, gold(uid, token));
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("Signed in today"));
        // a second sign-in the same day pays nothing
        assertEquals(1, JSON.parseObject(Run.get(service.group(1).replace("&amp;", "&"))).getJSONObject("data").getIntValue("code"));
        assertEquals(gold + 20, gold(uid, token));
    }

    private static WebView web(Activity room) {
        Dialog d = dialog(room, "LiveHDDialogFragment");
        return d == null ? null : d.findViewById(R.id.rlWebview);
    }

    private static Dialog signDialog(Activity room) {
        return dialog(room, "SignDialogFragment");
    }

    private static Dialog dialog(Activity room, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    private static long gold(String uid, String token) throws Exception {
        return Run.call("User.getUserBalance", "uid", uid, "token", token).getJSONArray("info").getJSONObject(0).getLongValue("gold");
    }
}
