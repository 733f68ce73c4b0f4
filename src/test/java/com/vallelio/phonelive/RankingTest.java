package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rankings: the anchor who received the most gifts heads the glamour list, by day and by week. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest {

    @Test
    public void theAnchorWithTheMostGiftsHeadsTheDayAndWeekLists() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("rank-anchor-" + n, "Top Tia");
        Run.call("Live.newcreateRoom", "uid", anchor.getString("id"), "token", anchor.getString("token"),
                "title", "Top show", "liveclassid", "5");
        JSONObject fan = Run.thirdParty("rank-fan-" + n, "Fan Flo");
        // five rings (199 coins each), as a viewer sends them in the room
        Run.call("Live.sendGift", "uid", fan.getString("id"), "token", fan.getString("token"), "liveuid", anchor.getString("id"),
                "giftid", "6", "giftcount", "5");
        // three more anchors with a few hearts each: the list under the top three has a fourth place
        JSONObject fan2 = Run.thirdParty("rank-fan2-" + n, "Fan Fin");
        for (int i = 2; i <= 4; i++) {
            JSONObject other = Run.thirdParty("rank-anchor" + i + "-" + n, "Rank " + i);
            Run.call(other, "Live.newcreateRoom", "title", "Show " + i, "liveclassid", "5");
            Run.call(fan2, "Live.sendGift", "liveuid", other.getString("id"), "giftid", "3", "giftcount", String.valueOf(6 - i));
            Run.call(other, "Live.stopLive", "stream", Run.stream(other));
        }
        JSONObject me = Run.thirdParty("rank-viewer-" + n, "Viewer Vi");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.until("the home tab", () -> main.findViewById(R.id.btn_list) != null);
        Run.click(main.findViewById(R.id.btn_list));
        Activity list = Run.next();
        assertTrue(list instanceof MainListActivity);
        Run.until("the day list's first place", () -> first(list).equals("Top Tia"));
        Start.show(list);
        String fourth = Run.call(me, "Home.profitList", "type", "day", "p", "1")
                .getJSONArray("info").getJSONObject(3).getString("user_nicename");
        Run.until("the fourth place in the list", () -> Run.shows(list.findViewById(R.id.refreshView), fourth));

        Run.onMain(() -> {
            ((TextView) list.findViewById(R.id.name_1)).setText("");
            return null;
        });
        // the screen's day/week toggle (the list page has Day/Week labels of its own under the same ids)
        Run.click(list.findViewById(R.id.radioGroup).findViewById(R.id.btn_week));
        Run.until("the week list's first place", () -> first(list).equals("Top Tia"));
        assertTrue(((TextView) list.findViewById(R.id.votes_1)).getText().toString().contains("995"));
    }

    private static String first(Activity list) {
        TextView name = list.findViewById(R.id.name_1);
        return name == null ? "" : name.getText().toString();
    }
}
