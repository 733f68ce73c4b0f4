package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's live room: its tools panel, a PK with another anchor, a viewer on the mic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorRoomTest {

    private static DialogFragment fragment(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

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

    private static boolean showing(Activity a, String tag) {
        DialogFragment f = fragment(a, tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    /** Signs the account in and goes live from the main screen's "+", as GoLiveTest does; returns the room. */
    private static Activity goLive(JSONObject me, String title) throws Exception {
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(
                    new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> showing(main, "MainStartDialogFragment"));
        Run.click(fragment(main, "MainStartDialogFragment").getDialog().findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        Activity anchor = Run.next();
        View screen = anchor.getWindow().getDecorView();
        EditText edit = screen.findViewById(R.id.edit_title);
        Run.onMain(() -> {
            edit.setText(title);
            return null;
        });
        Run.click(screen.findViewById(R.id.btn_live_class));
        Run.until("the live classes", () -> showing(anchor, "LiveRoomTypeDialogFragment")
                && ((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildCount() > 0);
        Run.click(((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_start_live));
        Run.until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        Run.click(anchor.findViewById(R.id.live_open_ok));
        Run.until("the room's view", () -> Run.shows(screen, "Link mic"));
        return anchor;
    }

    /** Ends the live as the back key and its confirmation do. */
    private static void endLive(Activity anchor) throws Exception {
        Run.onMain(() -> {
            anchor.onBackPressed();
            return null;
        });
        Run.until("the end confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Run.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Run.until("the end view", () -> Run.shows(anchor.getWindow().getDecorView(), "Go home anchor"));
    }

    /** Opens the tools panel from the anchor bar and taps one tool. */
    private static void tool(Activity anchor, int id) throws Exception {
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> showing(anchor, "LiveFunctionDialogFragment"));
        Run.click(fragment(anchor, "LiveFunctionDialogFragment").getDialog().findViewById(id));
    }

    private static String stream(JSONObject user) throws Exception {
        return Run.call("Live.getLiveInfo", "uid", user.getString("id"), "token", user.getString("token"),
                "liveuid", user.getString("id")).getJSONArray("info").getJSONObject(0).getString("stream");
    }

    @Test
    public void roomStatsShowTheServersNumbers() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("stats-" + n, "Stats Sal");
        Activity anchor = goLive(me, "Numbers night");
        View screen = anchor.getWindow().getDecorView();

        // a viewer comes in and sends two kisses (52 coins each)
        JSONObject guest = Run.thirdParty("fan-" + n, "Fan Fay");
        String liveUid = me.getString("id");
        Run.call("Live.enterRoomNew", "uid", guest.getString("id"), "token", guest.getString("token"),
                "liveuid", liveUid, "stream", stream(me));
        assertTrue(Run.call("Live.sendGift", "uid", guest.getString("id"), "token", guest.getString("token"),
                "liveuid", liveUid, "stream", stream(me), "giftid", "5", "giftcount", "2").getIntValue("code") == 0);

        tool(anchor, R.id.broadcast_data);
        Run.until("the room's numbers", () -> Run.shows(screen, "Visitors") && Run.shows(screen, "104"));
        Start.show(anchor);
        endLive(anchor);
    }

    /** Run.onMain and Run.call for the conditions of Run.until, which can't throw. */
    private static void onMain(Callable<Object> code) {
        try {
            Run.onMain(code);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject call(String service, String... keyValues) {
        try {
            return Run.call(service, keyValues);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts the IM holds in the conversation (messages this device sent or received). */
    private static String im(Conversation.ConversationType type, String target) {
        StringBuilder all = new StringBuilder();
        onMain(() -> {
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
        onMain(() -> null); // the answer comes in a post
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

    private static boolean inPk(JSONObject user) {
        return "1".equals(call("Live.livePkCheckLive", "uid", user.getString("id"), "token", user.getString("token"),
                "liveuid", user.getString("id")).getJSONArray("info").getJSONObject(0).getString("ispk"));
    }

    @Test
    public void twoAnchorsFightAPk() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("rival-" + n, "Rival Rex");
        String rivalId = rival.getString("id");
        Run.call("Live.newcreateRoom", "uid", rivalId, "token", rival.getString("token"), "title", "Rex live", "liveclassid", "5");
        JSONObject me = Run.thirdParty("pker-" + n, "Pker Pia");
        Activity anchor = goLive(me, "Battle night");

        // tools, one-to-one PK: search the rival among the live anchors and tap PK
        tool(anchor, R.id.live_tool_one_pk);
        Run.until("the free PK list", () -> showing(anchor, "FreePkDialogFragment"));
        View sheet = fragment(anchor, "FreePkDialogFragment").getDialog().getWindow().getDecorView();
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
        endLive(anchor);
    }

    @Test
    public void aViewerGoesOnTheMic() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("michost-" + n, "Mic Host");
        String liveUid = me.getString("id");
        Activity anchor = goLive(me, "Sing along");
        JSONObject fan = Run.thirdParty("singer-" + n, "Singer Sue");
        String fanId = fan.getString("id");

        // tools, link mic: the voice mic is off until the anchor opens it
        tool(anchor, R.id.live_tool_mic);
        Run.until("the mic sheet", () -> showing(anchor, "LiveMicAnchorDialogFragment"));
        View sheet = fragment(anchor, "LiveMicAnchorDialogFragment").getDialog().getWindow().getDecorView();
        Run.until("the open prompt", () -> sheet.findViewById(R.id.anchor_open_mic).isShown());
        Run.click(sheet.findViewById(R.id.open_mic));
        Run.until("the mic opened", () -> !sheet.findViewById(R.id.anchor_open_mic).isShown());

        // the viewer applies as LiveMicUserDialogFragment does: the server's check, then the IM to the anchor
        assertTrue(Run.call("Live.getUserDrLmPower", "uid", fanId, "token", fan.getString("token"),
                "roomid", liveUid).getIntValue("code") == 0);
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
        assertTrue(Run.call("live.joinDrLm", "uid", fanId, "token", fan.getString("token"), "roomid", liveUid)
                .getIntValue("code") == 0);
        assertTrue(Run.call("live.getDrLm", "uid", liveUid).getJSONArray("info").toJSONString().contains(fanId));
        Run.click(sheet.findViewById(R.id.audience_btn));
        Run.until("the viewer on the mic", () -> connected(sheet, "Singer Sue"));
        Start.show(anchor);
        endLive(anchor);
    }
}
