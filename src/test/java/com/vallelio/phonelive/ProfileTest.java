package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "Me" tab: the signed-in person's nickname, changed on the edit profile screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void nicknameChangedOnEditProfileIsSavedAndShownOnMe() throws Exception {
        JSONObject me = Run.thirdParty("pat-" + System.nanoTime(), "Pat Old");
        Run.signIn(me);
        // kept as a controller so that the main screen can be paused and resumed around the edit screen
        ActivityController<MainActivity> controller = Run.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = controller.get();
        Run.until("the home tab", () -> main.findViewById(R.id.btn_home).isSelected());

        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the nickname on Me", () -> Run.shows(main.findViewById(R.id.container), "Pat Old"));

        Run.click(main.findViewById(R.id.lt_name));
        Run.onMain(() -> controller.pause().stop());
        Activity edit = Run.next();
        assertTrue(edit instanceof EditProfileActivity);
        assertEquals("Pat Old", ((TextView) edit.findViewById(R.id.name)).getText().toString());

        Run.click(edit.findViewById(R.id.btn_name));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Run.onMain(() -> {
            Run.find(dialog.getWindow().getDecorView(), EditText.class).setText("Pat New");
            return dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        Run.until("the new nickname on the edit screen",
                () -> ((TextView) edit.findViewById(R.id.name)).getText().toString().equals("Pat New"));
        assertEquals("Pat New", Run.baseInfo(me).getString("user_nicename"));

        Run.onMain(() -> {
            edit.finish();
            return controller.restart().resume();
        });
        Run.until("the new nickname on Me", () -> Run.shows(main.findViewById(R.id.container), "Pat New"));
    }
}
