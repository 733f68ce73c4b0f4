/*
 * Drives a viewer's room against the live server. Through Run, two accounts are made, one anchor's
 * room is created over the API and the other account opens it, and time on the main looper is
 * advanced so that watching earns quick gifts. Each test checks one stock in three places: the
 * room's counter, the server's backpack and the anchor's votes. A send counts only when all three
 * agree. parcelList locates the backpack tab's list inside the gift panel, and the second test
 * reads its rows and item count through it.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.InputCustomPopup;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveParcelItemAdapter;
import com.pelbelia.main.activity.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Quick gifts earned by watching, held in the backpack: sent with the panda button and from the gift panel's backpack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackpackTest {

    /** The viewer's backpack as the server holds it. */
    private static JSONArray backpack(JSONObject me) throws Exception {
        // Returns info[0].giftlist from Live.getWrapList. The tests read entry 0 as the quick-rose
        // stack, so they rely on that stack coming first in the list.
        return Run.call(me, "Live.getWrapList").getJSONArray("info").getJSONObject(0).getJSONArray("giftlist");
    }

    /** The backpack tab's gift list under v, or null. */
    private static RecyclerView parcelList(View v) {
        // A view matches only when it is a RecyclerView whose adapter is a LiveParcelItemAdapter.
        // Any other list is walked into like a plain ViewGroup.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof LiveParcelItemAdapter) {
            return (RecyclerView) v;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before any
        // cast. Children are tried depth-first in order, the first match wins, and null comes back
        // when nothing matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView list = parcelList(((ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aViewerEarnsQuickGiftsByWatchingAndSendsThem() throws Exception {
        // The nanoTime suffix gives each run its own accounts, so server state from earlier runs
        // can't change the counts checked here.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("pack-anchor-" + n, "Anchor Mo");
        Run.call(anchor, "Live.newcreateRoom", "title", "Panda time", "liveclassid", "5");
        JSONObject me = Run.thirdParty("pack-viewer-" + n, "Viewer Ned");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Anchor Mo"));
        // The coins are read before any gift so the last check can show that backpack sends cost
        // nothing.
        long coins = Run.baseInfo(me).getLongValue("coin");

        // no quick gifts yet: the panda sends nothing
        Run.click(Run.find(screen, R.id.pd_pao));
        // With an empty backpack the panda tap must start no combo. The pause gives the tap time
        // to act before the combo's visibility is read.
        Thread.sleep(300);
        assertEquals(View.GONE, room.findViewById(R.id.combo).getVisibility());

        // two minutes of watching earn five quick roses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TextView left = room.findViewById(R.id.quick_gift_remaining_quantity);
        Run.until("five quick gifts", () -> left.isShown() && "5".equals(left.getText().toString()));
        assertEquals("5", backpack(me).getJSONObject(0).getString("giftnum"));

        // the panda and one combo tap: two roses go to the anchor once the combo rests
        Run.click(Run.find(screen, R.id.pd_pao));
        // The panda sends one rose and the combo tap a second, so the stock goes from 5 to 3. The
        // anchor's votes are only awaited after 7 more idle seconds let the combo rest, and they
        // should then be 2.
        Run.click(Run.find(screen, R.id.combo));
        Run.until("three left", () -> "3".equals(left.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Run.until("two roses given", () -> Run.baseInfo(anchor).getLongValue("votes") == 2);
        assertEquals("3", backpack(me).getJSONObject(0).getString("giftnum"));

        // the gift panel's backpack: the three roses; one sent from it
        Run.click(Run.find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        // The backpack tab must show the 3 roses left after the combo, on the same gift_number the
        // send later lowers to 2.
        Run.click(Run.find(panel, R.id.live_wrap));
        Run.until("the backpack's roses", () -> Run.find(panel, R.id.gift_number) != null && Run.shows(panel, "玫瑰")
                && "3".equals(((TextView) Run.find(panel, R.id.gift_number)).getText().toString()));
        Run.click(Run.find(panel, R.id.gift_layout));
        // The pause after selecting the rose comes before the send button is looked up and
        // awaited.
        Thread.sleep(500);
        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);
        Run.until("two left", () -> "2".equals(backpack(me).getJSONObject(0).getString("giftnum")));
        Run.until("two on the open tab", () -> "2".equals(((TextView) Run.find(panel, R.id.gift_number)).getText().toString()));
        // The votes go from 2 to 3 for the one rose sent from the panel. The coins match the
        // earlier reading because the rose comes out of the backpack stock.
        assertEquals(3, Run.baseInfo(anchor).getLongValue("votes"));
        assertEquals(coins, Run.baseInfo(me).getLongValue("coin"));
        Run.close(room);
    }

    @Test
    public void theWholeStackSentFromTheBackpackLeavesIt() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("pack2-anchor-" + n, "Anchor Ola");
        Run.call(anchor, "Live.newcreateRoom", "title", "Roses all", "liveclassid", "5");
        JSONObject me = Run.thirdParty("pack2-viewer-" + n, "Viewer Pia");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Anchor Ola"));
        // The stock is earned the same way as in the first test: 121 idle seconds, then a wait for
        // 5 on the counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TextView left = room.findViewById(R.id.quick_gift_remaining_quantity);
        Run.until("five quick gifts", () -> left.isShown() && "5".equals(left.getText().toString()));

        // the backpack's five roses, all five sent at once
        Run.click(Run.find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.click(Run.find(panel, R.id.live_wrap));
        // parcelList is run again on every poll, because the tab's list may only appear after the
        // tap.
        Run.until("the backpack's roses", () -> parcelList(panel) != null && parcelList(panel).getChildCount() == 1
                && "5".equals(((TextView) parcelList(panel).getChildAt(0).findViewById(R.id.gift_number)).getText().toString()));
        // The tile is fetched on the main thread, since it is read out of a live RecyclerView.
        Run.click(Run.onMain(() -> parcelList(panel).getChildAt(0).findViewById(R.id.gift_layout)));
        Thread.sleep(800);
        // The count picker's custom quantity is how all 5 go in one send, instead of the default
        // count.
        Run.click(Run.find(panel, R.id.gift_number_layout));
        Run.until("the count picker", () -> Run.text(Run.top(room), "Custom quantity") != null);
        Run.clickText(Run.top(room), "Custom quantity");
        Run.until("the quantity field", () -> Run.find(Run.top(room), InputCustomPopup.class) != null);
        View input = Run.find(Run.top(room), InputCustomPopup.class);
        Run.onMain(() -> {
            ((EditText) input.findViewById(R.id.content)).setText("5");
            return null;
        });
        Run.click(input.findViewById(R.id.btn_confirm));
        // The wait for the field to close makes sure the 5 has been applied before the send button
        // is read.
        Run.until("the field closed", () -> Run.find(Run.top(room), InputCustomPopup.class) == null);
        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);
        Run.until("five roses given", () -> Run.baseInfo(anchor).getLongValue("votes") == 5);
        // the emptied stack leaves the open tab rather than staying there with 0
        Run.until("the tab refreshed", () -> parcelList(panel).getAdapter().getItemCount() == 0
                || "0".equals(((TextView) parcelList(panel).getChildAt(0).findViewById(R.id.gift_number)).getText().toString()));
        // The wait above ends on either outcome. This count, read on the main thread, is the check
        // that fails when a 0 row stays.
        assertEquals(0, (int) Run.onMain(() -> parcelList(panel).getAdapter().getItemCount()));
        Run.close(room);
        // The anchor's live is stopped over the API because this test opens no anchor screen that
        // could end it.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }
}
