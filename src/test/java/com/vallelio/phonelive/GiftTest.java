/*
 * Each test drives the app under Robolectric against a server reached through Run, using accounts
 * whose openids end in System.nanoTime(), so no run meets an earlier run's accounts. An anchor
 * opens a room with Live.newcreateRoom through liveAnchor, and a viewer signs in and enters it
 * through enterRoom. The outcome is checked both on screen and through server calls such as
 * baseInfo's coin and votes or Guard.getGuardUserInfo. The notice test also connects Rongcloud IM
 * and pushes server-style socket messages into the anchor's chat room through toRoom.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.live.R;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.main.activity.MainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** What a viewer gives an anchor from the room: a gift, and what it lights on the gift wall, a guard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftTest {

    /** Opens the anchor's room from the main screen, as the home feed does; returns the room once it shows the anchor. */
    private static Activity enterRoom(JSONObject me, String liveUid, String anchorName) throws Exception {
        // The room is opened over a started main screen, as a tap from the home feed would open
        // it.
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        // Callers look up room views right away, so this waits until the anchor's name is drawn
        // before returning.
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), anchorName));
        return room;
    }

    /** A new anchor live in a room of their own: {id, token, ...}. */
    private static JSONObject liveAnchor(String openid, String nick) throws Exception {
        JSONObject anchor = Run.thirdParty(openid, nick);
        // The room exists on the server before any viewer enters it or sends a gift to its stream.
        Run.call(anchor, "Live.newcreateRoom", "title", "Gift night", "liveclassid", "5");
        return anchor;
    }

    @Test
    public void aViewerSendsAGiftAndTheRoomShowsIt() throws Exception {
        // The nanoTime suffix keeps both openids unique for this run.
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("anchor-" + n, "Anchor Gus");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Hal");
        Run.signIn(me);
        // Both balances are read before the room opens, so the differences taken later count only
        // this test's gift.
        long coins = Run.baseInfo(me).getLongValue("coin");
        long votes = Run.baseInfo(anchor).getLongValue("votes");
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Gus");
        View screen = room.getWindow().getDecorView();

        Run.click(Run.find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.until("the gifts in the panel", () -> Run.find(panel, R.id.gift_layout) != null);
        // The first gift_layout found is the one picked; the final check expects the room to show
        // "Rose", so that first gift is expected to be the rose.
        Run.click(Run.find(panel, R.id.gift_layout));
        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);

        Run.until("the coin paid", () -> Run.baseInfo(me).getLongValue("coin") < coins);
        // The viewer's coin drop is the price paid. For example, 100 coins before and 99 after
        // give paid = 1, so the anchor's votes must go from v to exactly v + 1.
        long paid = coins - Run.baseInfo(me).getLongValue("coin");
        assertEquals(votes + paid, Run.baseInfo(anchor).getLongValue("votes"));
        Run.until("the gift in the room", () -> Run.shows(screen, "Rose"));
    }

    @Test
    public void theGiftWallShowsAGiftSentToTheAnchorAsLit() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("wall-anchor-" + n, "Anchor Ida");
        JSONObject me = Run.thirdParty("wall-viewer-" + n, "Viewer Jon");
        Run.signIn(me);
        // The gift goes through the API before the room opens: giftid 2, three of them. Code 0 is
        // required, so a refused gift fails here rather than on the wall.
        assertEquals(0, Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor),
                "giftid", "2", "giftcount", "3").getIntValue("code"));
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Ida");

        Run.click(Run.find(room.getWindow().getDecorView(), R.id.gift_wall_num));
        // Tapping the room's gift wall counter opens a new activity, which Run.next() returns.
        View wall = Run.next().getWindow().getDecorView();
        // The wall must show the lollipop with its count of three as "*3".
        Run.until("the lollipop lit on the wall", () -> Run.shows(wall, "棒棒糖") && Run.shows(wall, "*3"));
        assertTrue(Run.shows(wall, "Anchor Ida"));
        // The other gift name was never sent to this anchor, so it must not appear; this proves
        // the wall shows what was given and not a full gift list.
        assertFalse(Run.shows(wall, "玫瑰"));
    }

    @Test
    public void aViewerBuysAGuardFromTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("guard-anchor-" + n, "Anchor Kim");
        JSONObject me = Run.thirdParty("guard-viewer-" + n, "Viewer Lou");
        Run.signIn(me);
        long coins = Run.baseInfo(me).getLongValue("coin");
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Kim");
        View screen = room.getWindow().getDecorView();

        Run.click(Run.find(screen, R.id.guard_num));
        Run.until("the guard seats", () -> Run.find(screen, R.id.btn_guard_open) != null);
        Run.click(Run.find(screen, R.id.btn_guard_open));
        Run.until("the guard price", () -> Run.find(screen, R.id.discount_price) != null
                && !((TextView) Run.find(screen, R.id.discount_price)).getText().toString().isEmpty());
        // The price is read from the screen only once the text is non-empty. Long.parseLong throws
        // if that text is anything other than a plain integer.
        long price = Long.parseLong(((TextView) Run.find(screen, R.id.discount_price)).getText().toString());
        Run.click(Run.find(screen, R.id.open_the_guard));
        Run.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        // The purchase counts as made only when the server reports is_open "1" for this viewer and
        // anchor.
        Run.until("the guard held", () -> "1".equals(Run.call(me, "Guard.getGuardUserInfo", "liveuid", anchor.getString("id"))
                .getJSONObject("info").getString("is_open")));
        // The viewer must have paid exactly the displayed price. For example, 500 coins and a
        // price of 300 leave 200.
        assertEquals(coins - price, Run.baseInfo(me).getLongValue("coin"));
        Run.until("the guard count in the room", () -> "1".equals(((TextView) Run.find(screen, R.id.guard_num)).getText().toString()));
    }

    @Test
    public void aSystemNoticeStillShowsAfterANobleNoticeWithoutItsBanner() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("notice-anchor-" + n, "Anchor Max");
        JSONObject me = Run.thirdParty("notice-viewer-" + n, "Viewer Ned");
        Run.signIn(me);
        // connectIM runs on the main thread; the wait that follows holds until the IM client's
        // current user is this viewer.
        Run.onMain(() -> {
            RongcloudIMManager.connectIM(RuntimeEnvironment.getApplication());
            return null;
        });
        // toRoom sends through this same client, so the notices can be pushed only once this
        // connection is up.
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Max");

        // a noble bought in another room, with notice 0 (no banner), then a system notice to all rooms
        toRoom(anchor, new SocketSendBean().param("_method_", "AllServerNotify").param("action", 66).param("notice", "0")
                .param("nicename", "Viewer Oli").param("ct", "Baron").param("anchorUid", "1").param("ancherName", "Anchor Pia")
                .param("nobilityname", "Baron").param("opentype", "开通"));
        // The system notice is sent after the noble notice with notice "0", so it tests that the
        // earlier banner-less notice does not block later notices.
        toRoom(anchor, new SocketSendBean().param("_method_", "AllServerNotify").param("action", 71).param("ct", "Servers restart at noon"));
        Run.until("the system notice", () -> Run.shows(room.getWindow().getDecorView(), "Servers restart at noon"));
        Run.close(room);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    /** A message to the anchor's chat room, as the server sends its notices. */
    private static void toRoom(JSONObject anchor, SocketSendBean bean) {
        // The chat room id is "g" followed by the anchor's id, and the bean's JSON travels as the
        // body of a plain text message.
        Message m = Message.obtain("g" + anchor.getString("id"), Conversation.ConversationType.CHATROOM,
                TextMessage.obtain(bean.create().json.toString()));
        // The sender is set to the anchor's id, not the connected viewer's.
        m.setSenderUserId(anchor.getString("id"));
        // No callbacks are passed, so nothing waits for delivery; the caller's wait for the text
        // on screen is the only check that it arrived.
        RongIMClient.getInstance().sendMessage(m, null, null, null);
    }
}
