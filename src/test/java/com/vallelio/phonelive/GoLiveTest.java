package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** Going live: the "+" sheet, the anchor's ready screen, the room on the server's list, and its end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoLiveTest {

    /** Whether the server's hot list holds a room with this title. */
    private static boolean listed(JSONObject me, String title) {
        try {
            return Run.call("Home.getHot", "uid", me.getString("id"), "token", me.getString("token"), "p", "1")
                    .getJSONArray("info").getJSONObject(0).getJSONArray("list").toJSONString().contains(title);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static DialogFragment fragment(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void anAnchorGoesLiveAndEnds() throws Exception {
        JSONObject me = Run.thirdParty("host-" + System.nanoTime(), "Host Hal");
        Run.onMain(() -> {
            // as the sign-in screens do: the stored login, the IM user that holds the anchor flag, the base info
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

        // "+", then Live: the server's answers open the RTC anchor screen
        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> fragment(main, "MainStartDialogFragment") != null
                && fragment(main, "MainStartDialogFragment").getDialog() != null
                && fragment(main, "MainStartDialogFragment").getDialog().isShowing());
        Run.click(fragment(main, "MainStartDialogFragment").getDialog().findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        Activity anchor = Run.next();
        View screen = anchor.getWindow().getDecorView();
        Start.show(anchor);

        // the ready view: a title, the first class, start, then start in the settings sheet
        EditText title = screen.findViewById(R.id.edit_title);
        assertTrue(title.isShown());
        Run.onMain(() -> {
            title.setText("First light");
            return null;
        });
        Run.click(screen.findViewById(R.id.btn_live_class));
        Run.until("the live classes", () -> {
            DialogFragment f = fragment(anchor, "LiveRoomTypeDialogFragment");
            return f != null && f.getDialog() != null
                    && ((RecyclerView) f.getDialog().findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        Run.click(((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_start_live));
        Run.until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        Run.click(anchor.findViewById(R.id.live_open_ok));
        Run.until("the room on the server's list", () -> listed(me, "First light"));
        Run.until("the room's view", () -> Run.shows(screen, "Link mic"));
        Start.show(anchor);

        // back, confirm: the live ends and the room leaves the list
        Run.onMain(() -> {
            anchor.onBackPressed();
            return null;
        });
        Run.until("the end confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        Run.click(((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE));
        Run.until("the end view", () -> Run.shows(screen, "Go home anchor"));
        assertTrue(!listed(me, "First light"));
        Start.show(anchor);
    }
}
