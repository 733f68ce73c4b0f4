package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.google.gson.Gson;
import org.robolectric.RuntimeEnvironment;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** What a viewer gives an anchor from the room: a gift, and what it lights on the gift wall, a guard, the fans club. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftTest {

    private static JSONObject info(JSONObject user) throws Exception {
        return Run.call("User.getBaseInfo", "uid", user.getString("id"), "token", user.getString("token"))
                .getJSONArray("info").getJSONObject(0);
    }

    /** The first shown view under v with this id. */
    private static View find(View v, int id) {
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

    /** Signs the viewer in on this device, as the sign-in screens do. */
    private static void signIn(JSONObject me) throws Exception {
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer's base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
    }

    /** Opens the anchor's room from the main screen, as the home feed does; returns the room once it shows the anchor. */
    private static Activity enterRoom(JSONObject me, String liveUid, String anchorName) throws Exception {
        LiveBean bean = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", me.getString("id"), "token",
                me.getString("token"), "liveuid", liveUid).getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = Run.call("Live.checkLive", "uid", me.getString("id"), "token", me.getString("token"),
                "liveuid", liveUid, "stream", bean.getStream()).getJSONArray("info").getJSONObject(0);
        Run.start(MainActivity.class, null);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), anchorName));
        return room;
    }

    /** A new anchor live in a room of their own: {id, token, ...}. */
    private static JSONObject liveAnchor(String openid, String nick) throws Exception {
        JSONObject anchor = Run.thirdParty(openid, nick);
        Run.call("Live.newcreateRoom", "uid", anchor.getString("id"), "token", anchor.getString("token"),
                "title", "Gift night", "liveclassid", "5");
        return anchor;
    }

    @Test
    public void aViewerSendsAGiftAndTheRoomShowsIt() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("anchor-" + n, "Anchor Gus");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Hal");
        signIn(me);
        long coins = info(me).getLongValue("coin");
        long votes = info(anchor).getLongValue("votes");
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Gus");
        View screen = room.getWindow().getDecorView();

        Run.click(find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("LiveGiftPopup") != null);
        View panel = ((DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag("LiveGiftPopup")).getDialog().getWindow().getDecorView();
        Run.until("the gifts in the panel", () -> find(panel, R.id.gift_layout) != null);
        Run.click(find(panel, R.id.gift_layout));
        View send = find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);

        Run.until("the coin paid", () -> {
            try {
                return info(me).getLongValue("coin") < coins;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        long paid = coins - info(me).getLongValue("coin");
        assertEquals(votes + paid, info(anchor).getLongValue("votes"));
        Run.until("the gift in the room", () -> Run.shows(screen, "Rose"));
    }

    @Test
    public void theGiftWallShowsAGiftSentToTheAnchorAsLit() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("wall-anchor-" + n, "Anchor Ida");
        JSONObject me = Run.thirdParty("wall-viewer-" + n, "Viewer Jon");
        signIn(me);
        JSONObject live = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", me.getString("id"), "token",
                me.getString("token"), "liveuid", anchor.getString("id")).getJSONArray("info").getString(0));
        assertEquals(0, Run.call("Live.sendGift", "uid", me.getString("id"), "token", me.getString("token"),
                "liveuid", anchor.getString("id"), "stream", live.getString("stream"), "giftid", "2", "giftcount", "3")
                .getIntValue("code"));
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Ida");

        Run.click(find(room.getWindow().getDecorView(), R.id.gift_wall_num));
        View wall = Run.next().getWindow().getDecorView();
        Run.until("the lollipop lit on the wall", () -> Run.shows(wall, "棒棒糖") && Run.shows(wall, "*3"));
        assertTrue(Run.shows(wall, "Anchor Ida"));
        assertFalse(Run.shows(wall, "玫瑰"));
    }

    @Test
    public void aViewerBuysAGuardFromTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("guard-anchor-" + n, "Anchor Kim");
        JSONObject me = Run.thirdParty("guard-viewer-" + n, "Viewer Lou");
        signIn(me);
        long coins = info(me).getLongValue("coin");
        Activity room = enterRoom(me, anchor.getString("id"), "Anchor Kim");
        View screen = room.getWindow().getDecorView();

        Run.click(find(screen, R.id.guard_num));
        Run.until("the guard seats", () -> find(screen, R.id.btn_guard_open) != null);
        Run.click(find(screen, R.id.btn_guard_open));
        Run.until("the guard price", () -> find(screen, R.id.discount_price) != null
                && !((TextView) find(screen, R.id.discount_price)).getText().toString().isEmpty());
        long price = Long.parseLong(((TextView) find(screen, R.id.discount_price)).getText().toString());
        Run.click(find(screen, R.id.open_the_guard));
        Run.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        Run.until("the guard held", () -> {
            try {
                return "1".equals(Run.call("Guard.getGuardUserInfo", "uid", me.getString("id"), "token", me.getString("token"),
                        "liveuid", anchor.getString("id")).getJSONObject("info").getString("is_open"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(coins - price, info(me).getLongValue("coin"));
        Run.until("the guard count in the room", () -> "1".equals(((TextView) find(screen, R.id.guard_num)).getText().toString()));
    }

    @Test
    public void aViewerJoinsTheAnchorsFansClub() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = liveAnchor("fans-anchor-" + n, "Anchor Max");
        JSONObject me = Run.thirdParty("fans-viewer-" + n, "Viewer Ned");
        signIn(me);
        long coins = info(me).getLongValue("coin");
        FragmentActivity room = (FragmentActivity) enterRoom(me, anchor.getString("id"), "Anchor Max");
        View screen = room.getWindow().getDecorView();

        Run.until("the fans club button", () -> find(screen, R.id.btn_fans_medal) != null);
        Run.click(find(screen, R.id.btn_fans_medal));
        Run.until("the fans club page", () -> room.getSupportFragmentManager().findFragmentByTag("LiveGuardDialogFragment") != null
                && shadowOf((WebView) ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveGuardDialogFragment"))
                .getDialog().findViewById(R.id.rlWebview)).getLastLoadedUrl() != null);
        WebView web = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveGuardDialogFragment"))
                .getDialog().findViewById(R.id.rlWebview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/h5/live/joinFansClub.html"));
        // the page's join button calls the bridge, off the main thread as a WebView does
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod("androidFansGroupBuy", String.class).invoke(bridge, "1");
        Run.until("the fans pack", () -> find(screen, R.id.buy) != null && Run.shows(screen, "Join for 100"));
        Run.click(find(screen, R.id.buy));

        Run.until("the membership", () -> {
            try {
                return Run.call("Live.getUserList", "uid", me.getString("id"), "token", me.getString("token"),
                        "liveuid", anchor.getString("id"), "type", "fans").toJSONString().contains("Viewer Ned");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(coins - 100, info(me).getLongValue("coin"));
    }
}
