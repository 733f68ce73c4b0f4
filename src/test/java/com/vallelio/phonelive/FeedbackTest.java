/*
 * Signs a fresh account in, reaches the feedback form from the Me tab, and checks the
 * 500-character cap and a successful send. Two more submissions then go straight to the server, so
 * a fourth attempt from the app is refused with a toast and opens no screen.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FeedbackActivity;
import com.pelbelia.main.activity.FeedbackEditActivity;
import com.pelbelia.main.activity.FeedbackSuccessActivity;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the Me tab: written, sent, kept by the server, and limited to three a day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @Test
    public void feedbackIsSentAndTheFourthOfTheDayIsRefused() throws Exception {
        JSONObject me = Run.thirdParty("feedback-" + System.nanoTime(), "Fay");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.clickText(main.findViewById(R.id.container), "Feedback");
        Activity feedback = Run.next();
        assertTrue(feedback instanceof FeedbackActivity);

        Run.click(feedback.findViewById(R.id.btn_feedback));
        // This time is taken right after the first tap on the feedback button and is used later to
        // space out the second tap.
        long firstClick = System.currentTimeMillis();
        Run.until("FeedbackEditActivity", () -> Run.started(FeedbackEditActivity.class));
        Activity edit = Run.next();
        EditText text = edit.findViewById(R.id.tv_feedback);
        Run.onMain(() -> {
            // A char array of 600 NULs with each replaced by 'x' makes a 600-character string, and
            // the field keeps only the first 500.
            text.setText(new String(new char[600]).replace('\0', 'x'));
            return null;
        });
        assertEquals(500, text.getText().length());
        Run.until("the limit toast", () -> "Up to 500 characters".equals(ShadowToast.getTextOfLatestToast()));

        // The text is set and the send is tapped in one block on the main thread.
        Run.onMain(() -> {
            text.setText("The gift list stays empty");
            return edit.findViewById(R.id.btn_sub).performClick();
        });
        Run.until("FeedbackSuccessActivity", () -> Run.started(FeedbackSuccessActivity.class));
        Run.next();
        // After a successful send the edit screen finishes itself.
        assertTrue(edit.isFinishing());

        // two more from another device make three today: the server has kept the first
        for (int i = 0; i < 2; i++) {
            // These go to the server with the account's uid and token, not through the app;
            // together with the first they make three for the day.
            Run.call("User.userFeedback", "uid", me.getString("id"), "token", me.getString("token"),
                    "problem_description", "again " + i);
        }
        // Waits until at least 900 ms have passed since the first tap; Math.max gives a zero sleep
        // when that time has already gone by.
        Thread.sleep(Math.max(0, firstClick + 900 - System.currentTimeMillis()));
        Run.click(feedback.findViewById(R.id.btn_feedback));
        Run.until("the refusal", () -> "You have sent enough feedback today, please try again tomorrow"
                .equals(ShadowToast.getTextOfLatestToast()));
        // A refused attempt must start no activity, so the queue of started activities is empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
