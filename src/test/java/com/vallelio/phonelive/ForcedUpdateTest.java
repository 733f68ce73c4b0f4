package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import appserver.Misc;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.views.APKUpdateCustomPopup;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A release the server forces: the update offer has no close button and stays up when its close is tapped, on Back and on a tap beside it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForcedUpdateTest {

    @Test
    public void aForcedReleaseCannotBeDismissed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        JSONObject me = Run.thirdParty("forced-" + System.nanoTime(), "Forced Fay");
        Run.signIn(me);
        Misc.release("2.0", "Required security update", true);
        try {
            Run.start(LauncherActivity.class, null);
            Activity main = Run.next();
            Run.until("the update offer", () -> Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class) != null);
            APKUpdateCustomPopup popup = Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class);
            assertEquals("Required security update", ((TextView) popup.findViewById(R.id.update_text)).getText().toString());
            assertEquals(View.GONE, popup.findViewById(R.id.dialog_close).getVisibility());
            Start.show(main);
            // tapping where the close was does not let the user past
            Run.click(popup.findViewById(R.id.dialog_close));
            Thread.sleep(700);
            assertNotNull(Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class));
            // nor do Back (to the layer the offer stands on, which takes the keys) and a tap beside the offer
            View layer = (View) popup.getParent();
            Run.onMain(() -> layer.requestFocus() && layer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
            assertNotNull("closed by Back", Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class));
            Run.click(layer);
            assertNotNull("closed by a tap beside it", Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class));
            Run.close(main);
        } finally {
            Misc.release("", "");
            APKManager.get().setApkVer("");
        }
    }
}
