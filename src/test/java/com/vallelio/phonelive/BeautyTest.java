/*
 * Robolectric tests that drive the anchor's ready screen. The Beauty button opens the beauty
 * panel, and the tests check that a chosen filter and its strength, or a skin slider value, are
 * still there after the panel is closed and reopened, after a tab switch under a German number
 * format, and after the screen is recreated. Each helper builds on the one before: filters clicks
 * the button, polls panel until the dialog appears, switches to the third tab and waits for a
 * tile, and tile then finds a filter by its label.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pelbelia.faceunity.utils.FaceSPUtils;
import com.pelbelia.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Locale;

/** The anchor's beauty panel: a filter picked and its strength set are kept, and the panel shows them again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyTest {

    /** The beauty panel that the ready view's Beauty button opens, once shown. */
    private static View panel(Activity anchor) {
        Dialog d = Run.dialog(anchor, "FaceUnity");
        // Returns null while no dialog is registered under the tag, so Run.until can poll this
        // until the panel shows or closes.
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The filter tile labelled text in the panel's grid. */
    private static View tile(View panel, String text) {
        RecyclerView grid = panel.findViewById(R.id.menu2_container_view);
        // Only the grid's attached children are scanned, so a tile scrolled out of view is not
        // found and the method returns null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Compares the label's CharSequence to the exact text, so a tile labelled "Soft" is
            // matched but a longer label containing Soft is not.
            if (text.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_control)).getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the panel from the ready view and goes to its filter tab. */
    private static View filters(Activity anchor) throws Exception {
        Run.click(anchor.findViewById(R.id.btn_beauty));
        Run.until("the beauty panel", () -> panel(anchor) != null);
        View panel = panel(anchor);
        TabLayout tabs = panel.findViewById(R.id.menu2_tab);
        // Checks that index 2 is the Filter tab before selecting it, so a reordered tab bar fails
        // here rather than at a later tile lookup.
        assertEquals("Filter", tabs.getTabAt(2).getText().toString());
        Run.onMain(() -> {
            tabs.getTabAt(2).select();
            return null;
        });
        // The Soft tile showing up is taken as the sign that the filter grid has been filled.
        Run.until("the filters", () -> tile(panel, "Soft") != null);
        return panel;
    }

    @Test
    public void anAnchorPicksAFilterAndItIsKept() throws Exception {
        JSONObject me = Run.thirdParty("beauty-" + System.nanoTime(), "Bella Beau");
        Activity anchor = Run.readyScreen(me);

        // the Soft filter, then its strength at 70
        View panel = filters(anchor);
        Run.click(tile(panel, "Soft"));
        SeekBar strength = panel.findViewById(R.id.item_seekBar);
        Run.until("the strength slider", () -> strength.isShown());
        Run.onMain(() -> {
            strength.setProgress(70);
            return null;
        });
        // Reads the saved values straight from storage. The chosen-filter key holds "rouhe" for
        // the label Soft, and a per-filter key ending in "_val" holds the strength as the string
        // "70". This keeps saving apart from the panel redrawing the choice.
        assertEquals("rouhe", FaceSPUtils.getInstance().getString("FilterViewHolder_"));
        assertEquals("70", FaceSPUtils.getInstance().getString("FilterViewHolder_rouhe_val"));
        Start.show(anchor);

        // closed and opened again: Soft is the selected filter, at 70
        Run.onMain(() -> {
            ((DialogFragment) ((FragmentActivity) anchor).getSupportFragmentManager().findFragmentByTag("FaceUnity")).dismiss();
            return null;
        });
        Run.until("the panel closed", () -> panel(anchor) == null);
        Thread.sleep(600); // the ready view takes one tap each half second
        View again = filters(anchor);
        assertTrue(tile(again, "Soft").findViewById(R.id.tv_control).isSelected());
        // Natural is checked as well, so the test fails if more than one tile is marked selected.
        assertTrue(!tile(again, "Natural").findViewById(R.id.tv_control).isSelected());
        assertEquals(70, ((SeekBar) again.findViewById(R.id.item_seekBar)).getProgress());
        // Requires the strength row to be visible again, not only to keep its value of 70.
        assertTrue(again.findViewById(R.id.item_seekBar).isShown());
    }

    @Test
    public void aSkinSliderSetWhereNumbersTakeADecimalCommaIsShownAgain() throws Exception {
        Locale format = Locale.getDefault(Locale.Category.FORMAT);
        // With the GERMANY locale, the FORMAT category writes numbers with a decimal comma. The
        // test checks that a slider set to 50 still reads 50 after the skin tab is rebuilt under
        // that format.
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
        try {
            JSONObject me = Run.thirdParty("beauty-comma-" + System.nanoTime(), "Carla Komma");
            Activity anchor = Run.readyScreen(me);
            Run.click(anchor.findViewById(R.id.btn_beauty));
            Run.until("the beauty panel", () -> panel(anchor) != null);
            View panel = panel(anchor);
            TabLayout tabs = panel.findViewById(R.id.menu2_tab);

            // Smooth at 50 on the skin tab, then the face shape tab and the skin tab again
            Run.until("the skin sliders", () -> BeautyRenderTest.row(panel, "Smooth") != null);
            Run.onMain(() -> {
                BeautyRenderTest.row(panel, "Smooth").setProgress(50);
                return null;
            });
            Run.onMain(() -> {
                tabs.getTabAt(1).select();
                return null;
            });
            Run.until("the shape sliders", () -> BeautyRenderTest.row(panel, "Thin face") != null);
            Run.onMain(() -> {
                tabs.getTabAt(0).select();
                return null;
            });
            Run.until("the skin sliders again", () -> BeautyRenderTest.row(panel, "Smooth") != null);
            assertEquals(50, BeautyRenderTest.row(panel, "Smooth").getProgress());
        } finally {
            // Puts back the format locale read before the change, even when an assertion fails, so
            // later tests are not affected.
            Locale.setDefault(Locale.Category.FORMAT, format);
        }
    }

    @Test
    public void theScreenRecreatedWithThePanelOpenComesBackWithoutIt() throws Exception {
        Activity anchor = Run.readyScreen(Run.thirdParty("beauty-recreate-" + System.nanoTime(), "Rhea Rotate"));
        Run.click(anchor.findViewById(R.id.btn_beauty));
        Run.until("the beauty panel", () -> panel(anchor) != null);

        // recreated, as on rotation: the restored panel has no face manager and closes
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        // ShadowActivity keeps its ActivityController in a private field, and reflection reads it
        // so that recreate() runs on this same activity.
        controller.setAccessible(true);
        // recreate().get() returns the new activity instance, and the check below runs against
        // that instance, not the old one.
        Activity again = Run.onMain(() -> ((ActivityController<?>) controller.get(shadowOf(anchor))).recreate().get());
        Run.until("the restored panel closed", () ->
                ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("FaceUnity") == null);
    }
}
