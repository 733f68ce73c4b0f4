package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.dialog.LiveFontSizeSettingDialog;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.views.CustomDrawerPopupView;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.main.activity.MainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In a live room: chat, moderation and red packets, between a viewer, the anchor and the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /** The anchor and the viewer of the room last entered. */
    private static JSONObject anchor;
    private static JSONObject viewer;

    /** A fresh anchor goes live. */
    private static void goLive(String nick) throws Exception {
        anchor = Run.thirdParty("anchor-" + System.nanoTime(), nick);
        Run.call(anchor, "Live.newcreateRoom", "title", "Chat night", "liveclassid", "5");
    }

    /** A fresh user signs in on this device and connects to the IM. */
    private static JSONObject signIn(String nick) throws Exception {
        JSONObject me = viewer = Run.thirdParty("viewer-" + System.nanoTime(), nick);
        Run.signIn(me);
        Run.onMain(() -> {
            RongcloudIMManager.connectIM(RuntimeEnvironment.getApplication());
            return null;
        });
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        return me;
    }

    /** The signed-in user opens the anchor's room from the main screen, as its home list does. */
    private static Activity openRoom() throws Exception {
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(viewer, anchor.getString("id"));
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), anchor.getString("user_nicename")));
        return room;
    }

    /** The window of the dialog fragment shown under the tag. */
    private static View dialog(Activity room, String tag) throws Exception {
        Run.until(tag, () -> Run.dialog(room, tag) != null);
        return Run.onMain(() -> Run.dialog(room, tag).getWindow().getDecorView());
    }

    /** The texts the IM held for a room's chat room when last asked (it answers on the main looper). */
    private static String roomIm = "";

    private static boolean imHas(String anchorUid, String text) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "g" + anchorUid, -1, 1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        StringBuilder all = new StringBuilder();
                        for (Message m : messages) {
                            all.append(((TextMessage) m.getContent()).getContent()).append('\n');
                        }
                        roomIm = all.toString();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return roomIm.contains(text);
    }

    /** Clicks the view showing the text, or the nearest of its parents that takes clicks. */
    private static void clickText(View root, String text) throws Exception {
        View v = textView(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        Run.click(v);
    }

    private static View textView(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an item of the list dialog shown last. */
    private static void pick(String item) throws Exception {
        Run.until("the menu with " + item, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Run.onMain(() -> {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return list.performItemClick(null, i, i);
                }
            }
            throw new AssertionError("no " + item + " in the menu");
        });
    }

    /** Whether the room's chat shows the text; a "New messages" tip over the chat is tapped to see the newest lines. */
    private static boolean chatShows(Activity room, String text) {
        View screen = room.getWindow().getDecorView();
        View tip = Run.find(screen, R.id.new_message_tip);
        if (!Run.shows(screen, text) && tip != null) {
            tip.performClick();
        }
        return Run.shows(screen, text);
    }

    /** Opens the user card of whoever wrote the chat line, as a tap on it does. */
    private static View userCard(Activity room, String line) throws Exception {
        Run.until("the line " + line, () -> chatShows(room, line));
        clickText(room.getWindow().getDecorView(), line);
        return dialog(room, "LiveUserDialogFragment");
    }

    /** Types a line into the room's chat input and sends it, as a danmu if asked. */
    private static void say(Activity room, String text, boolean danmu) throws Exception {
        Thread.sleep(500); // the bottom bar takes one tap each half second
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_chat));
        View input = dialog(room, "LiveInputDialogFragment");
        Run.onMain(() -> {
            ((CheckBox) input.findViewById(R.id.btn_danmu)).setChecked(danmu);
            ((EditText) input.findViewById(R.id.input)).setText(text);
            return null;
        });
        Run.click(input.findViewById(R.id.btn_send));
    }

    @Test
    public void aViewerChatsInTheRoom() throws Exception {
        goLive("Anchor Ivy");
        signIn("Viewer Jo");
        Activity room = openRoom();
        int exp = Run.call(viewer, "Livebattlepass.getBattlePassUserInfo").getJSONObject("info").getIntValue("battle_pass_exp");

        say(room, "Hello from Jo", false);
        Run.until("the line in the room's chat", () -> chatShows(room, "Hello from Jo"));
        Run.until("the line in the room's IM", () -> imHas(anchor.getString("id"), "Hello from Jo"));
        Run.until("the chat counted on the server", () -> Run.call(viewer, "Livebattlepass.getBattlePassUserInfo")
                .getJSONObject("info").getIntValue("battle_pass_exp") == exp + 1);

        // a danmu: paid on the server, then sent to the room
        long coins = Run.baseInfo(viewer).getLongValue("coin");
        say(room, "Danmu from Jo", true);
        Run.until("the danmu across the room", () -> Run.shows(room.getWindow().getDecorView(), "Danmu from Jo"));
        Run.until("the danmu in the room's IM", () -> imHas(anchor.getString("id"), "\"SendBarrage\"")
                && imHas(anchor.getString("id"), "Danmu from Jo"));
        assertEquals(coins - 10, Run.baseInfo(viewer).getLongValue("coin"));
        // two danmus, the second sent before the first is answered: each goes to the room with its own text
        Run.onMain(() -> {
            ((LiveActivity) room).sendDanmuMessage("First of two");
            ((LiveActivity) room).sendDanmuMessage("Second of two");
            return null;
        });
        Run.until("both danmus in the room's IM", () -> imHas(anchor.getString("id"), "First of two")
                && imHas(anchor.getString("id"), "Second of two"));
        Start.show(room);
    }

    @Test
    public void aViewerPicksALargeChatFont() throws Exception {
        goLive("Anchor Fay");
        signIn("Viewer Gus");
        Activity room = openRoom();
        View screen = room.getWindow().getDecorView();
        say(room, "Bigger please", false);
        Run.until("the line in the room's chat", () -> chatShows(room, "Bigger please"));

        // Menu, More options, Font size: Large, Submit; the chat's lines grow to 16 sp, and the sizes open on Large again
        fontSizes(screen);
        Run.clickText(screen, "Large");
        Run.clickText(screen, "Submit");
        float sp = room.getResources().getDisplayMetrics().scaledDensity;
        Run.until("the chat at 16 sp", () -> chatShows(room, "Bigger please")
                && ((TextView) textView(screen, "Bigger please")).getTextSize() == 16 * sp);
        fontSizes(screen);
        assertTrue("the sizes open on Large", Run.find(screen, R.id.icon_fhd) != null);
        Run.clickText(screen, "Medium");
        Run.clickText(screen, "Submit");
        Run.until("the chat back at 13 sp", () -> chatShows(room, "Bigger please")
                && ((TextView) textView(screen, "Bigger please")).getTextSize() == 13 * sp);
        Run.close(room);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    @Test
    public void aViewerLeavesTheRoomWhileTheVoiceHintShows() throws Exception {
        goLive("Anchor Pia");
        signIn("Viewer Quin");
        Activity room = openRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View voice = Run.find(room.getWindow().getDecorView(), R.id.voice_button);
        // a hold on the voice button with nothing said: the hint to type instead shows for two seconds
        Run.onMain(() -> voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        Run.until("the voice dialog", () -> Run.dialog(room, "VoiceDialog") != null);
        Run.onMain(() -> voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
        Run.until("the hint", () -> Run.dialog(room, "TextHintDialog") != null);
        // the viewer leaves within the two seconds; the hint's closing must not reach the closed room
        Run.close(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    /** Opens the room's font sizes from its Menu. */
    private static void fontSizes(View screen) throws Exception {
        Thread.sleep(500); // the drawer's rows take one tap each half second
        Run.clickText(screen, "Menu");
        Run.until("the side drawer", () -> Run.find(screen, CustomDrawerPopupView.class) != null);
        Run.clickText(screen, "More options");
        Run.clickText(screen, "Font size");
        Run.until("the font sizes", () -> Run.find(screen, LiveFontSizeSettingDialog.class) != null);
    }

    @Test
    public void anAdminMutesKicksAndReportsAViewerFromTheUserCard() throws Exception {
        goLive("Anchor Kim");
        JSONObject me = signIn("Admin Lee");
        Run.call(anchor, "Live.setAdmin", "liveuid", anchor.getString("id"), "touid", me.getString("id"));
        Activity room = openRoom();
        JSONObject guest = Run.thirdParty("guest-" + System.nanoTime(), "Guest Max");
        Run.call(guest, "Live.enterRoomNew", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor));

        // kick, from the card of the guest's line in the chat
        View card = userCard(room, "Guest Max entered the room");
        Run.until("the card's menu button, shown for the admin once the card has loaded", () -> Run.find(card, R.id.btn_setting) != null);
        Run.click(Run.find(card, R.id.btn_setting));
        pick(room.getString(R.string.live_setting_kick));
        Run.until("the kick told in the room", () -> imHas(anchor.getString("id"), "\"KickUser\"")
                && chatShows(room, "Kicked out of the room"));
        assertEquals("You were kicked out of this room", Run.call(guest, "Live.checkLive", "liveuid", anchor.getString("id"))
                .getString("msg"));

        // report, from the same card
        Run.click(Run.find(card, R.id.btn_report));
        Activity report = Run.next();
        Run.until("the reasons", () -> Run.shows(report.getWindow().getDecorView(), "Abuse"));
        clickText(report.getWindow().getDecorView(), "Abuse");
        Run.until("the send button", () -> Run.find(report.getWindow().getDecorView(), R.id.btn_report) != null);
        Run.click(Run.find(report.getWindow().getDecorView(), R.id.btn_report));
        // the thanks is posted as the screen closes
        Run.until("the report sent", () -> report.isFinishing() && ShadowToast.showedToast("Thank you, the report was sent"));

        // a timed mute: the card's menu, then the minutes picker (its first entry, 1 minute)
        Run.click(Run.find(card, R.id.btn_setting));
        pick(room.getString(R.string.live_setting_gap_3));
        Run.until("the minutes picker", () -> Run.find(Run.top(room), R.id.submit) != null);
        Run.click(Run.find(Run.top(room), R.id.submit));
        Run.until("the mute on the server", () -> shutList().size() == 1);
        assertEquals(guest.getString("id"), shutList().getJSONObject(0).getString("id"));
        long end = shutList().getJSONObject(0).getLongValue("endtime") - System.currentTimeMillis() / 1000;
        assertTrue("muted for a minute, not " + end + " s", end > 30 && end <= 60);
        Run.until("the mute told in the room", () -> imHas(anchor.getString("id"), "\"ShutUpUser\"")
                && chatShows(room, "Forbidden by 1 min"));
    }

    @Test
    public void aMutedViewerCantChatAndAKickedOneLeaves() throws Exception {
        goLive("Anchor Nia");
        JSONObject me = signIn("Viewer Oz");
        Activity room = openRoom();

        // the anchor's device mutes the viewer for this show and tells the room
        Run.call(anchor, "Live.setShutUp", "liveuid", anchor.getString("id"), "touid", me.getString("id"), "type", "1", "time", "0");
        fromAnchor("ShutUpUser", me, "Viewer Oz被本場禁言(Forbidden by this scene)");
        Run.until("the mute shown to the viewer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && Run.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Forbidden by this scene"));
        Run.onMain(() -> {
            ShadowDialog.getLatestDialog().dismiss();
            return null;
        });
        say(room, "Can you hear me?", false);
        Run.until("the refusal", () -> ShadowToast.showedToast("You have been banned"));
        assertTrue(!Run.shows(room.getWindow().getDecorView(), "Can you hear me?"));
        assertTrue(!imHas(anchor.getString("id"), "Can you hear me?"));

        // the anchor's device kicks the viewer out: the room closes
        Run.call(anchor, "Live.kicking", "liveuid", anchor.getString("id"), "touid", me.getString("id"));
        fromAnchor("KickUser", me, "Viewer Oz被踢出房間(Kicked out of the room)");
        Run.until("the room closed, telling why", () -> room.isFinishing()
                && ShadowToast.showedToast(room.getString(R.string.live_kicked_2)));
    }

    @Test
    public void viewersSendAndGrabRedPackets() throws Exception {
        goLive("Anchor Pia");
        JSONObject me = signIn("Viewer Quinn");
        Activity room = openRoom();
        View screen = room.getWindow().getDecorView();
        JSONObject other = Run.thirdParty("other-" + System.nanoTime(), "Viewer Rex");
        long myCoins = Run.baseInfo(me).getLongValue("coin");
        long otherCoins = Run.baseInfo(other).getLongValue("coin");

        // another viewer's device sends 2 envelopes of 200; this viewer opens the room's packet and grabs one
        Run.call(other, "Live.createRedPacket", "liveuid", anchor.getString("id"), "is_fans", "0", "red_packet_money", "200",
                "red_packet_quantity", "2", "conditions", "0");
        assertEquals(otherCoins - 400, Run.baseInfo(other).getLongValue("coin"));
        Run.until("the room's red packet", () -> Run.find(screen, R.id.red_packet_group) != null);
        Run.click(Run.find(screen, R.id.red_packet_group));
        Run.until("the packet", () -> Run.find(screen, R.id.red_packet_open) != null
                && Run.shows(screen, "Viewer Rex reached the goal with everyone"));
        Run.click(Run.find(screen, R.id.red_packet_open));
        Run.until("what was in it", () -> Run.find(screen, R.id.golden_name) != null && Run.shows(screen, "Gold beans"));
        long got = Run.baseInfo(me).getLongValue("gold");
        assertTrue("grabbed " + got, got > 0 && got < 400);

        // this viewer sends 3 envelopes of 200 from the bottom bar; the other viewer's device grabs one
        Run.click(Run.find(screen, R.id.btn_red_pack));
        Run.until("the red packet form", () -> Run.find(screen, R.id.red_pack_send) != null);
        Run.onMain(() -> {
            ((EditText) Run.find(screen, R.id.total)).setText("3");
            return null;
        });
        Run.until("the total", () -> Run.shows(screen, "Total: 600 diamonds"));
        Run.click(Run.find(screen, R.id.red_pack_send));
        Run.until("the packet sent", () -> ShadowToast.showedToast(room.getString(R.string.red_envelope_released_successfully)));
        assertEquals(myCoins - 600, Run.baseInfo(me).getLongValue("coin"));
        String id = Run.call(me, "Live.redPacketRecord").getJSONArray("info").getJSONObject(0).getString("id");
        JSONObject grab = Run.call(other, "Live.getRedPacket", "liveuid", anchor.getString("id"), "red_packet_id", id)
                .getJSONObject("info");
        assertEquals("1", grab.getString("receive_status"));
        assertEquals(grab.getLongValue("user_golden_bean"), Run.baseInfo(other).getLongValue("gold"));
    }

    @Test
    public void redPacketAmountAndCountTooLongForANumberAreOutOfRange() throws Exception {
        goLive("Anchor Sal");
        signIn("Viewer Tam");
        Activity room = openRoom();
        View screen = room.getWindow().getDecorView();
        // eleven digits in each field of the form: each is told to be out of range, as a value above the range is
        Run.click(Run.find(screen, R.id.btn_red_pack));
        Run.until("the red packet form", () -> Run.find(screen, R.id.red_pack_send) != null);
        Run.onMain(() -> {
            ((EditText) Run.find(screen, R.id.rill)).setText("99999999999");
            ((EditText) Run.find(screen, R.id.total)).setText("99999999999");
            return null;
        });
        Run.until("both out of range", () -> ShadowToast.showedToast("Amount must be in 200~10000")
                && ShadowToast.showedToast("Red envelope count must be in 1~100"));
        Run.close(room);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    /** A moderation message the anchor's device sends to its room about a user, as SocketRyChatUtil builds them. */
    private static void fromAnchor(String method, JSONObject to, String ct) {
        SocketSendBean bean = new SocketSendBean().param("_method_", method).param("action", "KickUser".equals(method) ? 2 : 1)
                .param("msgtype", 4).param("uid", anchor.getString("id")).param("uname", anchor.getString("user_nicename"))
                .param("touid", to.getString("id")).param("toname", to.getString("user_nicename")).param("ct", ct).create();
        Message m = Message.obtain("g" + anchor.getString("id"), Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        m.setSenderUserId(anchor.getString("id"));
        RongIMClient.getInstance().sendMessage(m, null, null, null);
    }

    /** The anchor's list of muted users. */
    private static JSONArray shutList() throws Exception {
        return Run.call(anchor, "Live.getShutList", "liveuid", anchor.getString("id")).getJSONArray("info");
    }
}
