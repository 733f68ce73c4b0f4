package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.alibaba.fastjson.JSON;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.views.HintCustomPopup;
import com.pelbelia.common.views.LiveNewWishGiftPopup;
import com.pelbelia.common.views.LiveNewWishListPopup;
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

/** The anchor's wish list: the popup with its four tabs, a gift picked into the day list, saved to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishListTest {

    /** Signs in a fresh anchor and opens the anchor's ready screen from "+", as GoLiveTest does. */
    static Activity readyScreen(JSONObject me) throws Exception {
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
        Run.until("the start sheet", () -> {
            DialogFragment f = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                    .findFragmentByTag("MainStartDialogFragment");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        Run.click(((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("MainStartDialogFragment")).getDialog().findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        return Run.next();
    }

    /** The first view of this class under v, or null. */
    static <T extends View> T find(View v, Class<T> cls) {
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

    @Test
    public void anAnchorSetsADailyWish() throws Exception {
        JSONObject me = Run.thirdParty("wisher-" + System.nanoTime(), "Wendy Wish");
        Activity anchor = readyScreen(me);
        View screen = anchor.getWindow().getDecorView();

        // the wish list button opens the popup: four tabs, the day list with its add row
        Run.click(screen.findViewById(R.id.btn_wishlist));
        Run.until("the wish list popup", () -> find(screen, LiveNewWishListPopup.class) != null);
        LiveNewWishListPopup popup = find(screen, LiveNewWishListPopup.class);
        TabLayout tabs = find(popup, TabLayout.class);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(Run.shows(tabs, "Daily wish") && Run.shows(tabs, "Weekly wish"));
        Run.until("the day list", () -> find(popup, RecyclerView.class) != null
                && find(popup, RecyclerView.class).getChildCount() > 0);
        Start.show(anchor);

        // the gift icon opens the gift picker; a gift, then confirm
        Run.click(popup.findViewById(R.id.imageView2));
        Run.until("the gift picker", () -> find(screen, LiveNewWishGiftPopup.class) != null
                && find(find(screen, LiveNewWishGiftPopup.class), RecyclerView.class) != null
                && find(find(screen, LiveNewWishGiftPopup.class), RecyclerView.class).getChildCount() > 0);
        LiveNewWishGiftPopup gifts = find(screen, LiveNewWishGiftPopup.class);
        Start.show(anchor);
        Run.click(find(gifts, RecyclerView.class).getChildAt(0).findViewById(R.id.wish_gift));
        Run.click(gifts.findViewById(R.id.wish_gitf_button));
        Run.until("the rose in the day list", () -> find(screen, LiveNewWishGiftPopup.class) == null
                && Run.shows(popup, "Rose") && Run.shows(popup, "x1"));

        // two roses, done; the one-wish hint goes on without a second wish
        Run.click(popup.findViewById(R.id.addition));
        Run.until("two roses", () -> Run.shows(popup, "x2"));
        Run.click(popup.findViewById(R.id.tvDone));
        Run.until("the one-wish hint", () -> find(screen, HintCustomPopup.class) != null);
        Run.click(find(screen, HintCustomPopup.class).findViewById(R.id.live_open_cancel));
        Run.until("the wish on the server", () -> {
            try {
                JSONArray held = Run.call("Guide.getWishlistV2", "uid", me.getString("id"), "token", me.getString("token"),
                        "type", "1").getJSONArray("info").getJSONObject(0).getJSONArray("wishlist");
                return held.size() == 1 && "Rose".equals(held.getJSONObject(0).getString("wishlist_name"))
                        && "2".equals(held.getJSONObject(0).getString("wishlist_num"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // closed and opened again, the day list shows the saved wish
        Run.onMain(() -> {
            popup.dismiss();
            return null;
        });
        Run.until("the popup closed", () -> find(screen, LiveNewWishListPopup.class) == null);
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_wishlist));
        Run.until("the saved wish", () -> find(screen, LiveNewWishListPopup.class) != null
                && Run.shows(find(screen, LiveNewWishListPopup.class), "Rose")
                && Run.shows(find(screen, LiveNewWishListPopup.class), "x2"));
        Start.show(anchor);
    }

    @Test
    public void aViewerSeesTheWishFill() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Ida");
        String liveUid = anchor.getString("id");
        Run.call("Live.newcreateRoom", "uid", liveUid, "token", anchor.getString("token"),
                "title", "Wish night", "liveclassid", "5");
        Run.call("Guide.setWishlistV2", "uid", liveUid, "token", anchor.getString("token"), "type", "1",
                "list", "[{\"lid\":\"1\",\"wishlist_num\":\"3\"}]");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Jo");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer's base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));

        // the room opens as the home list opens it, and shows the anchor's wish
        Run.start(MainActivity.class, null);
        LiveBean bean = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", me.getString("id"), "token",
                me.getString("token"), "liveuid", liveUid).getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = Run.call("Live.checkLive", "uid", me.getString("id"), "token", me.getString("token"),
                "liveuid", liveUid, "stream", bean.getStream()).getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        View screen = room.getWindow().getDecorView();
        Run.until("the wish in the room", () -> screen.findViewById(R.id.wish_group) != null
                && Run.shows(screen.findViewById(R.id.wish_group), "Rose") && Run.shows(screen.findViewById(R.id.wish_group), "0/3"));
        View wish = screen.findViewById(R.id.wish_group);

        // another viewer sends two roses: the wish moves on in the room
        JSONObject guest = Run.thirdParty("guest-" + n, "Guest Kai");
        Run.call("Live.sendGift", "uid", guest.getString("id"), "token", guest.getString("token"),
                "liveuid", liveUid, "stream", bean.getStream(), "giftid", "1", "giftcount", "2");
        Run.until("the wish's progress", () -> Run.shows(wish, "2/3"));
        Start.show(room);
    }
}
