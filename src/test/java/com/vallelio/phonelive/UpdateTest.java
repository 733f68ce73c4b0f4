/*
 * Tests the update offer. The installed version is set to 1.0 and the server is made to name
 * release 1.2 with a note. After sign-in and launch, the main screen must show
 * APKUpdateCustomPopup with that note. Tapping its immediate-use button must start an installer
 * intent for an APK and write the download into the cache. The finally block clears the server's
 * release and APKManager's version, so tests run later in the same JVM see no offer.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import appserver.Misc;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.views.APKUpdateCustomPopup;
import com.pelbelia.main.activity.LauncherActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's update offer when the server names a newer release. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {

    @Test
    public void aNewerReleaseIsOfferedAndDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the installed app is 1.0
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        JSONObject me = Run.thirdParty("update-" + System.nanoTime(), "Udo");
        Run.signIn(me);
        Misc.release("1.2", "Faster rooms");
        try {
            Run.start(LauncherActivity.class, null);
            Activity main = Run.next();
            Run.until("the update offer", () -> Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class) != null);
            APKUpdateCustomPopup popup = Run.find(main.getWindow().getDecorView(), APKUpdateCustomPopup.class);
            assertEquals("Faster rooms", ((TextView) popup.findViewById(R.id.update_text)).getText().toString());

            Run.click(popup.findViewById(R.id.version_immediate_use));
            Run.until("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file's content is the server's download for release 1.2, saved in the cache as
            // update_app.apk.
            assertEquals("package 1.2", new String(Files.readAllBytes(new File(main.getCacheDir(), "update_app.apk").toPath()),
                    StandardCharsets.UTF_8));
        } finally {
            // This runs even when an assertion fails, so a leftover release cannot bring up the
            // popup in other tests.
            Misc.release("", "");
            APKManager.get().setApkVer("");
        }
    }
}
