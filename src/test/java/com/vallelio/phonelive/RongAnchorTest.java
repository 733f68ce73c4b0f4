package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import cn.rongcloud.rtc.api.RCRTCEngine;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The Rong anchor screen, which the start sheet opens when the server's Live.getIsSw answers 200 (appserver.sdk=rong). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RongAnchorTest {

    /** The Rong ready screen, opened with the server answering rong. */
    private static Activity rongReadyScreen(JSONObject me) throws Exception {
        System.setProperty("appserver.sdk", "rong");
        Activity anchor;
        try {
            anchor = Run.readyScreen(me, LiveRyAnchorActivity.class);
        } finally {
            System.clearProperty("appserver.sdk");
        }
        Run.until("the ready view", () -> anchor.findViewById(R.id.edit_title) != null
                && anchor.findViewById(R.id.edit_title).isShown());
        return anchor;
    }

    @Test
    public void theRongReadyScreenOpensAndGoesLive() throws Exception {
        JSONObject me = Run.thirdParty("rong-" + System.nanoTime(), "Rong Rita");
        Activity anchor = rongReadyScreen(me);
        Run.goLive(anchor, "Rong light");
        Start.show(anchor);
        Run.endLive(anchor);
        Run.close(anchor);
    }

    /** The star challenge on the Rong anchor's top bar opens its page in the room's sheet. */
    @Test
    public void theStarChallengeBannerOpensItsPage() throws Exception {
        JSONObject me = Run.thirdParty("rong-star-" + System.nanoTime(), "Rong Stella");
        Activity anchor = rongReadyScreen(me);
        Run.goLive(anchor, "Rong stars");
        Run.clickText(anchor.getWindow().getDecorView(), "/10000");
        Run.until("the star challenge page", () -> Run.dialog(anchor, "LiveHDDialogFragment") != null);
        // the page's sign-in and gift-wrap calls, meant for a viewer's room, throw nothing on the anchor's screen
        Object bridge = shadowOf((WebView) Run.dialog(anchor, "LiveHDDialogFragment").findViewById(com.pelbelia.live.R.id.rlWebview))
                .getJavascriptInterface("androidObject");
        Run.onMain(() -> {
            bridge.getClass().getMethod("androidSignGift", String.class).invoke(bridge, "{\"name\":\"Daily sign-in\",\"desc\":\"20 gold beans\"}");
            return bridge.getClass().getMethod("openWrap").invoke(bridge);
        });
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(log.msg, !log.msg.contains("ClassCastException"));
        }
        Run.endLive(anchor);
        Run.close(anchor);
    }

    /** The room's AI greeter, on with no lines yet, says nothing; once the anchor adds a line, it says it. */
    @Test
    public void theAiGreeterWithNoLinesWaitsForOne() throws Exception {
        JSONObject me = Run.thirdParty("rong-ai-" + System.nanoTime(), "Rong Remy");
        Run.call(me, "Live.setAnchorAiState", "ai_state", "1", "ai_time", "1");
        Activity anchor = rongReadyScreen(me);
        Run.goLive(anchor, "Rong greeter");
        Run.greeterSaysALineAddedLater(me, anchor, "Welcome, everyone!");
    }

    /** A password room picked, then its password cancelled: the room goes live public, not locked. */
    @Test
    public void aCancelledPasswordLeavesTheRoomPublic() throws Exception {
        JSONObject me = Run.thirdParty("rong-open-" + System.nanoTime(), "Rong Pia");
        Activity anchor = rongReadyScreen(me);
        GoLiveTest.cancelAPassword(anchor);
        Run.goLive(anchor, "Rong open door");
        assertEquals(0, Run.call(me, "Live.checkLive", "liveuid", me.getString("id"))
                .getJSONArray("info").getJSONObject(0).getIntValue("type"));
        Run.endLive(anchor);
        Run.close(anchor);
    }

    /** The mirror tool of the anchor's tools flips the camera's preview, and a second tap flips it back. */
    @Test
    public void theMirrorToolFlipsThePreview() throws Exception {
        JSONObject me = Run.thirdParty("rong-mirror-" + System.nanoTime(), "Rong Mira");
        Activity anchor = rongReadyScreen(me);
        Run.goLive(anchor, "Rong mirror");
        boolean before = RCRTCEngine.getInstance().getDefaultVideoStream().isPreviewMirror();
        for (boolean expected : new boolean[] {!before, before}) {
            Run.onMain(() -> {
                ((LiveRyAnchorActivity) anchor).onClick(2010);
                return null;
            });
            assertEquals(expected, RCRTCEngine.getInstance().getDefaultVideoStream().isPreviewMirror());
        }
        Run.endLive(anchor);
        Run.close(anchor);
    }
}
