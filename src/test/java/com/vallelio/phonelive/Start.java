package com.vallelio.phonelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher would: asks the package manager (filled by Robolectric from
 * the manifest) for the launcher activity, starts it, prints the texts the screen shows and
 * writes a picture of it to target/start.png.
 *
 * Run alone: mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * or as a plain program: java -cp "$(cat app/target/test-classpath.txt)" com.vallelio.phonelive.Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String className = launch.getComponent().getClassName();
        System.out.println("launcher activity: " + className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        AppServer.start();
        show(Run.start(cls, launch));
        // the launcher hands on to the next screen: follow it
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            show(Run.next());
        }
    }

    /** Prints the visible texts of the activity's window and writes its picture. */
    static void show(Activity activity) throws Exception {
        Run.onMain(() -> {
            draw(activity);
            return null;
        });
    }

    private static void draw(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        dump(decor, "  ");
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot.dir", "target"), activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("picture: " + out.getAbsolutePath());
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Plain-program entry point: runs this class through JUnit so Robolectric sets up Android. */
    public static void main(String[] args) {
        // as the build does: the server stand-in's port, and the app's HOST pointed at it
        System.setProperty("appserver.port", System.getProperty("appserver.port", "18731"));
        System.setProperty("app.host", "http://127.0.0.1:" + System.getProperty("appserver.port"));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
