/*
 * Robolectric tests that walk the app's real screens and then confirm the outcome through Run.call
 * requests to the API. Screen work goes through Run: onMain for main-thread steps, click, until to
 * wait on a named condition, and next for the latest started Activity. Each test makes its own
 * accounts from System.nanoTime so they do not meet accounts from earlier runs. The helpers chain:
 * typeTextedCode presses the code button, passCaptcha answers the web view through its jsBridge,
 * and the texted code is typed once the countdown has started.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import appserver.Account;
import appserver.AppServer;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.BindUserActivity;
import com.pelbelia.main.activity.FansActivity;
import com.pelbelia.main.activity.FindPwdActivity;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.RecommendActivity;
import com.pelbelia.main.activity.UserHomeActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The account beyond signing in: a forgotten password set anew, and a user's page reached from the fans list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * Sets the EditText on the main thread; the lambda returns null because the task given to
     * Run.onMain yields a value.
     */
    private static void type(Activity a, int id, String text) throws Exception {
        Run.onMain(() -> {
            ((EditText) a.findViewById(id)).setText(text);
            return null;
        });
    }

    /**
     * Reads the TextView directly, without a hop to the main thread.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Passes the captcha shown in the web view as its page's script does: through the page's JavaScript interface. */
    private static void passCaptcha(WebView web) throws Exception {
        // AppServer is started before the captcha page's content is fetched and its bridge is
        // called.
        AppServer.start();
        // The ticket and random string are read from the page at the URL the web view last loaded;
        // assertTrue fails the test when the page lacks them.
        Matcher m = Pattern.compile("data-ticket=\"([^\"]*)\" data-randstr=\"([^\"]*)\"")
                .matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        // The object registered as jsBridge is called by reflection, as its type is not visible
        // here; getData(ticket, randstr) is the call the page's own script would make.
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        bridge.getClass().getMethod("getData", String.class, String.class).invoke(bridge, m.group(1), m.group(2));
    }

    /** Asks for a code on a screen with a phone field, a code button and its captcha, and types the code texted. */
    private static void typeTextedCode(Activity a, String phone) throws Exception {
        type(a, R.id.edit_phone, phone);
        Run.click(a.findViewById(R.id.btn_code));
        WebView web = a.findViewById(R.id.webview);
        // Pressing the code button must bring up the captcha before any code is sent.
        assertEquals(View.VISIBLE, web.getVisibility());
        passCaptcha(web);
        // A disabled code button shows the code went out and its countdown is running.
        Run.until("the code's countdown", () -> !a.findViewById(R.id.btn_code).isEnabled());
        // the phone typed again while the countdown runs leaves the code button off
        type(a, R.id.edit_phone, phone);
        assertTrue(!a.findViewById(R.id.btn_code).isEnabled());
        // Account.textedCode looks up the code texted to this phone, so no message is read.
        type(a, R.id.edit_code, Account.textedCode(phone));
    }

    @Test
    public void forgottenPasswordIsSetWithATextedCodeAndSignsIn() throws Exception {
        // "138" plus the last eight digits of nanoTime, e.g. 123456789012 % 100000000 = 56789012
        // gives 13856789012; a remainder below 10000000 gives a shorter number.
        String phone = "138" + (System.nanoTime() % 100_000_000L);
        Run.register(phone, "oldpass1");
        // Signs out the account just registered, so LoginActivity starts with no user.
        Run.onMain(() -> {
            CommonAppConfig.getInstance().clearLoginInfo();
            return null;
        });
        Activity login = Run.start(LoginActivity.class, null);
        Run.click(login.findViewById(R.id.btn_forget_pwd));
        Activity find = Run.next();
        assertTrue(find instanceof FindPwdActivity);

        typeTextedCode(find, phone);
        // a password too short is refused, and the code still holds
        type(find, R.id.edit_pwd_1, "new1");
        type(find, R.id.edit_pwd_2, "new1");
        Run.click(find.findViewById(R.id.btn_register));
        // The refusal arrives as a toast, and the screen stays open, so the same code is reused
        // for the valid password.
        Run.until("the refusal", () -> ShadowToast.showedToast("The password needs 6 to 20 characters"));
        type(find, R.id.edit_pwd_1, "newpass1");
        type(find, R.id.edit_pwd_2, "newpass1");
        Run.click(find.findViewById(R.id.btn_register));
        // Success goes straight to MainActivity, and both FindPwdActivity and LoginActivity must
        // be finishing.
        Run.until("the main screen", () -> Run.started(MainActivity.class));
        assertTrue(find.isFinishing() && login.isFinishing());
        String token = CommonAppConfig.getInstance().getToken();
        // The saved uid and token must belong to this phone's account, which shows the reset also
        // signed it in.
        assertEquals(phone, Run.call("User.getBaseInfo", "uid", CommonAppConfig.getInstance().getUid(), "token", token)
                .getJSONArray("info").getJSONObject(0).getString("mobile"));
        // The old password now fails with code 1001, so the reset replaced it.
        assertEquals(1001, Run.call("Login.userLogin", "user_login", phone, "user_pass", "oldpass1").getIntValue("code"));
        // Run.next here is the MainActivity started by the reset.
        Run.close(Run.next());
    }

    @Test
    public void lineSignInWithoutAPhoneBindsOneAndEntersAsANewUser() throws Exception {
        // Makes a LINE user without a phone go through binding; the finally block resets it so
        // later tests see the default.
        Account.phoneRequired = true;
        try {
            Activity entry = Run.entry();
            Run.click(entry.findViewById(R.id.btn_line));
            passCaptcha(entry.findViewById(R.id.webview));
            // LINE sign-in first passes the captcha and only then starts the LINE screen for a
            // result.
            Run.until("the LINE sign-in", () -> shadowOf(entry).peekNextStartedActivityForResult() != null);
            Run.onMain(() -> {
                // the LINE screen answers for a user who accepts
                shadowOf(entry).receiveResult(shadowOf(entry).getNextStartedActivityForResult().intent,
                        Activity.RESULT_OK, new Intent());
                return null;
            });
            // With no phone on the account, the app opens BindUserActivity rather than the main
            // screen.
            Run.until("the bind screen", () -> Run.started(BindUserActivity.class));
            Activity bind = Run.next();

            String phone = "137" + (System.nanoTime() % 100_000_000L);
            typeTextedCode(bind, phone);
            type(bind, R.id.edit_pwd_1, "linepass1");
            type(bind, R.id.edit_pwd_2, "linepass1");
            Run.click(bind.findViewById(R.id.btn_register));
            // A new user reaches RecommendActivity first, and btn_enter there leads on to
            // MainActivity.
            Run.until("the new user's recommendations", () -> Run.started(RecommendActivity.class));
            Activity recommend = Run.next();
            assertTrue(bind.isFinishing());
            JSONObject me = Run.call("User.getBaseInfo", "uid", CommonAppConfig.getInstance().getUid(),
                    "token", CommonAppConfig.getInstance().getToken()).getJSONArray("info").getJSONObject(0);
            // The nickname comes from the LINE sign-in and the mobile from the bind, both on one
            // account.
            assertEquals("LINE User", me.getString("user_nicename"));
            assertEquals(phone, me.getString("mobile"));
            Run.click(recommend.findViewById(R.id.btn_enter));
            assertTrue(Run.started(MainActivity.class));
            Run.close(Run.next());
            Run.close(entry);
        } finally {
            Account.phoneRequired = false;
        }
    }

    @Test
    public void aFanSeenOnMyFansListIsFollowedBackFromTheirPage() throws Exception {
        // Two fresh third-party accounts; the fan follows me through the API, so my fans list
        // holds exactly this one entry.
        JSONObject fan = Run.thirdParty("fan-" + System.nanoTime(), "Fan Fay");
        JSONObject me = Run.thirdParty("star-" + System.nanoTime(), "Star Sam");
        Run.call("User.setAttents", "uid", fan.getString("id"), "token", fan.getString("token"), "touid", me.getString("id"));
        Run.onMain(() -> {
            // Signs in as me, and clears the record of started activities so starts from earlier
            // tests are not taken for this test's.
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            return null;
        });
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("my name on Me", () -> Run.shows(main.findViewById(R.id.container), "Star Sam"));

        // my avatar opens my own page, whose fans count opens the fans list
        Run.click(main.findViewById(R.id.avatar));
        Run.until("my page", () -> Run.started(UserHomeActivity.class));
        Activity mine = Run.next();
        // The fans count loads after the page opens, so it is waited for rather than read at once.
        Run.until("my fans count", () -> text(mine, R.id.fans).equals("1"));
        // On one's own page the follow button is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.btn_follow).getVisibility());
        Run.click(mine.findViewById(R.id.btn_fans));
        Run.until("the fans list", () -> Run.started(FansActivity.class));
        Activity fans = Run.next();
        Run.until("the fan on the list", () -> Run.shows(fans.getWindow().getDecorView(), "Fan Fay"));
        Run.click(row(fans.getWindow().getDecorView(), "Fan Fay"));

        Run.until("the fan's page", () -> Run.started(UserHomeActivity.class));
        Activity home = Run.next();
        Run.until("the fan's name", () -> text(home, R.id.name).equals("Fan Fay"));
        assertEquals("0", text(home, R.id.fans));
        assertEquals("1", text(home, R.id.follows));
        assertEquals("Follow", text(home, R.id.btn_follow));
        Start.show(home);
        Run.click(home.findViewById(R.id.btn_follow));
        Run.until("following", () -> text(home, R.id.btn_follow).equals("Following"));
        // Following raises the fan's count to 1 on screen, and the API confirms isattention "1"
        // from my side.
        assertEquals("1", text(home, R.id.fans));
        assertEquals("1", Run.call("User.getUserBaseinfo", "uid", me.getString("id"), "token", me.getString("token"),
                "touid", fan.getString("id")).getJSONArray("info").getJSONObject(0).getString("isattention"));
        // Screens are closed from the last opened back to the first.
        Run.close(home);
        Run.close(fans);
        Run.close(mine);
        Run.close(main);
    }

    /** The list row that shows the text. */
    private static View row(View v, String s) {
        // A RecyclerView's direct child that shows the text is returned as the row itself, not the
        // inner TextView, so the click lands on the row.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (Run.shows(((RecyclerView) v).getChildAt(i), s)) {
                    return ((RecyclerView) v).getChildAt(i);
                }
            }
        }
        // Otherwise the search goes depth first through children; the first match in child order
        // wins, and null means nothing shows the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), s);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
