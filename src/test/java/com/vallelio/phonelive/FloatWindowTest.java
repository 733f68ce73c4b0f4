package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The float window: a viewer leaves a room with the float setting on; the room plays on in a small window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatWindowTest {

    @Test
    public void leavingARoomLeavesAFloatThatLeadsBack() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Flo");
        String liveUid = anchor.getString("id");
        Run.call("Live.newcreateRoom", "uid", liveUid, "token", anchor.getString("token"),
                "title", "Late show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Fay");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).initFloat(true);
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer's base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));

        // from the main screen into the room, as the home list does
        Activity main = Run.start(MainActivity.class, null);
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
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Flo"));

        // back: the room closes and the main screen shows the small window
        Run.onMain(() -> {
            room.onBackPressed();
            return null;
        });
        Run.until("the room to close", room::isFinishing);
        Run.until("the float on the main screen", () -> main.findViewById(R.id.video_view) != null
                && main.findViewById(R.id.video_view).isShown());
        Start.show(main);

        // a tap on it: the float goes and the same room opens again
        Run.click(main.findViewById(R.id.video_view));
        Run.until("the room again", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveAudienceActivity.class.getName());
        });
        assertTrue(main.findViewById(R.id.video_view) == null);
        Activity again = Run.next();
        Run.until("the anchor's name in the room", () -> Run.shows(again.getWindow().getDecorView(), "Anchor Flo"));
    }
}
