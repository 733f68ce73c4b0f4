package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Noble trumpet: a noble's trumpet message reaches a room through the IM and shows in its chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NobleTrumpetTest {

    @Test
    public void aNoblesTrumpetShowsInTheRoom() throws Exception {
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

        // a noble blows a trumpet in this room (from the server's noble page): the room shows it
        JSONObject noble = Run.thirdParty("noble-" + n, "Noble Ned");
        Run.call(noble, "Noble.openNoble", "noble_id", "2");
        Run.call(noble, "Noble.nobleUseTrumpet", "anchor_id", liveUid, "trumpet_msg", "Hail from Ned");
        Run.until("the trumpet in the room", () -> Run.shows(screen, "Hail from Ned"));
        Start.show(room);
    }
}
