package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;
import com.pelbelia.main.activity.MainActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Log off from the customer-service page of the Me tab: the bridge asks first, then the server drops the account and the entry screen opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogOffTest {

    @Test
    public void logOffAsksThenDropsTheAccountAndSignsOut() throws Exception {
        JSONObject me = Run.thirdParty("logoff-" + System.nanoTime(), "Leaving Lee");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the Me items", () -> Run.text(main.findViewById(R.id.container), "Dress up") != null);
        Run.click(main.findViewById(R.id.rt_kefu));
        Activity page = Run.next();
        // the customer-service page's log-off button: its script calls the bridge method it names
        WebView web = Run.page(page);
        Matcher button = Pattern.compile("id=\"logoff\" onclick=\"androidObject\\.(\\w+)\\(\\)\">Delete my account<")
                .matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(button.find());
        String call = button.group(1);
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");

        // asked, and the person backs out: the account stays
        AlertDialog ask = confirmation(bridge, call);
        Run.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(0, Run.call(me, "User.getBaseInfo").getIntValue("code"));

        ask = confirmation(bridge, call);
        Run.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // waits without Run.until: after the sign-out a frame callback keeps asking for the next vsync, so idling never ends
        for (long end = System.currentTimeMillis() + 10_000; !Run.onMain(() -> Run.started(EntryActivity.class)); Thread.sleep(50)) {
            assertTrue("timed out waiting for the entry screen", System.currentTimeMillis() < end);
        }
        assertTrue(Run.next() instanceof EntryActivity);
        assertTrue(page.isFinishing());
        assertTrue(TextUtils.isEmpty(CommonAppConfig.getInstance().getToken()));
        assertTrue(Run.call(me, "User.getBaseInfo").getIntValue("code") != 0);
    }

    private static AlertDialog confirmation(Object bridge, String call) throws Exception {
        Run.onMain(() -> bridge.getClass().getMethod(call).invoke(bridge));
        Run.until("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Run.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete this account?"));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
