package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

/** What the tests share: the server stand-in, calls to it as another device would, and the main looper. */
final class Run {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Run() {
    }

    /** Calls a service as another client would; returns the answer's data ({code, msg, info}). */
    static JSONObject call(String service, String... keyValues) throws Exception {
        StringBuilder url = new StringBuilder(AppServer.start()).append("/api/public/?service=").append(service);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            url.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        return JSON.parseObject(get(url.toString())).getJSONObject("data");
    }

    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Sets a phone account's password with a code, as FindPwdActivity does after the captcha. */
    static void register(String phone, String pass) throws Exception {
        Matcher m = Pattern.compile("data-ticket=\"([^\"]*)\" data-randstr=\"([^\"]*)\"")
                .matcher(get(AppServer.start() + "/h5/live/TCaptcha.html"));
        assertTrue(m.find());
        String code = call("Login.getCode", "mobile", phone, "ticket", m.group(1), "randstr", m.group(2))
                .getJSONArray("info").getJSONObject(0).getString("code");
        call("Login.userFindPass", "user_login", phone, "code", code, "user_pass", pass, "user_pass2", pass);
    }

    /** Signs in through a third-party id as another device; returns {id, token, ...}. */
    static JSONObject thirdParty(String openid, String nick) throws Exception {
        return call("Login.userLoginByThird", "openid", openid, "type", "qq", "nicename", nick)
                .getJSONArray("info").getJSONObject(0);
    }

    /** Runs the code on the main thread (the app's crash capture keeps its looper on a thread of its own). */
    static <T> T onMain(Callable<T> code) throws Exception {
        Object[] result = new Object[2];
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).postSync(() -> {
            try {
                result[0] = code.call();
            } catch (Throwable e) {
                result[1] = e;
            }
        });
        if (result[1] instanceof Exception) {
            throw (Exception) result[1];
        } else if (result[1] != null) {
            throw (Error) result[1];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    static void click(View v) throws Exception {
        onMain(v::performClick);
    }

    /** Runs the main looper until the condition, checked on the main thread, holds. */
    static void until(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!onMain(condition::getAsBoolean)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app asked to start last. */
    @SuppressWarnings("unchecked")
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static <A extends Activity> A start(Class<A> cls, Intent intent) throws Exception {
        return onMain(() -> {
            ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
            STARTED.add(controller);
            return controller.get();
        });
    }

    /** Closes the screen through onDestroy, as a person leaving it does (Robolectric's finish() stops short). */
    static void close(Activity activity) throws Exception {
        onMain(() -> {
            for (Iterator<ActivityController<?>> it = STARTED.iterator(); it.hasNext(); ) {
                ActivityController<?> controller = it.next();
                if (controller.get() == activity) {
                    it.remove();
                    activity.finish();
                    controller.pause().stop().destroy();
                }
            }
            return null;
        });
    }

    /** Whether a visible text under v contains s. */
    static boolean shows(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
