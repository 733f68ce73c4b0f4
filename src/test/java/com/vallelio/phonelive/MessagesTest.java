package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Messages tab: a private message from another user shows there, under the sender's name, with an unread count; one
 * to someone else doesn't; another user signed in on the same device sees their own chats, not the first user's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    @Test
    public void aMessageFromAnotherUserShowsInTheMessagesTabUnread() throws Exception {
        long n = System.nanoTime();
        JSONObject other = Run.call("Login.userLoginByThird", "openid", "sender-" + n, "type", "qq", "nicename", "Sender" + n % 100000,
                "avatar", "https://example.com/sender.png").getJSONArray("info").getJSONObject(0);
        JSONObject me = Run.thirdParty("reader-" + n, "Reader Rita");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Run.click(main.findViewById(R.id.btn_msg));

        // a stranger's private text to someone else reaches that user's device, not this one
        JSONObject stranger = Run.thirdParty("stranger-" + n, "Stranger Stu");
        Message stray = Message.obtain(Run.thirdParty("someone-" + n, "Someone Sam").getString("id"),
                Conversation.ConversationType.PRIVATE, TextMessage.obtain("Sam, your parcel is here"));
        stray.setSenderUserId(stranger.getString("id"));
        RongIMClient.getInstance().sendMessage(stray, null, null, null);

        // the other user's device sends a private text to this one
        Message sent = Message.obtain(me.getString("id"), Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi Rita, are you live tonight?"));
        sent.setSenderUserId(other.getString("id"));
        RongIMClient.getInstance().sendMessage(sent, null, null, null);

        Run.until("the conversation under the sender's name, unread", () -> Run.shows(main.findViewById(R.id.container), other.getString("user_nicename"))
                && Run.shows(main.findViewById(R.id.container), "Hi Rita, are you live tonight? (1)"));
        assertFalse(Run.shows(main.findViewById(R.id.container), "Sam, your parcel is here")
                || Run.shows(main.findViewById(R.id.container), "Stranger Stu"));
        Start.show(main);
    }

    /** Signs the account in on this device, opens the main screen's Messages tab once the IM is connected, and returns the screen. */
    private static Activity messagesTab(JSONObject me) throws Exception {
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Run.click(main.findViewById(R.id.btn_msg));
        return main;
    }

    /** A private text from one user to another, as the sender's device sends it. */
    private static void text(JSONObject from, JSONObject to, String text) {
        Message m = Message.obtain(to.getString("id"), Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        m.setSenderUserId(from.getString("id"));
        RongIMClient.getInstance().sendMessage(m, null, null, null);
    }

    @Test
    public void anotherUserOnTheSameDeviceSeesOnlyTheirOwnChats() throws Exception {
        long n = System.nanoTime();
        JSONObject pal = Run.call("Login.userLoginByThird", "openid", "pal-" + n, "type", "qq", "nicename", "Pal" + n % 100000,
                "avatar", "https://example.com/pal.png").getJSONArray("info").getJSONObject(0);
        JSONObject buddy = Run.call("Login.userLoginByThird", "openid", "buddy-" + n, "type", "qq", "nicename", "Buddy" + n % 100000,
                "avatar", "https://example.com/buddy.png").getJSONArray("info").getJSONObject(0);

        // the first user gets a text from a pal
        JSONObject fay = Run.thirdParty("first-" + n, "First Fay");
        Activity first = messagesTab(fay);
        text(pal, fay, "Fay, the dinner is at nine");
        Run.until("the pal's text", () -> Run.shows(first.findViewById(R.id.container), "Fay, the dinner is at nine"));

        // another user signs in on this device: the Messages tab lists their chat, not the first user's
        JSONObject sid = Run.thirdParty("second-" + n, "Second Sid");
        Activity second = messagesTab(sid);
        text(buddy, sid, "Sid, the match starts soon");
        View list = second.findViewById(R.id.container);
        Run.until("the buddy's text", () -> Run.shows(list, "Sid, the match starts soon"));
        assertFalse(Run.shows(list, "Fay, the dinner is at nine") || Run.shows(list, pal.getString("user_nicename")));
        // the main screens stay, as the first test's does: the Messages tab's late answer to a closed screen crashes it
    }
}
