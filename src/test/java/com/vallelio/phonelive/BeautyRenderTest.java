/*
 * Checks that choices made in the anchor screen's beauty panel reach FaceUnity's renderer. The
 * first test opens the Rong anchor screen with the server's SDK settings and waits for FURenderKit
 * to hold a FaceBeauty. It then sets sliders and filter tiles, and reads that object back. tile
 * and row find a grid tile or a slider row by its label among the list's laid-out children. tab
 * and slide make their changes on the main thread. The second test checks that a RecordTextureView
 * whose surface is destroyed and made available again still holds one child.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorviria.renderrecorder.widget.RecordTextureView;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.google.android.material.tabs.TabLayout;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.bean.LiveKsyConfigBean;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The beauty panel's choices reach the renderer that draws the anchor's camera frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyRenderTest {

    /** The tile labelled text in the panel's grid, or null. */
    private static View tile(View panel, String text) {
        // Only the grid's attached children are scanned, comparing each one's tv_control text.
        // Children without that label are skipped.
        RecyclerView grid = panel.findViewById(R.id.menu2_container_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_control);
            if (label != null && text.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The slider of the row titled title in the panel's list, or null. */
    static SeekBar row(View panel, String title) {
        // Uses the same list id as tile but matches item_title labels, and returns that row's
        // item_seekBar.
        RecyclerView list = panel.findViewById(R.id.menu2_container_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_title);
            if (label != null && title.contentEquals(label.getText())) {
                return list.getChildAt(i).findViewById(R.id.item_seekBar);
            }
        }
        return null;
    }

    /**
     * Selecting goes through the main thread. An index past the last tab gives a null tab and
     * throws.
     */
    private static void tab(View panel, int index) throws Exception {
        TabLayout tabs = panel.findViewById(R.id.menu2_tab);
        Run.onMain(() -> {
            tabs.getTabAt(index).select();
            return null;
        });
    }

    /**
     * setProgress on the main thread reports the change to the bar's listener, just as a drag
     * would.
     */
    private static void slide(SeekBar bar, int progress) throws Exception {
        Run.onMain(() -> {
            bar.setProgress(progress);
            return null;
        });
    }

    @Test
    public void theBeautyPanelsChoicesReachTheRenderer() throws Exception {
        JSONObject me = Run.thirdParty("render-" + System.nanoTime(), "Render Rae");
        Run.signIn(me);
        // Camera, audio and storage are granted up front so the anchor screen's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        // the Rong anchor screen, as the start sheet opens it when Live.getIsSw answers 200
        JSONObject sdk = Run.call(me, "Live.getLiveSdk").getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            LiveRyAnchorActivity.forward(main, sdk.getIntValue("live_sdk"),
                    JSON.parseObject(sdk.getString("android"), LiveKsyConfigBean.class));
            return null;
        });
        Activity anchor = Run.next();
        Run.until("the camera's first frame drawn", () -> FURenderKit.getInstance().getFaceBeauty() != null);
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(anchor.findViewById(R.id.btn_beauty));
        Run.until("the beauty panel", () -> Run.dialog(anchor, "FaceUnity") != null);
        View panel = Run.dialog(anchor, "FaceUnity").getWindow().getDecorView();

        // the skin tab's Smooth slider (0..6) at 50, the face shape tab's Thin face (0..1) at 30
        tab(panel, 0);
        Run.until("the skin sliders", () -> row(panel, "Smooth") != null);
        // The expected values treat progress as a percentage of each range: 50 on Smooth's 0..6
        // gives 3.0, and 30 on Thin face's 0..1 gives 0.3.
        slide(row(panel, "Smooth"), 50);
        // Each tab switch refills the list, so the slider is looked up again only after the wait
        // sees the new rows.
        tab(panel, 1);
        Run.until("the shape sliders", () -> row(panel, "Thin face") != null);
        slide(row(panel, "Thin face"), 30);

        // two filters, the second's strength at 70
        tab(panel, 2);
        Run.until("the filters", () -> tile(panel, "Soft") != null);
        Run.click(tile(panel, "Soft"));
        // The pause keeps the two filter taps apart before Bright is chosen.
        Thread.sleep(600);
        Run.click(tile(panel, "Bright"));
        // The first item_seekBar in the panel is taken as the strength bar. 70 on it should give a
        // filter intensity of 0.7.
        SeekBar strength = panel.findViewById(R.id.item_seekBar);
        Run.until("the strength slider", () -> strength.isShown());
        slide(strength, 70);
        // All four asserts read the one FaceBeauty the renderer holds, so skin, shape and filter
        // choices must all have reached the same object.
        FaceBeauty drawn = FURenderKit.getInstance().getFaceBeauty();
        assertEquals("mingliang", drawn.getFilterName());
        assertEquals(0.7, drawn.getFilterIntensity(), 0.001);
        assertEquals(3.0, drawn.getBlurIntensity(), 0.001);
        assertEquals(0.3, drawn.getCheekThinningIntensity(), 0.001);
        Run.close(anchor);
        Run.close(main);
    }

    @Test
    public void aRecordingViewWhoseSurfaceComesAgainKeepsOneGlView() throws Exception {
        Activity screen = Run.start(Activity.class, null);
        RecordTextureView view = Run.onMain(() -> {
            // The view is given a 720 by 1280 surface once, as the first showing of a screen
            // would.
            RecordTextureView v = new RecordTextureView(screen) {};
            screen.setContentView(v);
            v.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            return v;
        });
        // the surface destroyed and available again, as when the screen goes away and comes back
        int children = Run.onMain(() -> {
            // The surface is destroyed and made available again in one main-thread task. The child
            // count is read before anything else can run, and must stay at 1, so a second
            // available call must not add another view.
            view.onSurfaceTextureDestroyed(view.surfaceTexture);
            view.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
            return view.getChildCount();
        });
        assertEquals(1, children);
        Run.close(screen);
    }
}
