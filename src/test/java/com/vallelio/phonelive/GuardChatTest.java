/*
 * Drives a viewer through buying a guard in a live room, then checks that the chat shows both the
 * server's newcomer notice and the guard announcement. An anchor opens a room through the server,
 * and a second account signs in and enters it. Every wait is a Run.until poll, so UI updates and
 * server answers may arrive in any order. The notice must be in the chat before the purchase, so
 * the final assertion proves the new line did not displace it.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A guard bought in the room is announced in the room's chat, under the room's youth-warning line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardChatTest {

    @Test
    public void aGuardBoughtInTheRoomShowsInTheChat() throws Exception {
        // The nanosecond stamp makes both openids unique, so each run creates fresh accounts.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("gc-anchor-" + n, "Anchor Opal");
        Run.call(anchor, "Live.newcreateRoom", "title", "Guard night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("gc-viewer-" + n, "Viewer Pia");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Opal"));
        // the server's notice to a newcomer names the anchor, with the youth-warning phrase the socket clients look for
        String notice = "Welcome to Anchor Opal's room. 我們堅決維護青少年群體精神文明健康";
        View chat = Run.find(screen, R.id.chat_recyclerView);
        Run.until("the youth warning in the chat", () -> Run.text(chat, notice) != null);

        Run.click(Run.find(screen, R.id.guard_num));
        Run.until("the guard seats", () -> Run.find(screen, R.id.btn_guard_open) != null);
        Run.click(Run.find(screen, R.id.btn_guard_open));
        // The price is filled in after the sheet shows; waiting for non-empty text keeps the
        // purchase from being tapped before the price has loaded.
        Run.until("the guard price", () -> Run.find(screen, R.id.discount_price) != null
                && !((TextView) Run.find(screen, R.id.discount_price)).getText().toString().isEmpty());
        Run.click(Run.find(screen, R.id.open_the_guard));
        // The confirmation is found through Robolectric's record of the latest dialog, not through
        // the room's view tree.
        Run.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The idle scroll state means the list has settled after the guard line arrived, so the
        // notice check below sees the final layout and not a mid-scroll one.
        Run.until("the guard line in the chat, at rest", () -> Run.shows(chat, "Viewer Pia has been opened in Anchor Opal")
                && ((RecyclerView) chat).getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertTrue("the notice above the guard line", Run.onMain(() -> Run.text(chat, notice) != null));
        Run.until("the purchase's toast", () -> ShadowToast.shownToastCount() > 0); // none left for the next test
        Run.close(room);
    }
}
