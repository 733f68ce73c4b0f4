/*
 * Checks that the Follow, Red packets and Nearby home tabs list only the rooms meeting their rule,
 * and that a card opens its anchor's room. Two anchors go live in different cities. The viewer
 * shares a city with the first and follows her, and a third account puts a red packet in the
 * second anchor's room. Each tab then has one room it must show and one it must not. The tab
 * helper switches tabs through the indicator titles and polls the pager page now showing.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home tabs beside Hot: Follow lists only followed anchors who are live, Red packets only rooms holding one, Nearby only rooms in the user's city; a card opens its room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class HomeTabsTest {

    /** The page of the home pager now showing. */
    private static View page(Activity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so the current page is the child
            // whose left edge is currentItem times the pager width, e.g. 720 at item 2 in a
            // 360-pixel pager.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // If no child sits at that offset, the whole pager is returned, so checks then search
        // every attached page.
        return pager;
    }

    /** Opens the home tab titled so and waits for its list to show the room titled shown (after server paging). */
    private static View tab(Activity main, String title, String shown) throws Exception {
        Run.until("the " + title + " title", () -> Run.text(main.findViewById(R.id.indicator), title) != null);
        Run.click(Run.text(main.findViewById(R.id.indicator), title));
        Run.until("the " + title + " tab with " + shown, () -> Run.shows(page(main), shown));
        return page(main);
    }

    private static void city(JSONObject user, String city) throws Exception {
        // The city is spliced into a JSON string unescaped, so it must hold no double quote or
        // backslash.
        Run.call(user, "User.updateFields", "fields", "{\"city\":\"" + city + "\"}");
    }

    private static String room(String nick, String city, String title) throws Exception {
        JSONObject anchor = Run.thirdParty("anchor-" + System.nanoTime(), nick);
        city(anchor, city);
        Run.call(anchor, "Live.newcreateRoom", "title", title, "liveclassid", "5");
        return anchor.getString("id");
    }

    @Test
    public void followRedPacketAndNearbyTabsShowTheirRoomsAndACardOpensTheRoom() throws Exception {
        long n = System.nanoTime();
        // Stamped nicknames, cities and titles cannot match other runs' rooms; n % 10000 keeps the
        // nickname short, e.g. a stamp ending 123456 gives "Fay3456".
        String followed = room("Fay" + n % 10000, "Lyon" + n, "Fay sings " + n);
        String other = room("Oz" + n % 10000, "Porto" + n, "Oz packets " + n);
        JSONObject me = Run.thirdParty("fan-" + n, "Fan Flo");
        city(me, "Lyon" + n);
        Run.call(me, "User.setAttents", "touid", followed);
        JSONObject giver = Run.thirdParty("giver-" + n, "Giver Gus");
        // Only the second anchor's room gets a red packet, so it alone belongs on the Red packets
        // tab.
        Run.call(giver, "Live.createRedPacket", "liveuid", other, "red_packet_money", "100", "red_packet_quantity", "5");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);

        View follow = tab(main, "Follow", "Fay sings " + n);
        assertFalse(Run.shows(follow, "Oz packets " + n));
        View packets = tab(main, "Red packets", "Oz packets " + n);
        assertFalse(Run.shows(packets, "Fay sings " + n));
        View near = tab(main, "Nearby", "Fay sings " + n);
        assertFalse(Run.shows(near, "Oz packets " + n));
        Start.show(main);

        // Nearby was the last tab opened, so Follow is opened again before its card is tapped.
        follow = tab(main, "Follow", "Fay sings " + n);
        Run.clickText(follow, "Fay sings " + n);
        Run.until("the room asked for", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity room = Run.next();
        assertTrue(room instanceof LiveAudienceActivity);
        Run.until("the followed anchor in her room", () -> Run.shows(room.getWindow().getDecorView(), "Fay" + n % 10000));
        Run.close(room);
        Run.close(main);
    }
}
