package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Pranks: the anchor sets a gift prank in the room's tools; a viewer opens the prank page and it lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrankTest {

    private static Dialog dialog(Activity a, String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void signIn(JSONObject me) throws Exception {
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(
                    new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
    }

    /** Goes live as GoLiveTest does: "+", Live, a title, start, start. */
    private static Activity goLive(String title) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> dialog(main, "MainStartDialogFragment") != null);
        Run.click(dialog(main, "MainStartDialogFragment").findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        Activity anchor = Run.next();
        Run.onMain(() -> {
            ((EditText) anchor.findViewById(R.id.edit_title)).setText(title);
            return null;
        });
        Run.click(anchor.findViewById(R.id.btn_live_class));
        Run.until("the live classes", () -> dialog(anchor, "LiveRoomTypeDialogFragment") != null
                && ((RecyclerView) dialog(anchor, "LiveRoomTypeDialogFragment").findViewById(R.id.recyclerView)).getChildCount() > 0);
        Run.click(((RecyclerView) dialog(anchor, "LiveRoomTypeDialogFragment").findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(anchor.findViewById(R.id.btn_start_live));
        Run.until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        Run.click(anchor.findViewById(R.id.live_open_ok));
        Run.until("the room's view", () -> anchor.findViewById(R.id.btn_function) != null
                && anchor.findViewById(R.id.btn_function).isShown());
        return anchor;
    }

    @Test
    public void anAnchorSetsAGiftPrankAndAViewerSeesIt() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("prankster-" + n, "Host Pia");
        signIn(host);
        Activity anchor = goLive("Prank night");

        // the tools, then Prank: the gift tab, add, a gift, what the anchor will do, save
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools", () -> dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(dialog(anchor, "LiveFunctionDialogFragment").findViewById(R.id.live_tool_prank));
        Run.until("the prank sheet", () -> dialog(anchor, "LivePrankDialogFragment") != null);
        Dialog prank = dialog(anchor, "LivePrankDialogFragment");
        Run.onMain(() -> ((TabLayout) prank.findViewById(R.id.prank_tabLayout)).getTabAt(1).view.performClick());
        Run.until("the add button", () -> prank.findViewById(R.id.gift_add_btn).isShown());
        Run.click(prank.findViewById(R.id.gift_add_btn));
        Run.until("the add sheet", () -> anchor.findViewById(R.id.gift_text) != null
                && anchor.findViewById(R.id.gift_text).isShown());
        Run.click(anchor.findViewById(R.id.gift_text));
        Run.until("the gifts", () -> anchor.findViewById(R.id.gift_btn) != null
                && find(anchor.findViewById(R.id.viewPager), RecyclerView.class) != null
                && find(anchor.findViewById(R.id.viewPager), RecyclerView.class).getChildCount() > 0);
        Run.click(find(anchor.findViewById(R.id.viewPager), RecyclerView.class).getChildAt(0));
        Run.click(anchor.findViewById(R.id.gift_btn));
        Run.until("the chosen gift", () -> anchor.findViewById(R.id.gift_btn) == null);
        Run.onMain(() -> {
            ((EditText) anchor.findViewById(R.id.content_text)).setText("Sing a song");
            return null;
        });
        Run.click(anchor.findViewById(R.id.prank_btn));
        Run.until("the prank in the list", () -> Run.shows(prank.getWindow().getDecorView(), "Sing a song"));
        Run.click(prank.findViewById(R.id.btn_save));
        Run.until("the prank on the server", () -> {
            try {
                return Run.call("Prank.prankList", "anchor_id", host.getString("id"), "prank_type", "2")
                        .toJSONString().contains("Sing a song");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Start.show(anchor);

        // a viewer in the room taps the prank button: the prank page of this anchor opens and lists it
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Quin");
        signIn(me);
        Run.start(MainActivity.class, null);
        LiveBean bean = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", me.getString("id"), "token",
                me.getString("token"), "liveuid", host.getString("id")).getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = Run.call("Live.checkLive", "uid", me.getString("id"), "token", me.getString("token"),
                "liveuid", host.getString("id"), "stream", bean.getStream()).getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), "Host Pia"));
        Run.click(room.findViewById(R.id.live_cheat));
        Run.until("the prank page", () -> dialog(room, "LiveTrickeryDialogFragment4Audience") != null
                && find(dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class) != null
                && shadowOf(find(dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                        .getLastLoadedUrl() != null);
        String url = shadowOf(find(dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                .getLastLoadedUrl();
        assertTrue(url, url.contains("anchor_id=" + host.getString("id")));
        assertTrue(Run.get(url).contains("Sing a song"));
        Run.close(room);
        Run.close(anchor);
    }
}
