package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Random PK: an anchor turns random PK on and starts matching; the server matches a waiting anchor, whose acceptance starts the PK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RandomPkTest {

    @Test
    public void aRandomMatchWithAWaitingAnchorStartsAPk() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("random-rival-" + n, "Rival Ros");
        String rivalId = rival.getString("id");
        Run.call(rival, "Live.newcreateRoom", "title", "Ros live", "liveclassid", "5");
        // the rival's own matching: refused while its switch is off, then it waits as no one else is free
        assertEquals("The random PK switch is not enabled", Run.call(rival, "Livepk.setRandomPK").getString("msg"));
        Run.call(rival, "Livepk.setRandomPKType", "random_pk", "1");
        assertEquals("No anchor is free for a random PK yet", Run.call(rival, "Livepk.setRandomPK").getString("msg"));

        JSONObject me = Run.thirdParty("random-pker-" + n, "Pker Pam");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Lucky night");
        // tools, random PK: the switch on, then the PK button; the room shows the matching clock
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(R.id.live_tool_random_pk));
        Run.until("the random PK sheet", () -> Run.dialog(anchor, "RandomPkDialogFragment") != null);
        View sheet = Run.dialog(anchor, "RandomPkDialogFragment").getWindow().getDecorView();
        // the sheet shows the switch on until the server's answer (off, for this anchor) comes
        Run.until("the switch off", () -> Boolean.FALSE.equals(sheet.findViewById(R.id.live_random_pk_switch).getTag()));
        Run.click(sheet.findViewById(R.id.live_random_pk_switch));
        Run.until("the switch on", () -> Boolean.TRUE.equals(sheet.findViewById(R.id.live_random_pk_switch).getTag()));
        Run.click(sheet.findViewById(R.id.random_pk_info_btn));
        Run.until("the matching clock", () -> Run.shows(sheet, "PK in progress 00:0"));

        // the server matches the waiting rival: the invite reaches its room; it accepts as its app does
        for (int i = 0; !im("g" + rivalId).contains("\"random_pk\":\"1\""); i++) {
            assertTrue("no invite in the rival's room", i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        JSONObject accept = new JSONObject();
        accept.put("_method_", "LivePK");
        accept.put("action", 2);
        accept.put("uid", rivalId);
        accept.put("uname", "Rival Ros");
        accept.put("uhead", "");
        accept.put("pkuid", me.getString("id"));
        accept.put("random_pk", "1");
        tell(me, rivalId, accept);
        View pk = anchor.findViewById(R.id.pk_container);
        Run.until("the PK bar and its clock", () -> pk.isShown() && Run.shows(pk, "04:5"));
        // both left the waiting list: the rival's next match finds no one (once the app's PK calls are answered)
        Run.until("the rival in the PK on the server",
                () -> "You are already in the PK".equals(Run.call(rival, "Livepk.setRandomPK").getString("msg")));
        Start.show(anchor);
        Run.endLive(anchor);
    }

    @Test
    public void aRefusedRandomInviteShowsTheSwitchBackInTenMinutes() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("random-asker-" + n, "Asker Ada");
        JSONObject me = Run.thirdParty("random-refuser-" + n, "Refuser Rob");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "No thanks night");
        // a random invite (msgtype 11) reaches the host, who refuses twice: the second shows when random PK opens again
        JSONObject invite = new JSONObject();
        invite.put("_method_", "LivePK");
        invite.put("action", 1);
        invite.put("uid", rival.getString("id"));
        invite.put("uname", "Asker Ada");
        invite.put("uhead", "");
        invite.put("msgtype", "11");
        tell(me, rival.getString("id"), invite);
        Run.until("the invite dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Run.click(dialog.findViewById(R.id.btn_cancel));
        Run.click(dialog.findViewById(R.id.btn_cancel));
        String shown = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        long at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                .parse(shown.substring(shown.indexOf('：') + 1)).getTime();
        assertTrue("ten minutes on, as the warning says: " + shown, Math.abs(at - System.currentTimeMillis() - 600_000) < 120_000);
        Run.endLive(anchor);
    }

    /** Sends one PK message from the rival to the host, as the rival's app does. */
    private static void tell(JSONObject me, String rivalId, JSONObject pk) throws Exception {
        JSONObject body = new JSONObject();
        JSONArray msgs = new JSONArray();
        msgs.add(pk);
        body.put("retcode", "000000");
        body.put("msg", msgs);
        Run.onMain(() -> {
            Message m = Message.obtain(me.getString("id"), Conversation.ConversationType.PRIVATE, TextMessage.obtain(body.toJSONString()));
            m.setSenderUserId(rivalId);
            RongIMClient.getInstance().sendMessage(m, null, null, null);
            return null;
        });
    }

    /** The rival room's IM history (its callback comes on the main looper). */
    private static String im(String target) throws Exception {
        StringBuffer all = new StringBuffer();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Run.onMain(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, target, -1, 100,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            for (Message m : messages) {
                                all.append(((TextMessage) m.getContent()).getContent()).append('\n');
                            }
                            done.countDown();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
            return null;
        });
        done.await(2, java.util.concurrent.TimeUnit.SECONDS);
        return all.toString();
    }
}
