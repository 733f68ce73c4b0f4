package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The anchor's live room: its tools panel, a PK with another anchor, a viewer on the mic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnchorRoomTest {

    private static DialogFragment fragment(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean showing(Activity a, String tag) {
        DialogFragment f = fragment(a, tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    /** Signs the account in and goes live from the main screen's "+", as GoLiveTest does; returns the room. */
    private static Activity goLive(JSONObject me, String title) throws Exception {
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(
                    new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> showing(main, "MainStartDialogFragment"));
        Run.click(fragment(main, "MainStartDialogFragment").getDialog().findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        Activity anchor = Run.next();
        View screen = anchor.getWindow().getDecorView();
        EditText edit = screen.findViewById(R.id.edit_title);
        Run.onMain(() -> {
            edit.setText(title);
            return null;
        });
        Run.click(screen.findViewById(R.id.btn_live_class));
        Run.until("the live classes", () -> showing(anchor, "LiveRoomTypeDialogFragment")
                && ((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildCount() > 0);
        Run.click(((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_start_live));
        Run.until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        Run.click(anchor.findViewById(R.id.live_open_ok));
        Run.until("the room's view", () -> Run.shows(screen, "Link mic"));
        return anchor;
    }

    /** Opens the tools panel from the anchor bar and taps one tool. */
    private static void tool(Activity anchor, int id) throws Exception {
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> showing(anchor, "LiveFunctionDialogFragment"));
        Run.click(fragment(anchor, "LiveFunctionDialogFragment").getDialog().findViewById(id));
    }

    private static String stream(JSONObject user) throws Exception {
        return Run.call("Live.getLiveInfo", "uid", user.getString("id"), "token", user.getString("token"),
                "liveuid", user.getString("id")).getJSONArray("info").getJSONObject(0).getString("stream");
    }

    @Test
    public void roomStatsShowTheServersNumbers() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("stats-" + n, "Stats Sal");
        Activity anchor = goLive(me, "Numbers night");
        View screen = anchor.getWindow().getDecorView();

        // a viewer comes in and sends two kisses (52 coins each)
        JSONObject guest = Run.thirdParty("fan-" + n, "Fan Fay");
        String liveUid = me.getString("id");
        Run.call("Live.enterRoomNew", "uid", guest.getString("id"), "token", guest.getString("token"),
                "liveuid", liveUid, "stream", stream(me));
        assertTrue(Run.call("Live.sendGift", "uid", guest.getString("id"), "token", guest.getString("token"),
                "liveuid", liveUid, "stream", stream(me), "giftid", "5", "giftcount", "2").getIntValue("code") == 0);

        tool(anchor, R.id.broadcast_data);
        Run.until("the room's numbers", () -> Run.shows(screen, "Visitors") && Run.shows(screen, "104"));
        Start.show(anchor);
    }
}
