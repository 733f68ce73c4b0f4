package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Blind boxes from the room's gift panel: each opens a prize, two win the box's outfit, and the home's blind-box list ranks what was won. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlindBoxTest {

    @Test
    public void twoMiniBoxesWinTheirPrizesAndTheOutfitAndThePartyBoxIsBeyondTheCoins() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("box-anchor-" + n, "Anchor Bo");
        Run.call(anchor, "Live.newcreateRoom", "title", "Box night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("box-viewer-" + n, "Viewer Box" + n % 1000);
        String nick = "Viewer Box" + n % 1000;
        // ninety hearts leave the viewer 100 coins
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor), "giftid", "3", "giftcount", "90");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Anchor Bo"));

        View refused = boxes(room);
        // 100 coins: the party box (188) is refused with the balance prompt
        Run.click(Run.find((View) Run.text(refused, "派對盲盒").getParent(), R.id.gift_layout));
        Run.until("the party box's contents", () -> Run.shows(refused, "Chance to get Kiss，Ring，Sports car"));
        Run.click(Run.find(refused, R.id.live_gift_send));
        Run.until("the balance prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Run.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Not enough balance"));
        Run.onMain(() -> {
            ShadowDialog.getLatestDialog().dismiss();
            ((DialogFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("LiveGiftPopup")).dismiss();
            return null;
        });
        assertEquals(100, Run.baseInfo(me).getLongValue("coin"));
        Run.until("the panel closed", () -> Run.dialog(room, "LiveGiftPopup") == null);

        // the mini box (20): two opened win two prizes and its outfit
        View panel = boxes(room);
        Run.click(Run.find((View) Run.text(panel, "迷你盲盒").getParent(), R.id.gift_layout));
        Run.until("the mini box's contents", () -> Run.shows(panel, "Chance to get Rose，Lollipop，Beer")
                && Run.shows(panel, "Send 2 more to win Kirin frame"));
        Run.click(Run.find(panel, R.id.live_gift_send));
        RecyclerView chat = (RecyclerView) Run.find(screen, R.id.chat_recyclerView);
        Run.until("the first prize", () -> Run.shows(panel, "Send 1 more to win Kirin frame"));
        String first = latest(scroll(chat, 1), nick);
        Run.click(Run.find(panel, R.id.btn_send_lian));
        Run.until("the outfit", () -> Run.shows(panel, "You have won the Kirin frame outfit"));
        // the chat scrolled to its end, as the viewer reads the newest lines: the second prize, the outfit above it
        String second = latest(scroll(chat, 1), nick);
        assertTrue(Run.shows(scroll(chat, 2), nick + " won the Kirin frame outfit"));
        long won = worth(first) + worth(second);
        assertEquals(60, Run.baseInfo(me).getLongValue("coin"));
        Start.show(room);
        Run.close(room);

        // the home's ranking
        MainActivity main = Run.start(MainActivity.class, null);
        Run.until("the home tab", () -> main.findViewById(com.pelbelia.main.R.id.btn_list) != null);
        Run.click(main.findViewById(com.pelbelia.main.R.id.btn_list));
        Activity list = Run.next();
        assertTrue(list instanceof MainListActivity);
        Run.clickText(list.getWindow().getDecorView(), "Blind box");
        ViewGroup pager = list.findViewById(com.pelbelia.main.R.id.viewPager);
        long total = won;
        // the blind-box page (the pager's third): the viewer first, with the worth of the two prizes
        Run.until("the worth won in first place", () -> {
            View name = pager.getChildCount() < 3 ? null : Run.find(pager.getChildAt(2), com.pelbelia.main.R.id.name_1);
            return name != null && nick.equals(((TextView) name).getText().toString())
                    && String.valueOf(total).equals(((TextView) Run.find(pager.getChildAt(2), com.pelbelia.main.R.id.votes_1)).getText().toString().trim());
        });
        Start.show(list);
        Run.close(list);
    }

    /** The chat scrolled to its back-th line from the end, once that line is laid out. */
    private static RecyclerView scroll(RecyclerView chat, int back) throws Exception {
        int position = Run.onMain(() -> {
            chat.scrollToPosition(chat.getAdapter().getItemCount() - back);
            return chat.getAdapter().getItemCount() - back;
        });
        Run.until("the chat line", () -> chat.findViewHolderForAdapterPosition(position) != null
                && chat.findViewHolderForAdapterPosition(position).itemView.isShown());
        return chat;
    }

    /** The room's gift panel opened on its blind-box tab. */
    private static View boxes(Activity room) throws Exception {
        Thread.sleep(600); // the room's buttons take one tap each half second
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.until("the gifts", () -> Run.find(panel, R.id.gift_layout) != null);
        Run.clickText(panel, "Blind box");
        Run.until("the boxes", () -> Run.shows(panel, "迷你盲盒") && Run.shows(panel, "派對盲盒"));
        return panel;
    }

    private static long worth(String prize) {
        return prize.equals("Rose") ? 1 : prize.equals("Lollipop") ? 5 : prize.equals("Beer") ? 20 : -1000;
    }

    /** The prize the chat's newest shown blind-box line names, or null. */
    private static String latest(View v, String nick) {
        String found = null;
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(nick + " opened a Mini blind box and got ")) {
            found = ((TextView) v).getText().toString().substring((nick + " opened a Mini blind box and got ").length());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String in = latest(((ViewGroup) v).getChildAt(i), nick);
                found = in != null ? in : found;
            }
        }
        return found;
    }
}
