/*
 * Makes a user the admin of two anchors' rooms, signs that user in, and goes from the launcher's
 * Me tab to Room management. It checks that the first page's entries fit inside the pager and that
 * the My room page lists both rooms. Each anchor creates a room and names the user admin through
 * Live.setAdmin before the sign-in, so the rooms exist when the page loads.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.RoomManageActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Room management from the Me tab: its two pages under their titles, the second listing the rooms the user administers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomManageTest {

    @Test
    public void roomManagementShowsItsPages() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("manage-" + n, "Admin Sal");
        for (String name : new String[] {"Anchor Tia", "Anchor Uma"}) {
            // The id joins the name's hash and the timestamp as text, not as a sum, so each of the
            // two anchors gets its own account in the run.
            JSONObject anchor = Run.thirdParty("manage-anchor-" + name.hashCode() + n, name);
            Run.call(anchor, "Live.newcreateRoom", "title", "Managed", "liveclassid", "5");
            // Each anchor names the user admin of the anchor's own room, so the user administers
            // two rooms.
            Run.call(anchor, "Live.setAdmin", "liveuid", anchor.getString("id"), "touid", me.getString("id"));
        }
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        // Room management is reached by its label inside the Me tab's container.
        Run.clickText(main.findViewById(R.id.container), "Room management");
        Run.until("the room management screen", () -> Run.started(RoomManageActivity.class));
        Activity manage = Run.next();

        // the first page, under the titles, has room for its two entries
        Run.until("the first page's entries", () -> manage.findViewById(R.id.btn_user_black).getHeight() > 0
                && manage.findViewById(R.id.btn_user_black).getBottom() <= manage.findViewById(R.id.viewPager).getHeight());
        // Tapping this title moves the pager to the second page.
        Run.clickText(manage.getWindow().getDecorView(), "My room");
        // Exactly two rows are expected, one per anchor set up above.
        Run.until("the two rooms on the second page", () -> Run.find(manage.getWindow().getDecorView(), RecyclerView.class) != null
                && Run.find(manage.getWindow().getDecorView(), RecyclerView.class).getChildCount() == 2);
        assertTrue(Run.shows(manage.getWindow().getDecorView(), "Anchor Tia"));
        assertTrue(Run.shows(manage.getWindow().getDecorView(), "Anchor Uma"));
        Run.close(manage);
        Run.close(main);
    }
}
