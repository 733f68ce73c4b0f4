package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Log off from a server page of the Me tab: the bridge asks first, then the server drops the account and the entry screen opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogOffTest {

    @Test
    public void logOffAsksThenDropsTheAccountAndSignsOut() throws Exception {
        JSONObject me = Run.thirdParty("logoff-" + System.nanoTime(), "Leaving Lee");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the dress-up item on Me", () -> Run.text(main.findViewById(R.id.container), "Dress up") != null);
        View item = Run.text(main.findViewById(R.id.container), "Dress up");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        Run.click(item);
        Activity page = Run.next();
        // the server has no account page yet: its page's bridge is called as a log-off button would
        Object bridge = shadowOf(Run.find(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("androidObject");

        // asked, and the person backs out: the account stays
        AlertDialog ask = confirmation(bridge);
        Run.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(0, Run.call(me, "User.getBaseInfo").getIntValue("code"));

        ask = confirmation(bridge);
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

    private static AlertDialog confirmation(Object bridge) throws Exception {
        Run.onMain(() -> bridge.getClass().getMethod("clickLogOffAccount").invoke(bridge));
        Run.until("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Run.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete this account?"));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
