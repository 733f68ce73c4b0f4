package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Watching a live room: the room shows its anchor, and the server's room events reach it through the IM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTest {

    @Test
    public void aViewerSeesTheRoomAndWhoComesIn() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Bea");
        String liveUid = anchor.getString("id");
        Run.call(anchor, "Live.newcreateRoom", "title", "Night talk", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Cy");
        Run.signIn(me);

        // from the main screen, as its home list does: check the room, then open it with its LiveBean
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        assertTrue(room instanceof LiveAudienceActivity);
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Bea"));
        Run.until("the viewer's own entry, told by the server", () -> Run.shows(screen, "Viewer Cy entered the room"));

        // a third account enters: the server tells the room through the IM, and the room shows who came in
        JSONObject guest = Run.thirdParty("guest-" + n, "Guest Dee");
        Run.call(guest, "Live.enterRoomNew", "liveuid", liveUid, "stream", Run.stream(anchor));
        Run.until("the guest's entry in the room", () -> Run.shows(screen, "Guest Dee entered the room"));
        // the chat list lies below the header (anchor, counters, title), clear of it
        View chat = Run.find(screen, R.id.chat_recyclerView), header = (View) Run.find(screen, R.id.votes).getParent().getParent();
        assertTrue("the chat list below the header", Run.onMain(() -> chat.getTop() + ((View) chat.getParent()).getTop() >= header.getBottom()));
        Start.show(room);
    }
}
