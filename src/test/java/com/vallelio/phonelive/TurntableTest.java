package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The prank turntable: a viewer's prank bar opens the anchor's turntable, a spin and a save reach the room; a completed gift prank too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TurntableTest {

    @Test
    public void aViewerSpinsTheTurntableThenSavesTheAnchor() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("wheel-anchor-" + n, "Anchor Mae");
        Run.call(anchor, "Live.newcreateRoom", "title", "Wheel night", "liveclassid", "5");
        // the anchor's prank settings: a turntable of two pranks at 50 coins, and a gift prank (two roses)
        Run.call(anchor, "Prank.setAnchorPrankTurntable", "anchor_id", anchor.getString("id"), "status", "1", "coin", "50",
                "turntable_one", "Sing a song", "turntable_two", "Sing a song");
        Run.call(anchor, "Prank.setPrank", "anchor_id", anchor.getString("id"), "status", "1", "prank_type", "2",
                "prank_json", "[{\"gift_id\":\"1\",\"gift_num\":\"2\",\"prank_content\":\"Ten push-ups\"}]");
        JSONObject me = Run.thirdParty("wheel-viewer-" + n, "Viewer Ned");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Mae"));

        // the prank bar: the turntable page of this anchor
        Run.until("the prank bar", () -> Run.find(screen, R.id.prank_group) != null);
        Run.click(Run.find(screen, R.id.prank_group));
        Run.until("the turntable", () -> Run.dialog(room, "LiveTurnTableDialogFragment4Audience") != null
                && Run.find(Run.dialog(room, "LiveTurnTableDialogFragment4Audience").getWindow().getDecorView(), WebView.class) != null
                && shadowOf(Run.find(Run.dialog(room, "LiveTurnTableDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                        .getLastLoadedUrl() != null);
        String url = shadowOf(Run.find(Run.dialog(room, "LiveTurnTableDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                .getLastLoadedUrl();
        String page = Run.get(url);
        assertTrue(page, page.contains("<li>Sing a song</li>") && page.contains("Spin: 50 coins"));
        // no spin yet: nothing to save the anchor from
        assertEquals("There is no prank to save the anchor from", button(page, "save").getString("msg"));

        // a spin: paid, and the room hears the prank drawn; then the save
        assertEquals(0, button(page, "spin").getIntValue("code"));
        Run.until("the spin in the room", () -> Run.shows(screen, "Pranks are comingViewer Ned") && Run.shows(screen, "Sent out Sing a song"));
        assertTrue(Run.get(url).contains("Drawn: Sing a song"));
        assertEquals(0, button(page, "save").getIntValue("code"));
        Run.until("the save in the room", () -> Run.shows(screen, "Viewer NedSucceeded in saving"));
        assertEquals(900, Run.baseInfo(me).getLongValue("coin"));

        // two roses complete the anchor's gift prank: the room says what the anchor must do
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor), "giftid", "1", "giftcount", "2");
        Run.until("the prank done in the room, and on the prank bar", () -> Run.shows(screen, "the anchor needs to complete")
                && Run.shows(Run.find(screen, R.id.prank_text), "Completed once!"));
        Start.show(room);
        Run.close(room);
    }

    /** The page's button: its script calls the service the button names. */
    private static JSONObject button(String page, String id) throws Exception {
        Matcher m = Pattern.compile("id=\"" + id + "\" data-service=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return JSONObject.parseObject(Run.get(m.group(1).replace("&amp;", "&"))).getJSONObject("data");
    }
}
