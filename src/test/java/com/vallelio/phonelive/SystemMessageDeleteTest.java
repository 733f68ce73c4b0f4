/*
 * Checks the Messages tab's system messages end to end. Two fresh accounts follow a third, who
 * signs in and sees 2 on the system-message row. The test then opens the list and waits until both
 * rows are fully laid out. It deletes Bob's row by long press, the popup's Delete and a
 * confirmation dialog if one shows. The server then holds one message, and deleting that message
 * twice returns "No such message" the second time. whole() decides whether a row lies wholly
 * inside the list's bounds.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.MsgSysDelPopupView;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Messages tab's system messages (type 4): the server's count on the row, and one message deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessageDeleteTest {

    @Test
    public void aSystemMessageIsDeletedByALongPress() throws Exception {
        long n = System.nanoTime();
        // The suffix n % 10000 keeps names apart between runs; n ending in 123456 gives "Ann3456"
        // and "Bob3456".
        JSONObject ann = Run.thirdParty("fan-a-" + n, "Ann" + n % 10000);
        JSONObject bob = Run.thirdParty("fan-b-" + n, "Bob" + n % 10000);
        JSONObject me = Run.thirdParty("sys-" + n, "Sys Sam");
        // two users follow me: the server keeps a system message for each
        Run.call(ann, "User.setAttents", "touid", me.getString("id"));
        Run.call(bob, "User.setAttents", "touid", me.getString("id"));
        // Following happens before the sign-in, so both messages already exist when the app first
        // asks for them.
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_msg));
        // The count is read from the row's text view, so "2" must appear in it, not anywhere on
        // screen.
        Run.until("two unread system messages", () -> Run.shows(main.findViewById(R.id.text_system_messages), "2"));

        Run.click(main.findViewById(R.id.img_system_messages));
        Activity system = Run.next();
        assertTrue(system instanceof SystemMessageActivity);
        View screen = system.getWindow().getDecorView();
        String annRow = ann.getString("user_nicename") + " followed you";
        String bobRow = bob.getString("user_nicename") + " followed you";
        // Bob followed last, so his row showing means the list has loaded.
        Run.until("the newest message", () -> Run.shows(screen, bobRow));
        Start.show(system);
        // both messages wholly in view at once
        RecyclerView rows = Run.find(screen, RecyclerView.class);
        // Both rows must sit fully inside the list before the long press, so the press lands on a
        // laid-out row.
        Run.until("both messages in view", () -> whole(rows, annRow) && whole(rows, bobRow));

        // a long press on Bob's row, Delete, and the confirmation when it asks
        View row = Run.onMain(() -> {
            // The rows are read on the main thread; the inner itemLayout of Bob's row is returned
            // for the long press.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Run.shows(rows.getChildAt(i), bobRow)) {
                    return rows.getChildAt(i).findViewById(R.id.itemLayout);
                }
            }
            return null;
        });
        Run.onMain(row::performLongClick);
        Run.until("the delete popup", () -> Run.find(screen, MsgSysDelPopupView.class) != null);
        Run.click(Run.find(screen, MsgSysDelPopupView.class).findViewById(R.id.del));
        // A confirmation is only clicked when the latest dialog is an AlertDialog still showing;
        // otherwise the popup's Delete alone must remove the row.
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof AlertDialog && confirm.isShowing()) {
            Run.click(((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE));
        }
        Run.until("Bob's message gone, Ann's left", () -> !Run.shows(screen, bobRow) && Run.shows(screen, annRow));
        // The server's type-4 list, page 1, must hold only Ann's message, which proves the
        // deletion reached it.
        JSONObject left = Run.call(me, "Im.getSystemMessageList", "type", "4", "p", "1");
        assertEquals(1, left.getJSONArray("info").size());

        // deleting it again: the server has no such message
        String id = Run.call(me, "Im.getSystemMessageList", "type", "4", "p", "1").getJSONArray("info").getJSONObject(0).getString("id");
        Run.call(me, "Im.delMsg", "msgid", id);
        // The second delete of the same id is refused with the server's message text.
        assertEquals("No such message", Run.call(me, "Im.delMsg", "msgid", id).getString("msg"));
        Run.close(system);
        Run.close(main);
    }

    /** Whether the row showing s lies wholly inside the list. */
    private static boolean whole(RecyclerView rows, String s) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Run.shows(row, s)) {
                // The row counts as whole only if top >= 0 and bottom <= list height; in a
                // 1000-pixel list a row from 900 to 1100 returns false.
                return row.getTop() >= 0 && row.getBottom() <= rows.getHeight();
            }
        }
        // False also when no laid-out row shows s yet, so the repeated condition simply tries
        // again.
        return false;
    }
}
