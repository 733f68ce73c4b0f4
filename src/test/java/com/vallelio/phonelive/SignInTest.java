/*
 * Drives the app's start with Robolectric against the server. The first test creates another
 * account's live room, registers a phone account and signs in, first with a wrong password and
 * then the right one. It then waits for that room on the home list and checks that a new launch
 * goes straight to the main screen. The second test logs the same openid in twice, so this
 * device's stored token is replaced. A base-info request then brings up the sign-out notice, which
 * leads back to sign-in with the token cleared. The helpers share no state: each reads views of
 * the activity it is given.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.LoginInvalidActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.adapter.MainHomeLiveAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start chain: launcher, the sign-in screens, and the main screen with the server's rooms. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    /** From the launcher to the phone sign-in screen, as a person taps through it. */
    private static LoginActivity openPhoneSignIn() throws Exception {
        // The launcher's phone button comes first; the agreement sheet and then the sign-in screen
        // follow from it.
        Activity entry = Run.entry();
        Run.click(entry.findViewById(R.id.btn_phone));
        // The sheet is looked up by the name "LoginTipsDialog"; its agree button can only be
        // clicked once the sheet exists.
        Run.until("the agreement sheet", () -> Run.dialog(entry, "LoginTipsDialog") != null);
        Run.click(Run.dialog(entry, "LoginTipsDialog").findViewById(R.id.btn_agree));
        // The cast expects the agreed sheet to have started LoginActivity; any other screen ends
        // the test with a ClassCastException.
        return (LoginActivity) Run.next();
    }

    private static void signIn(LoginActivity login, String phone, String pass) throws Exception {
        // Both fields are set and the button clicked inside one main-thread block, so the click
        // reads the new phone and password.
        Run.onMain(() -> {
            ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.edit_pwd)).setText(pass);
            return login.findViewById(R.id.btn_login).performClick();
        });
    }

    /** Whether the home list holds a room with this title; if not, scrolls to its end, as a person looks further down. */
    private static boolean homeHolds(View v, String title) {
        // Only a RecyclerView backed by MainHomeLiveAdapter is searched; title is the receiver of
        // equals, so a room with a null title is simply no match.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainHomeLiveAdapter) {
            for (LiveBean room : ((MainHomeLiveAdapter) ((RecyclerView) v).getAdapter()).getList()) {
                if (title.equals(room.getTitle())) {
                    return true;
                }
            }
            // The scroll's effect is not checked here; a later call of the repeated condition sees
            // the list again after it has moved down by 10000 pixels.
            v.scrollBy(0, 10_000);
        }
        // A RecyclerView is also a ViewGroup, so its rows are searched depth-first after it, as is
        // every other view in the tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (homeHolds(((ViewGroup) v).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void phoneSignInShowsAnotherAccountsRoomAndIsKept() throws Exception {
        // nanoTime keeps the openid unique, so accounts left on the server by earlier runs are not
        // reused.
        JSONObject anchor = Run.thirdParty("anchor-" + System.nanoTime(), "Anchor Ann");
        Run.call(anchor, "Live.newcreateRoom", "title", "Evening show", "liveclassid", "5");
        // The phone is "139" followed by the remainder, without zero padding: nanoTime
        // 12345678901234 gives 78901234 and "13978901234", while a remainder of 1234 gives the
        // shorter "1391234".
        String phone = "139" + (System.nanoTime() % 100_000_000L);
        Run.register(phone, "secret1");
        LoginActivity login = openPhoneSignIn();

        // A wrong password must leave the account usable, so the right password is tried on the
        // same screen afterwards.
        signIn(login, phone, "wrong-one");
        // the refusal's own toast: a late toast of an earlier screen may come first
        Run.until("the server's refusal", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));

        signIn(login, phone, "secret1");
        Run.until("the main screen", () -> Run.started(MainActivity.class));
        // A non-empty token after the sign-in is what lets the later launch skip sign-in.
        assertTrue(CommonAppConfig.getInstance().getToken().length() > 0);
        Activity main = Run.next();
        Start.show(main);
        Run.until("the anchor's room on the home list", () -> homeHolds(main.getWindow().getDecorView(), "Evening show"));

        // a second start with the stored uid and token goes straight to the main screen
        Run.start(LauncherActivity.class, null);
        // The launcher reads the stored login and hands on to MainActivity instead of the entry
        // screen.
        assertEquals(MainActivity.class, Run.next().getClass());
    }

    @Test
    public void signingInOnAnotherDeviceSignsThisOneOut() throws Exception {
        // The same openid is logged in twice below; the second login gives this account a new
        // token, so the one stored on the device is out of date.
        String openid = "twice-" + System.nanoTime();
        JSONObject me = Run.thirdParty(openid, "Twice Tom");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            // Clearing the queue of started activities ensures the activity peeked below comes
            // only from the base-info reply.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            return null;
        });
        Run.thirdParty(openid, "Twice Tom");
        Run.onMain(() -> {
            // The request goes out with the stored, now replaced token; the server's reply is what
            // starts the sign-out notice.
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the sign-out notice", () ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity notice = Run.next();
        assertTrue(notice instanceof LoginInvalidActivity);
        assertTrue(Run.shows(notice.getWindow().getDecorView(), "log in again"));
        Run.click(notice.findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class, Run.next().getClass());
        // Either a null or an empty token counts as signed out.
        assertTrue(CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty());
    }
}
