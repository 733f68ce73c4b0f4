package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;
import com.pelbelia.main.activity.LanguageSettingActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MsgSettActivity;
import com.pelbelia.main.activity.SettingActivity;
import okhttp3.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings from the Me tab: a message switch kept by the server, the language, and logging out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void switchLanguageAndSystemMessagesThenLogOut() throws Exception {
        JSONObject me = Run.thirdParty("settings-" + System.nanoTime(), "Sal");
        Run.signIn(me);
        try {
            Run.start(LauncherActivity.class, null);
            Activity main = Run.next();
            Activity settings = openSettings(main, "VIP Center");

            Run.clickText(settings.findViewById(R.id.recyclerView), "Message notifications");
            Activity msg = Run.next();
            assertTrue(msg instanceof MsgSettActivity);
            ImageView system = msg.findViewById(R.id.xt_switch);
            Run.until("the switches from the server", () -> isOn(system));
            Run.click(system);
            assertTrue(!isOn(system));
            // the request goes out on its own thread: the server holds "2" (off) for type 4 soon after
            long end = System.currentTimeMillis() + 5000;
            while (!"2".equals(Run.call("Tx.offlineMsgSwitchDetail", "uid", me.getString("id"), "token", me.getString("token"))
                    .getJSONObject("info").getString("system_msg_switch"))) {
                assertTrue("the switch kept by the server", System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
            Run.onMain(() -> {
                msg.finish();
                return null;
            });

            Run.clickText(settings.findViewById(R.id.recyclerView), "Language");
            Activity language = Run.next();
            assertTrue(language instanceof LanguageSettingActivity);
            Run.clickText(language.getWindow().getDecorView(), "繁體中文");
            Run.click(language.findViewById(R.id.complete));
            Activity main2 = Run.next();
            assertTrue(main2 instanceof MainActivity);
            assertTrue(main.isFinishing() && settings.isFinishing());
            Activity settings2 = openSettings(main2, "貴族中心");
            assertTrue(Run.shows(main2.findViewById(R.id.container), "這個人很懶，什麼也沒留下"));

            // the new main screen has its answers before the person logs out (the home list's hot rooms, coming after
            // it, found no uid to preload them under and stopped the app); asked twice, as an answer may ask again
            Run.until("the screens' answers", SettingsTest::answered);
            Run.until("the screens' answers", SettingsTest::answered);
            Run.click(settings2.findViewById(R.id.btn_logout));
            assertTrue(Run.next() instanceof EntryActivity);
            assertTrue(TextUtils.isEmpty(CommonAppConfig.getInstance().getToken()));
        } finally {
            IMLoginManager.get(null).setLanguage(true);
        }
    }

    @Test
    public void followNoticesTurnedOffShowOffWhenTheSwitchesOpen() throws Exception {
        JSONObject me = Run.thirdParty("settings-follow-" + System.nanoTime(), "Sue");
        JSONObject anchor = Run.thirdParty("settings-anchor-" + System.nanoTime(), "Ada");
        Run.signIn(me);
        Run.call(me, "User.setAttents", "touid", anchor.getString("id"));
        // the notices of the followed anchors going live, turned off on another device
        Run.call(me, "Tx.setBeginShowMsgSwitch", "status", "2", "isAll", "1", "liveuid", "");
        Activity msg = Run.start(MsgSettActivity.class, null);
        RecyclerView follows = msg.findViewById(R.id.follow_list);
        Run.until("the switches from the server", () -> follows.getAdapter() != null);
        assertTrue(!isOn(msg.findViewById(R.id.kb_switch)));
        assertTrue(follows.getVisibility() == View.GONE);
        Run.close(msg);
    }

    /** Shows the Me tab until it holds the text, then opens the settings from it. */
    private static Activity openSettings(Activity main, String text) throws Exception {
        Run.click(main.findViewById(R.id.btn_me));
        Run.until(text + " on Me", () -> Run.shows(main.findViewById(R.id.container), text));
        Run.click(main.findViewById(R.id.rt_setting));
        Activity settings = Run.next();
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /** Whether every request the screens made has been answered. */
    private static boolean answered() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        return requests.queuedCallsCount() + requests.runningCallsCount() == 0;
    }

    private static boolean isOn(ImageView v) {
        return v.getDrawable() != null && v.getDrawable().getConstantState()
                .equals(v.getResources().getDrawable(R.mipmap.special_icon_on).getConstantState());
    }
}
