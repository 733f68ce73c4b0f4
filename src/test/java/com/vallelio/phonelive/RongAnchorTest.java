package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Rong anchor screen, which the start sheet opens when the server's Live.getIsSw answers 200 (appserver.sdk=rong). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RongAnchorTest {

    @Test
    public void theRongReadyScreenOpensAndGoesLive() throws Exception {
        JSONObject me = Run.thirdParty("rong-" + System.nanoTime(), "Rong Rita");
        System.setProperty("appserver.sdk", "rong");
        Activity anchor;
        try {
            anchor = Run.readyScreen(me, LiveRyAnchorActivity.class);
        } finally {
            System.clearProperty("appserver.sdk");
        }
        Run.until("the ready view", () -> anchor.findViewById(R.id.edit_title) != null
                && anchor.findViewById(R.id.edit_title).isShown());
        Run.goLive(anchor, "Rong light");
        Start.show(anchor);
        Run.endLive(anchor);
        Run.close(anchor);
    }
}
