package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.bean.LiveKsyConfigBean;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Rong anchor screen, which the start sheet opens when the server's Live.getIsSw answers 200. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RongAnchorTest {

    @Test
    public void theRongReadyScreenOpensAndGoesLive() throws Exception {
        JSONObject me = Run.thirdParty("rong-" + System.nanoTime(), "Rong Rita");
        Run.signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        // what the start sheet does with the server's SDK config once Live.getIsSw answers 200
        JSONObject sdk = Run.call(me, "Live.getLiveSdk").getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            LiveRyAnchorActivity.forward(main, sdk.getIntValue("live_sdk"),
                    JSON.parseObject(sdk.getString("android"), LiveKsyConfigBean.class));
            return null;
        });
        Activity anchor = Run.next();
        assertTrue(anchor instanceof LiveRyAnchorActivity);
        Run.until("the ready view", () -> anchor.findViewById(R.id.edit_title) != null
                && anchor.findViewById(R.id.edit_title).isShown());
        Run.goLive(anchor, "Rong light");
        Start.show(anchor);
        Run.endLive(anchor);
        Run.close(anchor);
        Run.close(main);
    }
}
