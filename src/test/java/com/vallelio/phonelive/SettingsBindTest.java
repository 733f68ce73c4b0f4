/*
 * Checks the settings list's update row and phone-bind row against the test server. The app
 * reports version 1.0, first with no newer release and then after Misc.release publishes 1.2. For
 * the bind, the test fills BindUserActivity, passes the captcha through the web view's jsBridge,
 * and types the code that Account.textedCode gives for the number before submitting. CloseOnBind,
 * registered on EventBus just before the submit, closes the bind screen when EditProfileEvent
 * arrives. The finally block clears the release and APKManager's stored version so later tests see
 * no newer version.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import appserver.Account;
import appserver.AppServer;
import appserver.Misc;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.views.APKUpdateCustomPopup;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.BindUserActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.main.event.EditProfileEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Settings: the update row (up to date, then a newer release offered), and the bind row after a phone is bound from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsBindTest {

    @Test
    public void updateRowAndBindRowFollowTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The version is set on the shadow package manager before anything starts, so the app
        // reads its own version as 1.0 when comparing with the server.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        JSONObject me = Run.thirdParty("setbind-" + System.nanoTime(), "Bina");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Activity settings = openSettings(main);
        View list = settings.findViewById(R.id.recyclerView);
        Run.until("the update row", () -> Run.shows(list, "Check for updates") && Run.shows(list, "Up to date"));
        Run.clickText(list, "Check for updates");
        // With no release published, checking for updates answers with the "Up to date" toast.
        Run.until("the answer", () -> "Up to date".equals(ShadowToast.getTextOfLatestToast()));

        // a first bind from the bind row, then the row opens the change form with the new number
        Run.clickText(list, "Bind phone number");
        Activity bind = Run.next();
        // isBind is "0" for a first bind; the second visit checks for "1", the change form.
        assertEquals("0", bind.getIntent().getStringExtra("isBind"));
        // nanoTime % 100_000_000 gives up to eight digits. For example, nanoTime 123456789012
        // leaves 56789012, so the phone is "13656789012"; a remainder with fewer digits gives a
        // shorter number.
        String phone = "136" + (System.nanoTime() % 100_000_000L);
        type(bind, R.id.edit_phone, phone);
        Run.click(bind.findViewById(R.id.btn_code));
        passCaptcha(bind.findViewById(R.id.webview));
        // The code button turning disabled marks the start of its countdown, which is taken as the
        // code having been sent.
        Run.until("the code's countdown", () -> !bind.findViewById(R.id.btn_code).isEnabled());
        type(bind, R.id.edit_code, Account.textedCode(phone));
        type(bind, R.id.edit_pwd_1, "bindpass1");
        type(bind, R.id.edit_pwd_2, "bindpass1");
        // The subscriber must be registered before the submit so it cannot miss the event.
        EventBus.getDefault().register(new CloseOnBind(bind));
        Run.click(bind.findViewById(R.id.btn_register));
        // Both must hold: the bind screen is destroyed, and the settings row shows the new number.
        Run.until("the bound number on the row", () -> bind.isDestroyed() && Run.shows(list, phone));
        Run.clickText(list, "Bind phone number");
        Activity change = Run.next();
        assertTrue(change instanceof BindUserActivity);
        assertEquals("1", change.getIntent().getStringExtra("isBind"));
        Run.until("the bound number", () -> Run.shows(change.getWindow().getDecorView(), phone));
        Run.close(change);
        Run.close(settings);
        Run.close(main);

        // Publishing 1.2 makes the next main screen offer the update. The try/finally keeps the
        // release from outliving this test.
        Misc.release("1.2", "Faster rooms");
        try {
            MainActivity main2 = Run.start(MainActivity.class, null);
            Run.until("the update offer", () -> Run.find(main2.getWindow().getDecorView(), APKUpdateCustomPopup.class) != null);
            // The update offer is answered with a back press on the main thread before the
            // settings are opened again.
            Run.onMain(() -> {
                main2.onBackPressed();
                return null;
            });
            Activity settings2 = openSettings(main2);
            View list2 = settings2.findViewById(R.id.recyclerView);
            Run.until("the new version on the row", () -> Run.shows(list2, "New version available"));
            Run.clickText(list2, "Check for updates");
            Run.until("the offer from the settings", () -> Run.find(settings2.getWindow().getDecorView(), APKUpdateCustomPopup.class) != null);
            Start.show(settings2);
            Run.close(settings2);
            Run.close(main2);
        } finally {
            Misc.release("", "");
            APKManager.get().setApkVer("");
        }
    }

    /** Destroys the bind screen as it tells of the bind, before the settings' reload is answered, as a device destroys a finished screen. */
    public static final class CloseOnBind {
        private final Activity bind;

        CloseOnBind(Activity bind) {
            this.bind = bind;
        }

        /**
         * EventBus delivers higher priorities first, so priority -1 lets default-priority
         * subscribers handle the event before this one. Unregistering first makes it act on a
         * single event only.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onEditProfileEvent(EditProfileEvent e) throws Exception {
            EventBus.getDefault().unregister(this);
            Run.close(bind);
        }
    }

    private static Activity openSettings(Activity main) throws Exception {
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the settings button on Me", () -> main.findViewById(R.id.rt_setting) != null);
        Run.click(main.findViewById(R.id.rt_setting));
        Activity settings = Run.next();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    private static void type(Activity a, int id, String text) throws Exception {
        Run.onMain(() -> {
            ((EditText) a.findViewById(id)).setText(text);
            return null;
        });
    }

    /** Passes the captcha in the web view as its page's script does, through the page's JavaScript interface. */
    private static void passCaptcha(WebView web) throws Exception {
        AppServer.start();
        // The page loaded into the web view is fetched. Its data-ticket and data-randstr
        // attributes become the two arguments the page's script would hand to getData.
        Matcher m = Pattern.compile("data-ticket=\"([^\"]*)\" data-randstr=\"([^\"]*)\"")
                .matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        // The bridge object is reached through reflection and getData is invoked on this test
        // thread.
        bridge.getClass().getMethod("getData", String.class, String.class).invoke(bridge, m.group(1), m.group(2));
    }
}
