/*
 * Checks the hall a viewer opens from the anchor's card in the room. Two different gifts are sent
 * through the API before the viewer enters. The test then walks from the avatar to the card, on to
 * the card's gift wall, and checks the hall's title and its count of lit gifts.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The gift hall a viewer opens from the anchor's card in the room: what the anchor has lit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftWallHallTest {

    @Test
    public void theAnchorsGiftHallShowsTheGiftsLit() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("hall-anchor-" + n, "Anchor Quin");
        Run.call(anchor, "Live.newcreateRoom", "title", "Hall night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("hall-viewer-" + n, "Viewer Rex");
        Run.signIn(me);
        // Gifts 1 and 2 are sent once each, and each must return code 0; two distinct gifts are
        // what the hall later counts as "Lit2/".
        for (String gift : new String[] {"1", "2"}) {
            assertEquals(0, Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor),
                    "giftid", gift, "giftcount", "1").getIntValue("code"));
        }
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Quin"));

        Run.click(Run.find(screen, R.id.avatar));
        // Waiting for the anchor's name on the card keeps the gift wall tap from firing before the
        // card has loaded.
        Run.until("the anchor's card", () -> Run.dialog(room, "LiveUserDialogFragment") != null
                && Run.shows(Run.dialog(room, "LiveUserDialogFragment").getWindow().getDecorView(), "Anchor Quin"));
        Run.click(Run.dialog(room, "LiveUserDialogFragment").findViewById(R.id.gift_wall));
        Run.until("the hall's title", () -> Run.shows(Run.top(room), "Anchor Quin's Gift Hall"));
        // Only the "Lit2/" prefix is checked; the total after the slash is left open.
        Run.until("the hall's lit gifts", () -> Run.find(Run.top(room), R.id.classic_gifts_number) != null
                && ((TextView) Run.find(Run.top(room), R.id.classic_gifts_number)).getText().toString().startsWith("Lit2/"));
        Run.close(room);
    }
}
