/*
 * Drives a live room's viewer list end to end through Robolectric. It creates an anchor's room
 * through the server API, signs a viewer in and opens that room. Two more accounts then enter the
 * room by direct API calls, and the test expects the header's viewer list to grow without waiting
 * for a timed refresh. It then expects the online entry of the collection sheet to open a viewers
 * sheet that names the signed-in viewer. The room is stopped through the API at the end.
 */
package com.vallelio.phonelive;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Who is in the room: a newcomer joins the header's viewer list at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineListTest {

    @Test
    public void newcomersShowInTheHeadersViewerListAndTheViewersSheet() throws Exception {
        // The nanoTime value is appended to every openid, so each run signs in fresh accounts that
        // earlier runs cannot have touched.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("online-anchor-" + n, "Ona Anchor");
        String liveUid = anchor.getString("id");
        Run.call(anchor, "Live.newcreateRoom", "title", "Who is here", "liveclassid", "5");
        JSONObject me = Run.thirdParty("online-viewer-" + n, "Vic Viewer");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        View screen = room.getWindow().getDecorView();
        Run.until("the viewer's own entry", () -> Run.shows(screen, "Vic Viewer entered the room"));
        RecyclerView header = (RecyclerView) room.findViewById(R.id.user_recyclerView);
        // The count is read on the main thread and serves as the baseline that the guests' entries
        // are measured against.
        int before = Run.onMain(() -> header.getAdapter().getItemCount());

        // two guests come in: each shows in the header's list without waiting for its timed refresh
        for (String guest : new String[] {"Guest Dee", "Guest Eve"}) {
            JSONObject g = Run.thirdParty("online-" + guest.replace(' ', '-') + "-" + n, guest);
            // The anchor's stream identifies which room each guest enters.
            Run.call(g, "Live.enterRoomNew", "liveuid", liveUid, "stream", Run.stream(anchor));
        }
        // The expected count is capped at three: a baseline of 0 expects 2, but a baseline of 2
        // expects 3, not 4.
        Run.until("the guests in the header", () -> header.getAdapter().getItemCount() == Math.min(before + 2, 3));

        // the room's collection sheet, then its online entry: the viewers sheet opens and lists the viewer
        Run.click(Run.find(screen, R.id.total_image));
        Run.until("the collection sheet", () -> Run.dialog(room, "LiveTotalDialog") != null);
        Run.click(Run.dialog(room, "LiveTotalDialog").findViewById(R.id.online));
        Run.until("the viewers sheet", () -> Run.dialog(room, "LiveUserMoreDialogFragment") != null
                && Run.shows(Run.dialog(room, "LiveUserMoreDialogFragment").getWindow().getDecorView(), "Vic Viewer"));

        Start.show(room);
        Run.close(room);
        // Stops the room created at the start through the server API, using the anchor's stream.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }
}
