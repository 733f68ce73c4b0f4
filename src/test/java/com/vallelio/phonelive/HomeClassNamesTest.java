/*
 * Checks that the home screen's class strip shows the English class names and that neighbouring
 * names keep a gap of at least 8dp. A fresh account signs in and MainActivity starts directly.
 * Once the strip shows "Hot" and "Chat", its items are measured on the main thread.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home's class strip in English shows the classes' English names, as the class list of the ready screen does, each apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeClassNamesTest {

    @Test
    public void theClassStripShowsEnglishNames() throws Exception {
        Run.signIn(Run.thirdParty("classes-" + System.nanoTime(), "Cleo"));
        MainActivity main = Run.start(MainActivity.class, null);
        Run.until("the class strip", () -> main.findViewById(R.id.classRecyclerView_top) != null
                && Run.shows(main.findViewById(R.id.classRecyclerView_top), "Hot")
                && Run.shows(main.findViewById(R.id.classRecyclerView_top), "Chat"));
        View strip = main.findViewById(R.id.classRecyclerView_top);
        assertFalse(Run.shows(strip, "熱門"));
        // the names stand apart (8dp at least), not run together
        Run.onMain(() -> {
            ViewGroup names = (ViewGroup) strip;
            // Pairs are compared from index 1 so that i - 1 is the left item; a strip with fewer
            // than two children asserts nothing.
            for (int i = 1; i < names.getChildCount(); i++) {
                View a = names.getChildAt(i - 1).findViewById(R.id.name), b = names.getChildAt(i).findViewById(R.id.name);
                int[] pa = new int[2], pb = new int[2];
                a.getLocationOnScreen(pa);
                b.getLocationOnScreen(pb);
                // The gap is b's left edge minus a's right edge on screen, and 8dp is scaled by
                // density, e.g. at density 2 the names need 16 pixels between them.
                assertTrue(pb[0] - pa[0] - a.getWidth() >= 8 * a.getResources().getDisplayMetrics().density);
            }
            return null;
        });
        Run.close(main);
    }
}
