package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import appserver.AppServer;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.CustomerServiceWebViewActivity;
import com.pelbelia.main.activity.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The agreement sheet of the phone sign-in: it says what Agree accepts, and Back declines it; the entry screen's customer service. */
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

    @Test
    public void customerServiceOpensFromTheEntryScreen() throws Exception {
        // the entry screen asks the server for the service's address as it opens (run alone, no earlier test started it)
        AppServer.start();
        Activity entry = Run.entry();
        View screen = entry.getWindow().getDecorView();
        // tapped until the service's address has come from the server
        Run.until("the customer service page", () -> tap(screen, "Customer service")
                && Run.started(CustomerServiceWebViewActivity.class));
        Activity service = Run.next();
        String url = service.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(AppServer.start() + "/h5/customerService/index.html"));
        // the page the screen loads (with the language it adds) is the service's own
        String page = Run.get(shadowOf(Run.page(service)).getLastLoadedUrl());
        assertTrue(page, page.contains("<h1>Customer service</h1>"));
        Run.close(service);
        Run.close(entry);
    }

    /** A tap on the words as a person makes it: the nearest of their parents that takes clicks, if it has a size. */
    private static boolean tap(View screen, String words) {
        View v = Run.text(screen, words);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.getHeight() > 0 && v.performClick();
    }
}
