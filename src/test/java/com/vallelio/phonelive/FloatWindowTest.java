package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.views.floatingview.FloatingMagnetView;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The float window: a viewer leaves a room with the float setting on; the room plays on in a small window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatWindowTest {

    @Test
    public void leavingARoomLeavesAFloatThatLeadsBack() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Flo");
        String liveUid = anchor.getString("id");
        Run.call(anchor, "Live.newcreateRoom", "title", "Late show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Fay");
        Run.signIn(me);
        Run.onMain(() -> {
            IMLoginManager.get(RuntimeEnvironment.getApplication()).initFloat(true);
            return null;
        });

        // from the main screen into the room, as the home list does
        Activity main = Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Flo"));

        // back: the room closes and the main screen shows the small window
        Run.onMain(() -> {
            room.onBackPressed();
            return null;
        });
        Run.until("the room to close", room::isFinishing);
        Run.until("the float on the main screen", () -> main.findViewById(R.id.video_view) != null
                && main.findViewById(R.id.video_view).isShown());
        Start.show(main);
        // it stands clear of the tab bar: Me and Messages stay in reach
        View card = Run.find(main.getWindow().getDecorView(), FloatingMagnetView.class);
        View bar = main.findViewById(com.pelbelia.main.R.id.bottom);
        int[] c = new int[2], b = new int[2];
        card.getLocationOnScreen(c);
        bar.getLocationOnScreen(b);
        assertTrue(c[1] + card.getHeight() <= b[1]);

        // a tap on it: the float goes and the same room opens again
        Run.click(main.findViewById(R.id.video_view));
        Run.until("the room again", () -> Run.started(LiveAudienceActivity.class));
        assertTrue(main.findViewById(R.id.video_view) == null);
        Activity again = Run.next();
        Run.until("the anchor's name in the room", () -> Run.shows(again.getWindow().getDecorView(), "Anchor Flo"));
    }
}
