package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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

/** A viewer sends the anchor a gift from the room's gift panel. */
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

    @Test
    public void aViewerSendsAGiftAndTheRoomShowsIt() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Gus");
        String liveUid = anchor.getString("id");
        Run.call("Live.newcreateRoom", "uid", liveUid, "token", anchor.getString("token"),
                "title", "Gift night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Hal");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer's base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
        long coins = info(me).getLongValue("coin");
        long votes = info(anchor).getLongValue("votes");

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
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Gus"));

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
}
