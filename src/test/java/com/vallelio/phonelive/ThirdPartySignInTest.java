/*
 * Tests sign-in through the Twitter button. The test creates an anchor's room, gets to the entry
 * screen and checks whether the fixed Twitter user exists yet. Clicking the button shows a captcha
 * WebView; the ticket and randstr are read from the page and passed to jsBridge.getData as the
 * page's script would. Started intents are collected until MainActivity, and on a first login the
 * audience room, have been requested. It then checks the new token, the user's nickname and that
 * the entry screen finishes. The recorded intents are used to start those screens for display.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Twitter button: the captcha page, its answer through the page's JavaScript interface, then the sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartySignInTest {

    /**
     * Held as a class name and loaded with Class.forName when needed.
     */
    private static final String AUDIENCE = "com.pelbelia.live.activity.LiveAudienceActivity";

    /**
     * Returns the first intent whose component has this class name, or null if there is none; each
     * intent is expected to carry a component.
     */
    private static Intent started(List<Intent> started, String cls) {
        for (Intent i : started) {
            if (i.getComponent().getClassName().equals(cls)) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void twitterSignInPassesTheCaptchaAndOpensTheMainScreen() throws Exception {
        JSONObject anchor = Run.thirdParty("anchor-" + System.nanoTime(), "Anchor Tom");
        // This form of Run.call passes uid and token as plain parameters instead of an account
        // object.
        Run.call("Live.newcreateRoom", "uid", anchor.getString("id"), "token", anchor.getString("token"),
                "title", "Morning show", "liveclassid", "5");
        Run.start(LauncherActivity.class, null);
        Activity entry = Run.next();
        if (!(entry instanceof EntryActivity)) {
            // another test in this JVM left a login behind
            entry = Run.start(EntryActivity.class, null);
        }
        // the stand-in signs in one fixed Twitter user: its first login takes the random-anchor path
        boolean firstLogin = Run.call("Home.newSearch", "jian_key", "Twitter User").getJSONArray("info").isEmpty();
        // If no one was signed in this may be null; the later inequality check still holds then.
        String oldToken = CommonAppConfig.getInstance().getToken();
        Run.click(entry.findViewById(R.id.lt_btn_twitter));

        WebView web = entry.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.webview_container).getVisibility());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(CommonAppConfig.HOST + "/h5/live/TCaptcha.html"));
        // The two attributes must appear adjacent and in this order for the pattern to match.
        Matcher m = Pattern.compile("data-ticket=\"([^\"]*)\" data-randstr=\"([^\"]*)\"").matcher(Run.get(url));
        assertTrue(m.find());
        // the page's script answers through the interface, off the main thread as a WebView does
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        bridge.getClass().getMethod("getData", String.class, String.class).invoke(bridge, m.group(1), m.group(2));

        // getNextStartedActivity removes each intent it returns, so they are kept here across the
        // repeated checks; without the list, an intent read in an earlier check would be lost.
        List<Intent> started = new ArrayList<>();
        Run.until(firstLogin ? "the main screen and the random anchor's room" : "the main screen", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(next);
            }
            return started(started, MainActivity.class.getName()) != null
                    && (!firstLogin || started(started, AUDIENCE) != null);
        });
        String token = CommonAppConfig.getInstance().getToken();
        // A non-empty token different from the earlier one shows that this sign-in set it.
        assertTrue(token.length() > 0 && !token.equals(oldToken));
        JSONObject me = Run.call("User.getBaseInfo", "uid", CommonAppConfig.getInstance().getUid(), "token", token)
                .getJSONArray("info").getJSONObject(0);
        assertEquals("Twitter User", me.getString("user_nicename"));
        // The entry screen must close itself once it hands on to the main screen.
        assertTrue(entry.isFinishing());
        // The recorded intent is reused, so the main screen starts with the same extras the app
        // sent.
        Start.show(Run.start(MainActivity.class, started(started, MainActivity.class.getName())));
        if (firstLogin) {
            Start.show(Run.start(Class.forName(AUDIENCE).asSubclass(Activity.class), started(started, AUDIENCE)));
        }
    }
}
