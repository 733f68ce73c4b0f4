package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The agreement sheet of the phone sign-in: it says what Agree accepts, and Back declines it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginAgreementTest {

    @Test
    public void backDeclinesTheAgreement() throws Exception {
        Activity entry = Run.entry();
        Run.click(entry.findViewById(R.id.btn_phone));
        Run.until("the agreement sheet", () -> Run.dialog(entry, "LoginTipsDialog") != null);
        Dialog sheet = Run.dialog(entry, "LoginTipsDialog");
        assertTrue(Run.shows(sheet.getWindow().getDecorView(), "User Agreement"));
        assertTrue(Run.shows(sheet.getWindow().getDecorView(), "To decline, press Back"));
        assertTrue(Run.text(sheet.getWindow().getDecorView(), "Agree") != null);

        Run.onMain(() -> {
            sheet.onBackPressed();
            return null;
        });
        Run.until("the sheet closed", () -> Run.dialog(entry, "LoginTipsDialog") == null);
        assertTrue("declining opens no sign-in screen", !Run.started(LoginActivity.class));
        Run.close(entry);
    }
}
