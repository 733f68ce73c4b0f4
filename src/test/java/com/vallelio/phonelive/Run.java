package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import appserver.AppServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

/** What the tests share: the server stand-in, calls to it as another device would, and the main looper. */
final class Run {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /** The test (class.method) that the screens in STARTED belong to. */
    private static String test;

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

    /** Calls a service as the given account ({id, token, ...}) would, with its uid and token. */
    static JSONObject call(JSONObject user, String service, String... keyValues) throws Exception {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = user.getString("id");
        all[2] = "token";
        all[3] = user.getString("token");
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(service, all);
    }

    /** The account as the server holds it (User.getBaseInfo). */
    static JSONObject baseInfo(JSONObject user) throws Exception {
        return call(user, "User.getBaseInfo").getJSONArray("info").getJSONObject(0);
    }

    /** The stream of the anchor's live room, as the server gives it. */
    static String stream(JSONObject anchor) throws Exception {
        return call(anchor, "Live.getLiveInfo", "liveuid", anchor.getString("id")).getJSONArray("info").getJSONObject(0)
                .getString("stream");
    }

    /** The account's gold beans as the server holds them. */
    static long gold(JSONObject user) throws Exception {
        return call(user, "User.getUserBalance").getJSONArray("info").getJSONObject(0).getLongValue("gold");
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
        closeEarlierScreens();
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
    static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!onMain(condition)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Each test starts as a person opening the app anew: the screens an earlier test left open are
     * closed first, so that their rooms, players and late answers don't reach this test.
     */
    private static void closeEarlierScreens() throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        String now = StackWalker.getInstance().walk(frames -> frames.filter(f -> f.getClassName().startsWith("com.vallelio.phonelive."))
                .reduce((inner, outer) -> outer).map(f -> f.getClassName() + "." + f.getMethodName()).orElse(""));
        if (!now.equals(test)) {
            test = now;
            restartFrames();
            // FileProvider keeps each authority's folders for the process, and each test has new app folders
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
            for (ActivityController<?> controller : new ArrayList<>(STARTED)) {
                try {
                    close(controller.get());
                } catch (IllegalStateException e) {
                    // onDestroy has run; the window's scheduled drawing went with Robolectric's reset of the looper between tests
                }
            }
        }
    }

    /**
     * Robolectric's reset between tests can empty the main queue just after a window of the last test scheduled a
     * frame: the choreographer then waits for a frame that no message brings, and a window's drawing barrier holds
     * back every later message (postSync: "Runnable is not in the queue"). When so, the choreographer is reset once
     * more, as Robolectric does between tests, and the barriers left are lifted.
     */
    private static void restartFrames() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] failure = new Object[1];
        Handler.createAsync(Looper.getMainLooper()).post(() -> {
            try {
                Choreographer frames = Choreographer.getInstance();
                Handler handler = (Handler) field(Choreographer.class, "mHandler").get(frames);
                Runnable vsync = (Runnable) field(Choreographer.class, "mDisplayEventReceiver").get(frames);
                if ((boolean) field(Choreographer.class, "mFrameScheduled").get(frames) && !handler.hasCallbacks(vsync)
                        && !handler.hasMessages(0) && !handler.hasMessages(1)) {
                    Method reset = Class.forName("org.robolectric.shadows.ShadowPausedChoreographer").getDeclaredMethod("resetChoreographers");
                    reset.setAccessible(true);
                    reset.invoke(null);
                    MessageQueue queue = Looper.myQueue();
                    for (Message m = (Message) field(MessageQueue.class, "mMessages").get(queue); m != null; ) {
                        Message next = (Message) field(Message.class, "next").get(m);
                        if (m.getTarget() == null) {
                            queue.removeSyncBarrier(m.arg1);
                        }
                        m = next;
                    }
                }
            } catch (Exception e) {
                failure[0] = e;
            }
            done.countDown();
        });
        done.await();
        if (failure[0] != null) {
            throw (Exception) failure[0];
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Whether the activity the app asked to start last is of this class. */
    static boolean started(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(cls.getName());
    }

    /** Starts the activity that the app asked to start last; one started to clear the task first closes the others, as Android does. */
    @SuppressWarnings("unchecked")
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<?> controller : new ArrayList<>(STARTED)) {
                close(controller.get());
            }
        }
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

    /**
     * Closes the screen through onDestroy, as a person leaving it does (Robolectric's finish() stops short). Called on the
     * main thread (from a subscriber), it closes at once: waiting there for the looper would run a test's pending code
     * out of turn.
     */
    static void close(Activity activity) throws Exception {
        Callable<Object> close = () -> {
            for (Iterator<ActivityController<?>> it = STARTED.iterator(); it.hasNext(); ) {
                ActivityController<?> controller = it.next();
                if (controller.get() == activity) {
                    it.remove();
                    activity.finish();
                    controller.pause().stop().destroy();
                }
            }
            return null;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close.call();
        } else {
            onMain(close);
        }
    }

    /** Whether a visible text under v contains s. */
    static boolean shows(View v, String s) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return walk(() -> shows(v, s));
        }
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

    /** Signed out, as on a fresh install (other tests in this run sign in), the launcher's entry screen. */
    static Activity entry() throws Exception {
        onMain(() -> {
            CommonAppConfig.getInstance().clearLoginInfo();
            return null;
        });
        start(LauncherActivity.class, null);
        Activity entry = next();
        assertTrue(entry instanceof EntryActivity);
        return entry;
    }

    /** Signs the account in on this device as the sign-in screens do, and waits for its base info. */
    static void signIn(JSONObject me) throws Exception {
        onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(
                    new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
    }

    /** With the main screen up, opens the anchor's room as its home list does: checks it, then opens it with its LiveBean. */
    static Activity openRoom(JSONObject me, String liveUid) throws Exception {
        LiveBean bean = JSON.parseObject(call(me, "Live.getLiveInfo", "liveuid", liveUid)
                .getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = call(me, "Live.checkLive", "liveuid", liveUid, "stream", bean.getStream())
                .getJSONArray("info").getJSONObject(0);
        onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        return next();
    }

    /** Signs the account in and opens the anchor's ready screen from the main screen's "+", then Live. */
    static Activity readyScreen(JSONObject me) throws Exception {
        return readyScreen(me, LiveSwAnchorActivity.class);
    }

    /** The same, where the server's SDK answer opens this anchor screen. */
    static Activity readyScreen(JSONObject me, Class<? extends Activity> anchorScreen) throws Exception {
        signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(LauncherActivity.class, null);
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        click(main.findViewById(R.id.btn_start));
        until("the start sheet", () -> dialog(main, "MainStartDialogFragment") != null);
        click(dialog(main, "MainStartDialogFragment").findViewById(R.id.btn_live));
        until("the anchor screen", () -> started(anchorScreen));
        return next();
    }

    /** On the ready screen: a title, the first class, start, then start in the settings sheet; waits for the room's view. */
    static void goLive(Activity anchor, String title) throws Exception {
        onMain(() -> {
            ((EditText) anchor.findViewById(R.id.edit_title)).setText(title);
            return null;
        });
        click(anchor.findViewById(R.id.btn_live_class));
        until("the live classes", () -> dialog(anchor, "LiveRoomTypeDialogFragment") != null
                && ((RecyclerView) dialog(anchor, "LiveRoomTypeDialogFragment").findViewById(R.id.recyclerView)).getChildCount() > 0);
        click(((RecyclerView) dialog(anchor, "LiveRoomTypeDialogFragment").findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        click(anchor.findViewById(R.id.btn_start_live));
        until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        click(anchor.findViewById(R.id.live_open_ok));
        until("the room's view", () -> shows(anchor.getWindow().getDecorView(), "Link mic")
                && anchor.findViewById(R.id.btn_function).isShown());
    }

    /** Ends the live as the back key and its confirmation do; waits for the end view. */
    static void endLive(Activity anchor) throws Exception {
        onMain(() -> {
            anchor.onBackPressed();
            return null;
        });
        until("the end confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        until("the end view", () -> shows(anchor.getWindow().getDecorView(), "Back to home"));
    }

    /** Three minutes of the live anchor's greeter with no lines, then the anchor adds one: the room shows it; ends the live. */
    static void greeterSaysALineAddedLater(JSONObject me, Activity anchor, String line) throws Exception {
        for (int i = 0; i < 18; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(100);
        }
        call(me, "Live.addAiAutomaticSpeech", "type", "3", "content", line);
        for (int i = 0; i < 18 && !shows(anchor.getWindow().getDecorView(), line); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(100);
        }
        until("the greeter's line", () -> shows(anchor.getWindow().getDecorView(), line));
        endLive(anchor);
        close(anchor);
    }

    /** The screen's web view, once it has loaded its page. */
    static WebView page(Activity screen) throws Exception {
        until("the page", () -> find(screen.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        return onMain(() -> find(screen.getWindow().getDecorView(), WebView.class));
    }

    /** The dialog of the dialog fragment shown under the tag, or null. */
    static Dialog dialog(Activity a, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog();
    }

    /** The window on top, where a person sees and taps: the last shown dialog still showing (a popup's own window too), else the activity's. */
    static View top(Activity a) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return a.getWindow().getDecorView();
    }

    /** The first shown view of this class under v, or null. */
    static <T extends View> T find(View v, Class<T> cls) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return walk(() -> find(v, cls));
        }
        if (cls.isInstance(v) && v.isShown()) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first visible view under v with this id, or null. */
    static View find(View v, int id) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return walk(() -> find(v, id));
        }
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view under v whose text is exactly s, or null. */
    static View text(View v, String s) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return walk(() -> text(v, s));
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view walkers read the views on the main thread, where a list may be laying out its rows at the time. */
    private static <T> T walk(Callable<T> code) {
        try {
            return onMain(code);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the text under root, then taps it or the nearest of its parents that takes clicks. */
    static void clickText(View root, String s) throws Exception {
        until(s, () -> text(root, s) != null);
        View v = text(root, s);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Taps a link to the app's own page, then one to another site. */
    static void followLinks(WebView web) throws Exception {
        String own = CommonAppConfig.HOST + "/h5/signIn/index.html?from=link";
        String other = "https://example.com/news";
        onMain(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        onMain(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }
}
