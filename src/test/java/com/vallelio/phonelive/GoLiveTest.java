package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Going live: the "+" sheet, the anchor's ready screen, the room on the server's list, and its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoLiveTest {

    /** Whether the server's hot list holds a room with this title. */
    private static boolean listed(JSONObject me, String title) throws Exception {
        return Run.call(me, "Home.getHot", "p", "1")
                .getJSONArray("info").getJSONObject(0).getJSONArray("list").toJSONString().contains(title);
    }

    /** On the ready view: the room type, private, then cancel in the password prompt. */
    static void cancelAPassword(Activity anchor) throws Exception {
        Run.click(anchor.findViewById(R.id.btn_room_type));
        Run.until("the room types", () -> Run.dialog(anchor, "LiveRoomTypeDialogFragment") != null);
        Dialog types = Run.dialog(anchor, "LiveRoomTypeDialogFragment");
        Run.click(types.findViewById(R.id.private_room));
        Run.click(types.findViewById(R.id.submit));
        Run.until("the password prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Run.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        Thread.sleep(600); // the ready view takes one tap each half second
    }

    @Test
    public void anAnchorGoesLiveAndEnds() throws Exception {
        JSONObject me = Run.thirdParty("host-" + System.nanoTime(), "Host Hal");
        Activity anchor = Run.readyScreen(me);
        View screen = anchor.getWindow().getDecorView();
        Start.show(anchor);

        // the ready view: a title, the first class, start, then start in the settings sheet
        EditText title = screen.findViewById(R.id.edit_title);
        assertTrue(title.isShown());
        Run.goLive(anchor, "First light");
        Run.until("the room on the server's list", () -> listed(me, "First light"));
        Start.show(anchor);

        // back, confirm: the live ends and the room leaves the list
        Run.endLive(anchor);
        assertTrue(!listed(me, "First light"));
        Start.show(anchor);
    }

    /** The room's AI greeter, on with no lines yet, says nothing; once the anchor adds a line, it says it. */
    @Test
    public void theAiGreeterWithNoLinesWaitsForOne() throws Exception {
        JSONObject me = Run.thirdParty("greeter-" + System.nanoTime(), "Host Gus");
        Run.call(me, "Live.setAnchorAiState", "ai_state", "1", "ai_time", "1");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Greeter light");
        Run.greeterSaysALineAddedLater(me, anchor, "Hello, all!");
    }

    /** A password room picked, then its password cancelled: the room goes live public, not locked. */
    @Test
    public void aCancelledPasswordLeavesTheRoomPublic() throws Exception {
        JSONObject me = Run.thirdParty("open-door-" + System.nanoTime(), "Host Pia");
        Activity anchor = Run.readyScreen(me);
        cancelAPassword(anchor);
        Run.goLive(anchor, "Open door");
        assertEquals(0, Run.call(me, "Live.checkLive", "liveuid", me.getString("id"))
                .getJSONArray("info").getJSONObject(0).getIntValue("type"));
        Run.endLive(anchor);
    }

    /** With the anchor plugin on and its download failing (its host, a reserved name, is never reached), the anchor screen still opens. */
    @Test
    public void aFailingPluginDownloadStillOpensTheAnchorScreen() throws Exception {
        JSONObject me = Run.thirdParty("plugin-" + System.nanoTime(), "Host Pim");
        CommonAppConfig.ANCHOR_PLUGIN_ENABLED = true;
        try {
            Run.readyScreen(me);
        } finally {
            CommonAppConfig.ANCHOR_PLUGIN_ENABLED = false;
        }
    }
}
