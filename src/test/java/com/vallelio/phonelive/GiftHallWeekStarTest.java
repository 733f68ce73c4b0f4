package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.dialog.GiftWallGiftInfoDialog;
import com.pelbelia.common.dialog.GiftWallMainTab2ClassicInfoDialog;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The gift hall of all gifts: this week's star opens this week's detail; the older period: last week's week stars, and who made one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftHallWeekStarTest {

    @Test
    public void lastWeeksStarsShowWhoGaveThem() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("star-anchor-" + n, "Anchor Ivo");
        Run.call(anchor, "Live.newcreateRoom", "title", "Star night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("star-viewer-" + n, "Viewer Uma");
        Run.signIn(me);
        for (String[] gift : new String[][] {{"1", "2"}, {"2", "1"}}) { // 2 roses, 1 lollipop: last week's
            assertEquals(0, Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor),
                    "giftid", gift[0], "giftcount", gift[1]).getIntValue("code"));
        }
        aWeekBack(anchor.getString("id"));
        assertEquals(0, Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor),
                "giftid", "3", "giftcount", "1").getIntValue("code")); // a heart this week
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Ivo"));

        // the anchor's card, the gift wall, its hall of all gifts, the older period
        Run.click(Run.find(screen, R.id.avatar));
        // (its data in: the card's gift wall opens the anchor's, not a user's, by what the card loaded)
        Run.until("the anchor's card", () -> Run.dialog(room, "LiveUserDialogFragment") != null
                && Run.shows(Run.dialog(room, "LiveUserDialogFragment").getWindow().getDecorView(), "Anchor Ivo"));
        Run.click(Run.dialog(room, "LiveUserDialogFragment").findViewById(R.id.gift_wall));
        Run.until("the gift wall", () -> Run.find(Run.top(room), R.id.tab2) != null);
        Run.click(Run.find(Run.top(room), R.id.tab2));
        Run.until("the hall's periods", () -> Run.find(Run.top(room), R.id.dsl_tab2) != null && Run.find(Run.top(room), R.id.dsl_tab2).isShown());
        View hall = (View) Run.find(Run.top(room), R.id.dsl_tab2).getParent().getParent();
        // a star of this week opens this week's detail of the gift, not last week's
        RecyclerView weekStars = (RecyclerView) Run.find(hall, R.id.recyclerView1);
        Run.until("this week's heart star, scrolling down to it", () -> {
            if (!Run.shows(weekStars, "Heart")) {
                weekStars.scrollBy(0, 40);
            }
            return Run.shows(weekStars, "Heart");
        });
        Run.click(rowOf(weekStars, "Heart"));
        Run.until("this week's detail", () -> Run.find(Run.top(room), GiftWallGiftInfoDialog.class) != null);
        // the anchor's hearts this week: Uma's one lights it (1 of 1), her own 1, at the heart's 10 coins, nothing needed
        View info = Run.find(Run.top(room), GiftWallGiftInfoDialog.class);
        Run.until("this week's heart lit", () -> "Lit".equals(text(info, R.id.btn_lighten)));
        Run.onMain(() -> {
            assertEquals("1 /1 10 1", text(info, R.id.gift_tv_progress) + " " + text(info, R.id.gift_tv_max) + " "
                    + text(info, R.id.diamond_text) + " " + text(info, R.id.send_num));
            assertFalse("no coins needed", info.findViewById(R.id.btn_one_tips).isShown());
            Run.find(Run.top(room), GiftWallGiftInfoDialog.class).dismiss();
            return null;
        });
        Thread.sleep(600);
        Run.click(Run.find(hall, R.id.dsl_tab2));
        View stars = Run.find(hall, R.id.recyclerView1);
        Run.until("last week's stars", () -> Run.shows(stars, "Anchor Ivo") && Run.shows(Run.find(hall, R.id.show_time), "Last period: "));
        Run.onMain(() -> {
            assertEquals(2, ((RecyclerView) stars).getAdapter().getItemCount());
            assertFalse("this week's heart is no star of last week", Run.shows(stars, "Heart"));
            return null;
        });

        // a star's row: its anchor, the count and who gave it
        Run.click(rowOf(stars, "Rose"));
        Run.until("the star's detail", () -> Run.find(Run.top(room), GiftWallMainTab2ClassicInfoDialog.class) != null
                && Run.shows(Run.find(Run.top(room), GiftWallMainTab2ClassicInfoDialog.class), "Viewer Uma"));
        View detail = Run.find(Run.top(room), GiftWallMainTab2ClassicInfoDialog.class);
        Run.onMain(() -> {
            assertEquals("Anchor Ivo", ((TextView) detail.findViewById(R.id.anchor_name)).getText().toString());
            assertEquals("Rose", ((TextView) detail.findViewById(R.id.gift_name)).getText().toString());
            assertEquals("2", ((TextView) detail.findViewById(R.id.star_value)).getText().toString());
            assertEquals("2", ((TextView) detail.findViewById(R.id.user_value_1)).getText().toString());
            return null;
        });
        Run.close(room);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    /** Dates the anchor's gifts a week earlier (no app path dates a gift): the server's ledger, by reflection. */
    @SuppressWarnings("unchecked")
    private static void aWeekBack(String anchorId) throws Exception {
        Field ledger = Class.forName("appserver.Store").getDeclaredField("ledger");
        ledger.setAccessible(true);
        for (Object[] e : (List<Object[]>) ledger.get(null)) {
            if (anchorId.equals(e[2])) {
                e[0] = (long) e[0] - 7 * 86400;
            }
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows the text (read on the main thread, where the list is laid out). */
    private static View rowOf(View list, String text) throws Exception {
        RecyclerView rows = (RecyclerView) list;
        return Run.onMain(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Run.shows(rows.getChildAt(i), text)) {
                    return rows.getChildAt(i);
                }
            }
            throw new AssertionError("no row shows " + text);
        });
    }
}
