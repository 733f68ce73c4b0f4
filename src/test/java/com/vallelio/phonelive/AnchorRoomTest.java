package com.vallelio.phonelive;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.main.R;
import io.agora.beautyapi.faceunity.agora.SWManager;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The anchor's live room: its tools panel, a PK with another anchor, a viewer on the mic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorRoomTest {

    /** Whether the mic sheet's list has the user's row with the take-off-mic icon (the connected row). */
    private static boolean connected(View sheet, String name) {
        RecyclerView rows = ((CommonRefreshView) sheet.findViewById(R.id.refreshView)).mRecyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Run.shows(row, name) && row.findViewById(R.id.mic_exit).isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Opens the tools panel from the anchor bar and taps one tool. */
    private static void tool(Activity anchor, int id) throws Exception {
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(id));
    }

    @Test
    public void roomStatsShowTheServersNumbers() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("stats-" + n, "Stats Sal");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Numbers night");
        View screen = anchor.getWindow().getDecorView();

        // a viewer comes in and sends two kisses (52 coins each)
        JSONObject guest = Run.thirdParty("fan-" + n, "Fan Fay");
        String liveUid = me.getString("id");
        Run.call(guest, "Live.enterRoomNew", "liveuid", liveUid, "stream", Run.stream(me));
        assertTrue(Run.call(guest, "Live.sendGift", "liveuid", liveUid, "stream", Run.stream(me), "giftid", "5", "giftcount", "2")
                .getIntValue("code") == 0);

        tool(anchor, R.id.broadcast_data);
        Run.until("the room's numbers", () -> Run.shows(screen, "Visitors") && Run.shows(screen, "104"));
        Start.show(anchor);
        Run.endLive(anchor);
    }

    /** The texts the IM holds in the conversation (messages this device sent or received). */
    private static String im(Conversation.ConversationType type, String target) throws Exception {
        StringBuilder all = new StringBuilder();
        Run.onMain(() -> {
            RongIMClient.getInstance().getHistoryMessages(type, target, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    for (Message m : messages) {
                        all.append(((TextMessage) m.getContent()).getContent()).append('\n');
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
            return null;
        });
        Run.onMain(() -> null); // the answer comes in a post
        return all.toString();
    }

    /** Sends a room-protocol message through the IM as another user's device does. */
    private static void imFrom(String sender, String target, Conversation.ConversationType type, JSONObject msg) throws Exception {
        JSONObject body = new JSONObject();
        body.put("retcode", "000000");
        body.put("retmsg", "ok");
        JSONArray list = new JSONArray();
        list.add(msg);
        body.put("msg", list);
        Run.onMain(() -> {
            Message m = Message.obtain(target, type, TextMessage.obtain(body.toJSONString()));
            m.setSenderUserId(sender);
            RongIMClient.getInstance().sendMessage(m, null, null, null);
            return null;
        });
    }

    private static boolean inPk(JSONObject user) throws Exception {
        return "1".equals(Run.call(user, "Live.livePkCheckLive", "liveuid", user.getString("id"))
                .getJSONArray("info").getJSONObject(0).getString("ispk"));
    }

    @Test
    public void twoAnchorsFightAPk() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("rival-" + n, "Rival Rex");
        String rivalId = rival.getString("id");
        Run.call(rival, "Live.newcreateRoom", "title", "Rex live", "liveclassid", "5");
        JSONObject me = Run.thirdParty("pker-" + n, "Pker Pia");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Battle night");

        // tools, one-to-one PK: search the rival among the live anchors and tap PK
        tool(anchor, R.id.live_tool_one_pk);
        Run.until("the free PK list", () -> Run.dialog(anchor, "FreePkDialogFragment") != null);
        View sheet = Run.dialog(anchor, "FreePkDialogFragment").getWindow().getDecorView();
        Run.onMain(() -> {
            ((EditText) sheet.findViewById(R.id.search_edit)).setText("Rival");
            return null;
        });
        Run.until("the rival in the list", () -> Run.shows(sheet, rivalId));
        RecyclerView list = ((CommonRefreshView) sheet.findViewById(R.id.random_container_view)).mRecyclerView;
        Run.click(list.getChildAt(1).findViewById(R.id.item_pk));

        // the invite reaches the rival's room through the IM; the rival accepts as its app does
        Run.until("the invite in the rival's room",
                () -> im(Conversation.ConversationType.CHATROOM, "g" + rivalId).contains("\"LivePK\""));
        JSONObject accept = new JSONObject();
        accept.put("_method_", "LivePK");
        accept.put("action", 2);
        accept.put("uid", rivalId);
        accept.put("uname", "Rival Rex");
        accept.put("uhead", "");
        accept.put("pkuid", me.getString("id"));
        imFrom(rivalId, me.getString("id"), Conversation.ConversationType.PRIVATE, accept);

        // both rooms are in the PK on the server, and the anchor's room shows the PK
        Run.until("the PK on the server", () -> inPk(me) && inPk(rival));
        View pk = anchor.findViewById(R.id.pk_container);
        Run.until("the PK bar and its clock", () -> pk.isShown() && pk.findViewById(R.id.progressBar) != null
                && Run.shows(pk, "04:5"));
        Start.show(anchor);
        Run.endLive(anchor);
    }

    @Test
    public void aViewerGoesOnTheMic() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("michost-" + n, "Mic Host");
        String liveUid = me.getString("id");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Sing along");
        JSONObject fan = Run.thirdParty("singer-" + n, "Singer Sue");
        String fanId = fan.getString("id");

        // tools, link mic: the voice mic is off until the anchor opens it
        tool(anchor, R.id.live_tool_mic);
        Run.until("the mic sheet", () -> Run.dialog(anchor, "LiveMicAnchorDialogFragment") != null);
        View sheet = Run.dialog(anchor, "LiveMicAnchorDialogFragment").getWindow().getDecorView();
        Run.until("the open prompt", () -> sheet.findViewById(R.id.anchor_open_mic).isShown());
        Run.click(sheet.findViewById(R.id.open_mic));
        Run.until("the mic opened", () -> !sheet.findViewById(R.id.anchor_open_mic).isShown());

        // the viewer applies as LiveMicUserDialogFragment does: the server's check, then the IM to the anchor
        assertTrue(Run.call(fan, "Live.getUserDrLmPower", "roomid", liveUid).getIntValue("code") == 0);
        JSONObject apply = new JSONObject();
        apply.put("_method_", "LivePKDRLM");
        apply.put("action", 3);
        apply.put("uid", fanId);
        apply.put("uname", "Singer Sue");
        apply.put("avatar", "");
        apply.put("dress_avatar", "");
        apply.put("sex", 2);
        apply.put("level", 1);
        imFrom(fanId, liveUid, Conversation.ConversationType.PRIVATE, apply);

        // the anchor sees the applicant and agrees: once the IM has taken the answer the applicant leaves the list
        Run.click(sheet.findViewById(R.id.guard_btn));
        Run.until("the applicant", () -> Run.shows(sheet, "Singer Sue") && sheet.findViewById(R.id.mic_btn) != null);
        Run.click(sheet.findViewById(R.id.mic_btn));
        Run.until("the agreement sent", () -> !Run.shows(sheet, "Singer Sue"));

        // the viewer's app joins on the agreement; the server holds it on the mic and the anchor's list shows it
        assertTrue(Run.call(fan, "live.joinDrLm", "roomid", liveUid).getIntValue("code") == 0);
        assertTrue(Run.call("live.getDrLm", "uid", liveUid).getJSONArray("info").toJSONString().contains(fanId));
        Run.click(sheet.findViewById(R.id.audience_btn));
        Run.until("the viewer on the mic", () -> connected(sheet, "Singer Sue"));
        Start.show(anchor);
        Run.endLive(anchor);
    }

    /** Room messages the socket took just before the anchor ended the live reach the ended room and change nothing. */
    @Test
    public void roomMessagesLateForTheEndAreDropped() throws Exception {
        JSONObject me = Run.thirdParty("late-" + System.nanoTime(), "Late Lu");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Late news");
        Run.endLive(anchor);
        Run.onMain(() -> {
            LiveReceiveGiftBean vip = new LiveReceiveGiftBean();
            vip.setVipName("Gold");
            ((LiveActivity) anchor).onSys(vip);
            ((LiveActivity) anchor).onLinkMicPkEnd(me.getString("id"));
            ((LiveActivity) anchor).onLinkMicAnchorPlayUrl(me.getString("id"), "rtmp://late");
            return null;
        });
        assertTrue(Run.shows(anchor.getWindow().getDecorView(), "Back to home"));
    }

    /** The mirror tool flips the mirror of the video the room's viewers get. */
    @Test
    public void theMirrorToolFlipsTheVideo() throws Exception {
        JSONObject me = Run.thirdParty("mirror-" + System.nanoTime(), "Mirror Mo");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Mirror night");
        Field cfg = SWManager.class.getDeclaredField("cfg");
        cfg.setAccessible(true);
        Object before = ((VideoEncoderConfiguration) cfg.get(SWManager.get())).mirrorMode;
        Run.onMain(() -> {
            ((LiveSwAnchorActivity) anchor).onClick(2010);
            return null;
        });
        assertNotEquals(before, ((VideoEncoderConfiguration) cfg.get(SWManager.get())).mirrorMode);
        Run.endLive(anchor);
    }
}
