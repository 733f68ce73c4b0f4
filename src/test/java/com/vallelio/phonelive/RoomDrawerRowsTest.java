/*
 * Checks the room's side drawer against the server, as a viewer sees it. A host and two other
 * anchors go live, a viewer opens the host's room, and the test reads the sidebar recommendations
 * from Home.anchorRecommend to learn which names the drawer should show. It then scrolls the
 * drawer's list to each later row and waits for that row's texts. Finally it scrolls back to the
 * top and taps the first recommended room, expecting the screen to switch away from the host's
 * room, and stops all three lives at the end.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.common.views.CustomDrawerPopupView;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The room drawer's rows from the server: other live rooms (not this one), the rights, the tasks, the games, the good gifts and the fun games; a room tapped there opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomDrawerRowsTest {

    @Test
    public void theDrawerListsOtherRoomsAndGamesAndARoomTappedThereOpens() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("rows-host-" + n, "Hana Host");
        Run.call(host, "Live.newcreateRoom", "title", "Rows night", "liveclassid", "5");
        // Two other anchors go live so the recommendations can still hold two rooms once the host
        // is taken out, since indexes 0 and 1 are read below.
        JSONObject[] others = new JSONObject[2];
        for (int i = 0; i < others.length; i++) {
            others[i] = Run.thirdParty("rows-other-" + i + "-" + n, "Otto Other " + i);
            Run.call(others[i], "Live.newcreateRoom", "title", "Other show " + i, "liveclassid", "5");
        }
        JSONObject me = Run.thirdParty("rows-viewer-" + n, "Rae Rows");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, host.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Hana Host"));

        // the rows, scrolled to in turn: the live rooms the server recommends for the sidebar (this one left out),
        // the rights, the tasks with their progress, the games
        JSONArray recommended = Run.call(me, "Home.anchorRecommend", "num", "9", "live_recommend", "sidebar")
                .getJSONObject("info").getJSONArray("list");
        // The drawer leaves the current room out, so the host is removed from the server's list
        // before its first two entries are taken. JSONArray elements are plain Objects and need
        // the cast to JSONObject.
        recommended.removeIf(item -> host.getString("id").equals(((JSONObject) item).getString("uid")));
        String first = recommended.getJSONObject(0).getString("user_nicename");
        String second = recommended.getJSONObject(1).getString("user_nicename");
        Run.clickText(screen, "Menu");
        // The second name is waited for as well, because the drawer can be found before its list
        // has loaded.
        Run.until("the recommended rooms", () -> Run.find(screen, CustomDrawerPopupView.class) != null
                && Run.shows(Run.find(screen, CustomDrawerPopupView.class), second));
        View drawer = Run.find(screen, CustomDrawerPopupView.class);
        assertTrue(Run.shows(drawer, "Recommended") && Run.shows(drawer, first));
        // The host's own nickname must not appear, since the current room is excluded from the
        // drawer.
        assertFalse(Run.shows(drawer, "Hana Host"));
        Start.show(room);
        String[][] rows = {{"Noble", "Fan club"}, {"Tasks", "Follow an anchor(0/1)"}, {"飛行棋", "你畫我猜"},
                {"Good gifts", "60 diamonds", "USD 0.99"}, {"Fun games", "Daily sign-in", "Task centre"}};
        for (int i = 0; i < rows.length; i++) {
            // Position 0 holds the recommended rooms, so row i of the table is the list's position
            // i + 1. For example, the Tasks row (i = 1) is scrolled to position 2.
            int position = i + 1;
            Run.onMain(() -> {
                ((RecyclerView) drawer.findViewById(R.id.drawerList)).scrollToPosition(position);
                return null;
            });
            for (String text : rows[i]) {
                Run.until(text, () -> Run.shows(drawer, text));
            }
        }
        // Scrolled back to the top so the first recommended room is on screen to be tapped.
        Run.onMain(() -> {
            ((RecyclerView) drawer.findViewById(R.id.drawerList)).scrollToPosition(0);
            return null;
        });

        // a recommended room tapped in the drawer: the screen switches to it
        Run.clickText(drawer, first);
        String title = recommended.getJSONObject(0).getString("title");
        // The switch counts as done only when the first recommended room's title shows and the
        // host's title, Rows night, is gone.
        Run.until("the other room", () -> Run.shows(screen, title) && !Run.shows(screen, "Rows night"));
        Run.close(room);
        // The host and both other anchors are stopped after the viewer's room is closed.
        Run.call(host, "Live.stopLive", "stream", Run.stream(host));
        for (JSONObject other : others) {
            Run.call(other, "Live.stopLive", "stream", Run.stream(other));
        }
    }
}
