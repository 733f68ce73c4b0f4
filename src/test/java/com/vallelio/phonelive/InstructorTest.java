/*
 * Checks the private-chat menu from two sides. An account made instructor by Misc.instructor gets
 * a remark entry, whose text becomes the chat title and is stored on the server. A plain account
 * gets block and unblock entries, which flip the server's isblack flag. chat signs in, injects an
 * incoming RongIM message from the other user so the conversation appears, and opens it. menu
 * drops the menu down through the more button, offers checks one entry's visibility and label, and
 * remark drives the edit screen. The menu is a PopupWindow, found and dismissed through
 * Robolectric's record of the latest one.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import appserver.Misc;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.EditNameRemarksActivity;
import com.pelbelia.live.activity.QuareFenConversationActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** An instructor of new users (the server's admin makes one): his chat menu offers a remark on the user, which names the chat; a plain user's offers blocking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstructorTest {

    /** Signed in, from the launcher's Messages tab opens the chat a new user started; returns the chat. */
    private static Activity[] chat(JSONObject me, JSONObject pal, String palNick) throws Exception {
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        // Waiting until the IM client reports this user as current keeps the injected message from
        // being sent before the connection is set up.
        Run.until("the IM connection", () -> me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Run.click(main.findViewById(R.id.btn_msg));
        // The message is addressed to the signed-in user with the other account as sender, so it
        // appears as an incoming chat from the new user.
        Message hi = Message.obtain(me.getString("id"), Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi, I'm new"));
        hi.setSenderUserId(pal.getString("id"));
        RongIMClient.getInstance().sendMessage(hi, null, null, null);
        Run.clickText(main.findViewById(R.id.container), palNick);
        Run.until("the chat asked for", () -> Run.started(QuareFenConversationActivity.class));
        Activity chat = Run.next();
        Run.until("the new user's text", () -> Run.shows(chat.getWindow().getDecorView(), "Hi, I'm new"));
        return new Activity[]{main, chat};
    }

    /** Taps the chat's "more" button; returns the menu it drops down. */
    private static View menu(Activity chat) throws Exception {
        Run.click(chat.findViewById(R.id.img_more));
        Run.until("the chat menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Whether the menu's entry is there, labelled (its label is the text view's hint). */
    private static boolean offers(View menu, int entry, String label) {
        View v = menu.findViewById(entry);
        // An entry counts only if it and every ancestor below the menu root are VISIBLE, so an
        // entry inside a hidden wrapper counts as absent.
        for (View p = v; p != menu; p = (View) p.getParent()) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        // For a grouped entry the label is read from its first child; the label is that view's
        // hint, not its text, and a missing child yields false.
        View text = v instanceof android.view.ViewGroup ? ((android.view.ViewGroup) v).getChildAt(0) : v;
        return text != null && label.contentEquals(((android.widget.TextView) text).getHint());
    }

    /** From the chat menu, sets the remark (blank: none) and saves it; waits for the server's word. */
    private static void remark(Activity chat, String remark, String toast) throws Exception {
        Run.click(menu(chat).findViewById(R.id.lt_remarks));
        Activity edit = Run.next();
        assertTrue(edit instanceof EditNameRemarksActivity);
        Run.onMain(() -> {
            ((EditText) edit.findViewById(R.id.edit)).setText(remark);
            return null;
        });
        Run.click(edit.findViewById(R.id.btn_save));
        // The save is complete only when the server's toast matches and the edit screen is
        // finishing, so later title checks see the result.
        Run.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());
        Run.close(edit);
    }

    @Test
    public void anInstructorRemarksOnANewUserAPlainUserBlocks() throws Exception {
        long n = System.nanoTime();
        String palNick = "Newbie" + n % 100000;
        // The new user logs in through a QQ-type third-party login with a nickname known in
        // advance, so the chat can be found by it.
        JSONObject pal = Run.call("Login.userLoginByThird", "openid", "newbie-" + n, "type", "qq", "nicename", palNick,
                "avatar", "https://example.com/newbie.png").getJSONArray("info").getJSONObject(0);
        JSONObject guide = Run.thirdParty("guide-" + n, "Guide Gail");
        // The guide becomes an instructor on the server before he signs in.
        Misc.instructor(guide.getString("id"));

        // the instructor's menu: the remark, no blocking; the remark names the chat, and the server keeps it
        Activity[] screens = chat(guide, pal, palNick);
        Activity chat = screens[1];
        View menu = menu(chat);
        Start.show(chat);
        assertTrue(offers(menu, R.id.lt_remarks, "Edit remark"));
        assertFalse(offers(menu, R.id.tv_black, "Block") || offers(menu, R.id.tv_black_move, "Unblock"));
        Run.onMain(() -> {
            // The menu is dismissed so that remark's own menu call records a fresh popup as the
            // latest.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            return null;
        });
        remark(chat, "Amy (Hot)", "Remark saved");
        Run.until("the remark as the chat's title", () -> Run.shows(chat.getWindow().getDecorView(), "Amy (Hot)"));
        // The stored remarks are an object keyed by user id, so the remark is read under the new
        // user's id.
        assertEquals("Amy (Hot)", Run.call(guide, "User.getInstructorRemark").getJSONArray("info").getJSONObject(0)
                .getString(pal.getString("id")));
        // a blank remark drops it: the user's own name again
        remark(chat, " ", "Remark removed");
        Run.until("the user's name as the chat's title", () -> Run.shows(chat.getWindow().getDecorView(), palNick));
        // After removal the remarks object holds no entries at all.
        assertTrue(Run.call(guide, "User.getInstructorRemark").getJSONArray("info").getJSONObject(0).isEmpty());
        Run.close(chat);
        Run.close(screens[0]);

        // a plain user's menu: blocking, no remark
        JSONObject plain = Run.thirdParty("plain-" + n, "Plain Pat");
        screens = chat(plain, pal, palNick);
        View plainMenu = menu(screens[1]);
        // The block entry is polled for; only then is the remark's absence checked once.
        Run.until("the block entry", () -> offers(plainMenu, R.id.tv_black, "Block"));
        assertFalse(offers(plainMenu, R.id.lt_remarks, "Edit remark"));
        Run.onMain(() -> {
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            return null;
        });
        Run.close(screens[1]);
        Run.close(screens[0]);
    }

    @Test
    public void aPlainUsersBlockAndUnblockReachTheServer() throws Exception {
        long n = System.nanoTime();
        String palNick = "Pest" + n % 100000;
        JSONObject pal = Run.thirdParty("pest-" + n, palNick);
        JSONObject me = Run.thirdParty("blocker-" + n, "Blocker Bo");
        Activity[] screens = chat(me, pal, palNick);
        View menu = menu(screens[1]);
        Run.until("the block entry", () -> offers(menu, R.id.tv_black, "Block"));
        Run.click(menu.findViewById(R.id.tv_black));
        // isblack is polled because blocking reaches the server asynchronously; "1" means the
        // block is stored.
        Run.until("the block kept by the server", () -> "1".equals(Run.call(me, "User.getUserBaseinfo", "touid",
                pal.getString("id")).getJSONArray("info").getJSONObject(0).getString("isblack")));
        // The menu is opened afresh after blocking, so its entries reflect the new state, with
        // unblock in place of block.
        View again = menu(screens[1]);
        Run.until("the unblock entry", () -> offers(again, R.id.tv_black_move, "Unblock"));
        Run.click(again.findViewById(R.id.tv_black_move));
        // isblack back at "0" shows that the unblock reached the server.
        Run.until("the unblock kept by the server", () -> "0".equals(Run.call(me, "User.getUserBaseinfo", "touid",
                pal.getString("id")).getJSONArray("info").getJSONObject(0).getString("isblack")));
        Run.close(screens[1]);
        Run.close(screens[0]);
    }
}
