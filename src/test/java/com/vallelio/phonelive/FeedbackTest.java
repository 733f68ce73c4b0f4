package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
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
        // signed in as the sign-in screens leave it
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(null).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            return null;
        });
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the feedback item on Me", () -> find(main.findViewById(R.id.container), "Feedback") != null);
        clickText(main.findViewById(R.id.container), "Feedback");
        Activity feedback = Run.next();
        assertTrue(feedback instanceof FeedbackActivity);

        Run.click(feedback.findViewById(R.id.btn_feedback));
        long firstClick = System.currentTimeMillis();
        waitFor(FeedbackEditActivity.class);
        Activity edit = Run.next();
        EditText text = edit.findViewById(R.id.tv_feedback);
        Run.onMain(() -> {
            text.setText(new String(new char[600]).replace('\0', 'x'));
            return null;
        });
        assertEquals(500, text.getText().length());
        Run.until("the limit toast", () -> "Up to 500 characters".equals(ShadowToast.getTextOfLatestToast()));

        Run.onMain(() -> {
            text.setText("The gift list stays empty");
            return edit.findViewById(R.id.btn_sub).performClick();
        });
        waitFor(FeedbackSuccessActivity.class);
        Run.next();
        assertTrue(edit.isFinishing());

        // two more from another device make three today: the server has kept the first
        for (int i = 0; i < 2; i++) {
            Run.call("User.userFeedback", "uid", me.getString("id"), "token", me.getString("token"),
                    "problem_description", "again " + i);
        }
        Thread.sleep(Math.max(0, firstClick + 900 - System.currentTimeMillis()));
        Run.click(feedback.findViewById(R.id.btn_feedback));
        Run.until("the refusal", () -> "You have sent enough feedback today, please try again tomorrow"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private static void waitFor(Class<? extends Activity> cls) throws Exception {
        Run.until(cls.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(cls.getName());
        });
    }

    /** Taps the item that shows this text. */
    private static void clickText(View root, String s) throws Exception {
        View v = find(root, s);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        Run.click(v);
    }

    private static View find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
