/*
 * Covers the gift wall as it changes with gifts sent through the API, both for a live anchor and
 * for a viewer in the room. The anchor test steps through the counter, the card, the medals and
 * wearing a medal, then checks the worn state on the server. The viewer tests cover the live
 * counter, the gift panel's naming row, and the wall's medals, codex and monthly naming. Dialogs
 * are dismissed on the main thread, and each test waits for one to close before tapping the next
 * entry.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.CodexDialog;
import com.pelbelia.live.dialog.MedalAchievementPopup;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The gift wall from the room: the lit counter, the medals lit by the gifts and worn, the codex and the gifts' naming. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftWallMedalTest {

    /**
     * The caller states the code it expects, so both successful sends (0) and refused ones (1001)
     * can be checked with this one call.
     */
    private static void gift(JSONObject from, JSONObject anchor, String giftId, String count, int code) throws Exception {
        assertEquals(code, Run.call(from, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor),
                "giftid", giftId, "giftcount", count).getIntValue("code"));
    }

    @Test
    public void theAnchorsRoomCountsGiftsLitAndTheAnchorWearsAMedal() throws Exception {
        long n = System.nanoTime();
        // In this test "me" is the anchor, who goes live from the ready screen, while the viewer
        // only sends gifts through the API.
        JSONObject me = Run.thirdParty("wall-anchor-" + n, "Anchor Ivy");
        JSONObject viewer = Run.thirdParty("wall-fan-" + n, "Fan Joe");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Light my wall");
        TextView counter = anchor.findViewById(R.id.gift_wall_num);
        // The counter reads lit gifts over the total; this new anchor starts at 0 of 13.
        Run.until("the counter", () -> "0/13".equals(counter.getText().toString()));

        // a rose lights one gift; a second rose lights nothing new; a lollipop lights another; a castle is beyond the fan's coins
        gift(viewer, me, "1", "2", 0);
        Run.until("one gift lit", () -> "1/13".equals(counter.getText().toString()));
        // A repeated rose lights nothing new, and no wait is needed here because the next check
        // expects 2 only after the lollipop.
        gift(viewer, me, "1", "1", 0);
        gift(viewer, me, "2", "1", 0);
        Run.until("two gifts lit", () -> "2/13".equals(counter.getText().toString()));
        // Gift 8 must be refused with 1001. The 300 ms pause gives any wrong update time to show
        // before the counter is checked again at 2 of 13.
        gift(viewer, me, "8", "1", 1001);
        Thread.sleep(300);
        assertEquals("2/13", counter.getText().toString());

        // the anchor's own card: two lit; its gift wall's medals: one of two lit, worn from the wear dialog
        Run.click(anchor.findViewById(R.id.avatar));
        Run.until("the card", () -> Run.dialog(anchor, "LiveUserDialogFragment") != null
                && Run.shows(Run.dialog(anchor, "LiveUserDialogFragment").getWindow().getDecorView(), "2 lit"));
        Run.click(Run.dialog(anchor, "LiveUserDialogFragment").findViewById(R.id.gift_wall));
        Run.until("the wall", () -> Run.find(Run.top(anchor), R.id.v_achievement) != null);
        Run.click(Run.find(Run.top(anchor), R.id.v_achievement));
        // The medals page must show 1 of 2 medals lit and list "Gift collector".
        Run.until("the medals", () -> Run.find(Run.top(anchor), R.id.numCount) != null
                && "1/2".equals(((TextView) Run.find(Run.top(anchor), R.id.numCount)).getText().toString()) && Run.shows(Run.top(anchor), "Gift collector"));
        // Tapping "Gift starter" opens its wear dialog, which states its condition "Light 1 gift".
        Run.clickText(Run.top(anchor), "Gift starter");
        Run.until("the wear dialog", () -> Run.find(Run.top(anchor), R.id.text_achieve_hint) != null && Run.shows(Run.top(anchor), "Light 1 gift"));
        Start.show(anchor);
        Run.click(Run.find(Run.top(anchor), R.id.btn_confirm));
        Run.until("worn", () -> ShadowToast.showedToast("You are wearing Gift starter"));
        // The server must agree with the toast: the first medal's first dress entry has use_status
        // 1.
        assertEquals(1, Run.call(me, "Gift.getLiveMedalList", "liveuid", me.getString("id")).getJSONObject("info")
                .getJSONArray("medal_data").getJSONObject(0).getJSONArray("dress_info").getJSONObject(0).getIntValue("use_status"));
        // The live is ended before the screen closes.
        Run.endLive(anchor);
        Run.close(anchor);
    }

    @Test
    public void aViewersCounterCountsTheGiftsLitWhileWatching() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("lit-anchor-" + n, "Anchor Rae");
        Run.call(anchor, "Live.newcreateRoom", "title", "Lit night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("lit-viewer-" + n, "Viewer Sol");
        // The gift goes out before the viewer signs in, so the counter must already read 1 of 13
        // when the room opens.
        gift(me, anchor, "1", "1", 0);
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        Run.until("one gift lit", () -> Run.find(room.getWindow().getDecorView(), R.id.gift_wall_num) != null
                && "1/13".equals(((TextView) Run.find(room.getWindow().getDecorView(), R.id.gift_wall_num)).getText().toString()));
        // the viewer's lollipop lights a second gift: the viewer's counter shows it too
        gift(me, anchor, "2", "1", 0);
        // The same counter view updates in place while the viewer watches; the room is never
        // reopened.
        Run.until("two gifts lit", () -> "2/13".equals(((TextView) Run.find(room.getWindow().getDecorView(), R.id.gift_wall_num)).getText().toString()));
        Run.close(room);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    @Test
    public void theGiftPanelNamesWhoGaveAGiftMostThisMonth() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("name-anchor-" + n, "Anchor Nia");
        Run.call(anchor, "Live.newcreateRoom", "title", "Naming night", "liveclassid", "5");
        // Another fan sends 99 roses first, so the naming row for the rose must name that fan with
        // the value 99.
        gift(Run.thirdParty("name-fan-" + n, "Fan Omar"), anchor, "1", "99", 0);
        JSONObject me = Run.thirdParty("name-viewer-" + n, "Viewer Pia");
        Run.signIn(me);
        long coins = Run.baseInfo(me).getLongValue("coin");
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        Run.until("the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Nia"));

        // the rose picked: its naming row names the anchor and the fan who gave the most roses; the rose still sends
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.until("the gifts", () -> Run.find(panel, R.id.gift_layout) != null);
        Run.click(Run.find(panel, R.id.gift_layout));
        // "Get title:  99" is matched with its two spaces, exactly as the panel draws it.
        Run.until("the naming row", () -> Run.find(panel, R.id.naming_layout) != null
                && Run.shows(panel, "Anchor Nia") && Run.shows(panel, "Fan Omar") && Run.shows(panel, "Get title:  99"));
        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);
        // The balance must drop by exactly one coin, the price of the one rose sent.
        Run.until("the rose paid", () -> Run.baseInfo(me).getLongValue("coin") == coins - 1);
        Run.close(room);
    }

    @Test
    public void aViewerSeesTheAnchorsMedalsCodexAndTheGiftsNamers() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("codex-anchor-" + n, "Anchor Kay");
        Run.call(anchor, "Live.newcreateRoom", "title", "Codex night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("codex-viewer-" + n, "Viewer Lee");
        gift(me, anchor, "1", "1", 0);
        // The rose once and gift 5 three times light two gifts, so the medals page expects 1 of 2
        // lit, with "Light 3 gifts" still unmet.
        gift(me, anchor, "5", "3", 0);
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        Run.until("the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Kay"));

        Run.click(Run.find(room.getWindow().getDecorView(), R.id.gift_wall_num));
        Activity wall = Run.next();
        View screen = wall.getWindow().getDecorView();
        Run.click(wall.findViewById(R.id.medal_achievement));
        Run.until("the anchor's medals", () -> Run.find(screen, R.id.achievement_text) != null
                && "1/2".equals(((TextView) Run.find(screen, R.id.achievement_text)).getText().toString())
                && Run.shows(screen, "Gift starter") && Run.shows(screen, "Light 3 gifts"));
        Run.onMain(() -> {
            // The popup is dismissed on the main thread, and the next step waits for its text to
            // go before tapping the codex.
            Run.find(screen, MedalAchievementPopup.class).dismiss();
            return null;
        });

        // the codex: two of the hot gifts lit this week
        Run.until("the popup closed", () -> Run.find(screen, R.id.achievement_text) == null);
        Run.click(wall.findViewById(R.id.codex_layout));
        // The codex must show three rows, one at 2 of 5; the other two rows read 0 of 3 and 0 of
        // 2.
        Run.until("the codex", () -> Run.find(screen, R.id.live_codex) != null
                && ((RecyclerView) Run.find(screen, R.id.live_codex)).getChildCount() == 3 && Run.shows(screen, "2/5"));
        assertTrue(Run.shows(screen, "0/3") && Run.shows(screen, "0/2"));
        Run.onMain(() -> {
            Run.find(screen, CodexDialog.class).dismiss();
            return null;
        });

        // the gifts named this month: the viewer for the kiss, the anchor as its taker
        Run.until("the codex closed", () -> Run.find(screen, R.id.live_codex) == null);
        Run.click(wall.findViewById(R.id.layout_all_service_champion));
        // The monthly naming must show the kiss gift's name, the viewer as the one who gave it and
        // the anchor as the one who received it.
        Run.until("this month's naming", () -> Run.shows(screen, "香吻") && Run.shows(screen, "Viewer Lee")
                && Run.shows(screen, "Anchor Kay"));
        Start.show(wall);
        Run.close(wall);
        Run.close(room);
    }
}
