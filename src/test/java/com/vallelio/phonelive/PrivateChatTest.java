/*
 * Covers messaging from the main screen across three tests. The first sends an IM text from a
 * second account to the signed-in user, answers it in the conversation screen, and confirms
 * through the IM history that the reply went out. It then checks that the system-messages screen
 * lists the follow notice the server recorded. The second switches off live notices for one of two
 * followed anchors and polls the server until only that anchor's status changes. The third asks
 * the conversation manager to open a chat with a user whose profile is not loaded yet, and expects
 * the conversation screen to start at once with that user as its target.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.QuareFenConversationActivity;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MsgSettActivity;
import com.pelbelia.main.manager.imrongcloud.ConversationIMListManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Chatting from the Messages tab: a reply typed in a conversation reaches the other user; the system messages the server holds; one followed anchor's live notices switched off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {

    /** Whether the IM holds a text from one user to another (what the other side's device receives). */
    private static boolean delivered(String from, String to, String text) throws Exception {
        // A one-element array holds the result because the anonymous callback can only capture
        // effectively final locals; got[0] stays null until onSuccess runs.
        List<?>[] got = new List<?>[1];
        // Reads the private conversation whose target is the other user: -1 asks for the newest
        // messages, up to 50 of them.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, to, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        got[0] = messages;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        Run.until("the IM's answer", () -> got[0] != null);
        for (Object o : got[0]) {
            Message m = (Message) o;
            // A message counts only if all three checks hold: the sender matches, the content is a
            // TextMessage, and the text is exactly equal. Messages of other content types are
            // skipped.
            if (from.equals(m.getSenderUserId()) && m.getContent() instanceof TextMessage
                    && text.equals(((TextMessage) m.getContent()).getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void replyInAConversationAndReadASystemMessage() throws Exception {
        long n = System.nanoTime();
        // Keeps the last five digits of n, so n = 1234567890 gives "Pal67890"; the name is unique
        // enough to find in the message list.
        String nick = "Pal" + n % 100000;
        // The second account is created straight through the third-party login call; element 0 of
        // info holds its id and token, which the follow call needs.
        JSONObject pal = Run.call("Login.userLoginByThird", "openid", "pal-" + n, "type", "qq", "nicename", nick,
                "avatar", "https://example.com/pal.png").getJSONArray("info").getJSONObject(0);
        JSONObject me = Run.thirdParty("chatter-" + n, "Chatter Cat");
        // the server keeps a system message for me when the other user follows me
        Run.call("User.setAttents", "uid", pal.getString("id"), "token", pal.getString("token"), "touid", me.getString("id"));
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        // Run.next takes the activity that the launcher started; the assertion pins it to the main
        // screen.
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        // Waits until the IM session belongs to this user, so the message sent below arrives in a
        // connected session.
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Run.click(main.findViewById(R.id.btn_msg));
        // The message targets my id but is marked as sent by the other user, so it shows up as an
        // incoming text from them.
        Message hello = Message.obtain(me.getString("id"), Conversation.ConversationType.PRIVATE, TextMessage.obtain("Up for a duet?"));
        hello.setSenderUserId(pal.getString("id"));
        RongIMClient.getInstance().sendMessage(hello, null, null, null);

        // open the conversation and answer
        Run.clickText(main.findViewById(R.id.container), nick);
        // Waits until an activity start has been requested, so that Run.next has an activity to
        // take.
        Run.until("the conversation asked for", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity chat = Run.next();
        assertTrue(chat instanceof QuareFenConversationActivity);
        View screen = chat.getWindow().getDecorView();
        Run.until("the other user's text", () -> Run.shows(screen, "Up for a duet?"));
        EditText box = chat.findViewById(R.id.edit_btn);
        Run.onMain(() -> {
            box.setText("Sure, at eight");
            return null;
        });
        Run.click(chat.findViewById(R.id.input_panel_send_btn));
        Run.until("the reply in the conversation", () -> Run.shows(screen, "Sure, at eight"));
        // The IM history of the conversation with the other user must hold my reply; this is what
        // the other user's device receives.
        assertTrue(delivered(me.getString("id"), pal.getString("id"), "Sure, at eight"));
        Start.show(chat);
        Run.close(chat);

        // the system messages screen lists what the server holds
        Run.click(main.findViewById(R.id.img_system_messages));
        Activity system = Run.next();
        assertTrue(system instanceof SystemMessageActivity);
        // The expected text comes from the follow call made before sign-in, using the same
        // nickname.
        Run.until("the server's system message", () -> Run.shows(system.getWindow().getDecorView(), nick + " followed you"));
        Start.show(system);
        Run.close(system);
        Run.close(main);
    }

    @Test
    public void turnOffOneFollowedAnchorsLiveNotices() throws Exception {
        long n = System.nanoTime();
        String nick = "Star" + n % 100000;
        JSONObject star = Run.thirdParty("star-" + n, nick);
        JSONObject other = Run.thirdParty("other-" + n, "Other" + n % 100000);
        JSONObject me = Run.thirdParty("notified-" + n, "Noti Nell");
        // The user follows two anchors; the second is the control that must keep its notices on.
        Run.call("User.setAttents", "uid", me.getString("id"), "token", me.getString("token"), "touid", star.getString("id"));
        Run.call("User.setAttents", "uid", me.getString("id"), "token", me.getString("token"), "touid", other.getString("id"));
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the Me tab", () -> main.findViewById(R.id.rt_setting) != null);
        Run.click(main.findViewById(R.id.rt_setting));
        Activity settings = Run.next();
        Run.clickText(settings.findViewById(R.id.recyclerView), "Message notifications");
        Activity msg = Run.next();
        assertTrue(msg instanceof MsgSettActivity);

        // the row of one followed anchor: its switch turns her live notices off, and only hers
        Run.until("the followed anchor's row", () -> Run.text(msg.findViewById(R.id.follow_list), nick) != null);
        Run.click(((View) Run.text(msg.findViewById(R.id.follow_list), nick).getParent()).findViewById(R.id.btn_switch));
        // Five seconds is the deadline; the loop below sleeps 50 ms between server reads.
        long end = System.currentTimeMillis() + 5000;
        // Slot 0 holds the star's status and slot 1 holds any other followed anchor's status,
        // which here means only the control anchor.
        String[] status = new String[2];
        do {
            // The assertion fails with its message once the deadline passes without the expected
            // status.
            assertTrue("the switch kept by the server", System.currentTimeMillis() < end);
            Thread.sleep(50);
            for (Object o : Run.call("Tx.offlineMsgSwitchDetail", "uid", me.getString("id"), "token", me.getString("token"))
                    .getJSONObject("info").getJSONArray("followList")) {
                JSONObject f = (JSONObject) o;
                // Each entry lands by id: the star's entry goes into status[0] and every other
                // entry into status[1].
                status[f.getString("liveuid").equals(star.getString("id")) ? 0 : 1] = f.getString("status");
            }
        } while (!"2".equals(status[0]));
        // The control anchor must still report "1", so the switch affected only the one row.
        assertEquals("1", status[1]);
        Run.close(msg);
        Run.close(settings);
        Run.close(main);
    }

    @Test
    public void aConversationWithAUserNotYetLoadedOpensAtOnce() throws Exception {
        long n = System.nanoTime();
        JSONObject guide = Run.thirdParty("guide-" + n, "Guide Gus");
        JSONObject me = Run.thirdParty("newcomer-" + n, "Newcomer Nia");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        // as the new user's guide opens the chat with their instructor, whose profile the app has not loaded yet,
        // after the live chat window was asked for once
        Run.onMain(() -> {
            // The first call, with an empty Bundle, sets up the state the comment describes; the
            // next call must still start a conversation.
            ConversationIMListManager.get(main).jumpPDLIiveChat(new Bundle());
            ConversationIMListManager.get(main).jumpConversation(main, guide.getString("id"));
            return null;
        });
        Activity chat = Run.next();
        assertEquals(QuareFenConversationActivity.class, chat.getClass());
        // The conversation screen's targetId extra must be the guide's id, even though that
        // profile has not been loaded.
        assertEquals(guide.getString("id"), chat.getIntent().getStringExtra("targetId"));
        Run.close(chat);
        Run.close(main);
    }
}
