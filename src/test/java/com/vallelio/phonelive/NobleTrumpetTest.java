package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Noble trumpet: a noble's trumpet message reaches a room through the IM and shows in its chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NobleTrumpetTest {

    @Test
    public void aNoblesTrumpetShowsInTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Bea");
        String liveUid = anchor.getString("id");
        Run.call("Live.newcreateRoom", "uid", liveUid, "token", anchor.getString("token"),
                "title", "Night talk", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Cy");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer's base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));

        // from the main screen, as its home list does: check the room, then open it with its LiveBean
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
        assertTrue(room instanceof LiveAudienceActivity);
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Bea"));

        // a noble blows a trumpet in this room (from the server's noble page): the room shows it
        JSONObject noble = Run.thirdParty("noble-" + n, "Noble Ned");
        Run.call("Noble.nobleUseTrumpet", "uid", noble.getString("id"), "token", noble.getString("token"),
                "anchor_id", liveUid, "trumpet_msg", "Hail from Ned");
        Run.until("the trumpet in the room", () -> Run.shows(screen, "Hail from Ned"));
        Start.show(room);
    }
}
