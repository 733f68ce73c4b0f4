/*
 * Checks that a pull-to-refresh on the home list picks up a room that went live after the list
 * loaded. The test creates one room before a viewer signs in and waits until the home list shows
 * it. It then creates a second room and confirms the list does not show it on its own. A
 * touch-event pull must then bring the second room in. The private lists helper reads the adapter
 * of the on-screen refresh view, and the test polls it.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.adapter.MainHomeLiveAdapter;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home list: a room that goes live after it loaded shows once the person pulls the list down. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class PullRefreshTest {

    @Test
    public void aRoomThatWentLiveLaterShowsAfterAPull() throws Exception {
        long n = System.nanoTime();
        JSONObject first = Run.thirdParty("pull-a-" + n, "Early Eve");
        Run.call(first, "Live.newcreateRoom", "title", "Early show " + n, "liveclassid", "5");
        Run.signIn(Run.thirdParty("pull-viewer-" + n, "Viewer Pia"));
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        // Room titles carry n, so only this run's rooms can match.
        Run.until("the first room on the home list", () -> lists(main, "Early show " + n));

        JSONObject later = Run.thirdParty("pull-b-" + n, "Late Lou");
        Run.call(later, "Live.newcreateRoom", "title", "Late show " + n, "liveclassid", "5");
        // The half-second pause gives the list a chance to update by itself; the assertFalse below
        // then proves that the later room is still absent without a pull.
        Thread.sleep(500);
        assertFalse(Run.onMain(() -> lists(main, "Late show " + n)));
        // a pull of 300 px from the top of the list
        CommonRefreshView list = Run.find(main.getWindow().getDecorView(), CommonRefreshView.class);
        Run.onMain(() -> {
            // The three events share the down time t. The finger goes down at y=50, moves to y=350
            // after 100 ms (a 300 px drag) and lifts at 200 ms.
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 350, 0));
            // The dispatch result is returned only to satisfy Run.onMain's callback.
            return list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 350, 0));
        });
        Run.until("the later room after the pull", () -> lists(main, "Late show " + n));
        Start.show(main);
        Run.close(main);
    }

    /** Whether the home list shown holds a room of this title. */
    private static boolean lists(Activity main, String title) {
        CommonRefreshView list = Run.find(main.getWindow().getDecorView(), CommonRefreshView.class);
        // A missing view or a different adapter yields false, so polling before the home list
        // loads gives false instead of failing.
        if (list == null || !(list.mRecyclerView.getAdapter() instanceof MainHomeLiveAdapter)) {
            return false;
        }
        // Scans the adapter's rooms for an exact title match; the first match returns true.
        for (LiveBean room : ((MainHomeLiveAdapter) list.mRecyclerView.getAdapter()).getList()) {
            if (title.equals(room.getTitle())) {
                return true;
            }
        }
        return false;
    }
}
