/*
 * Checks the room mailbox for an anchor's contact gift. The anchor sets her contact for gift 3 and
 * opens a room, and the viewer sends her gift 3 and gift 1 before entering the room and opening
 * its messages. The test expects one letter, whose page holds the contact text, and the same
 * address when the letter is opened again. On the server it expects one contact message with that
 * text, and an error for deleting message id -1.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.dialog.LiveUserAnchorMailBoxWebInfoPopDialog;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The room's mailbox: the contact an anchor gives for her contact gift, once the viewer sent it, on its letter's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactMailboxTest {

    @Test
    public void theContactBoughtWithTheGiftIsInTheMailbox() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("contact-anchor-" + n, "Anchor Cleo");
        // isShow "1" with gift_id "3" ties the contact to the Heart sent below.
        Run.call(anchor, "Live.setAnchorContact", "isShow", "1", "gift_id", "3", "content", "LINE cleo" + n);
        Run.call(anchor, "Live.newcreateRoom", "title", "Contact show", "liveclassid", "2");
        JSONObject me = Run.thirdParty("contact-" + n, "Contact Carl");
        // a Heart, the anchor's contact gift, and a Rose, which is not
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "giftid", "3", "giftcount", "1");
        // Gift 1 is the control: it must not add a letter, which the size check further down
        // confirms.
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "giftid", "1", "giftcount", "1");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        assertTrue(room instanceof LiveAudienceActivity);
        Run.until("the room's messages button", () -> Run.find(room.getWindow().getDecorView(), R.id.btn_msg) != null);
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_msg));
        // one letter: the Heart's, not the Rose's
        Run.until("the anchor's letter", () -> Run.shows(room.getWindow().getDecorView(), "Letter from Anchor Cleo"));
        // the letter opens its page, with the contact in it
        Run.clickText(room.getWindow().getDecorView(), "Letter from Anchor Cleo");
        // The letter dialog is searched from Run.top(room). It counts as ready only once its
        // WebView has an address loaded.
        Run.until("the letter's page", () -> Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class) != null
                && shadowOf((WebView) Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class).findViewById(R.id.webView))
                .getLastLoadedUrl() != null);
        String letter = Run.get(shadowOf((WebView) Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class)
                .findViewById(R.id.webView)).getLastLoadedUrl());
        // The surrounding markup is included so that the contact must sit in the content
        // paragraph, right after the sender line.
        assertTrue(letter, letter.contains("From Anchor Cleo</p><p id=\"content\">LINE cleo" + n + "</p>"));
        // closed and opened again, the letter loads the same address
        LiveUserAnchorMailBoxWebInfoPopDialog first = Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class);
        // The address is read and the dialog dismissed in one main-thread block, so the recorded
        // address belongs to the dialog being closed.
        String address = Run.onMain(() -> {
            String url = shadowOf((WebView) first.findViewById(R.id.webView)).getLastLoadedUrl();
            first.dismiss();
            return url;
        });
        Run.clickText(room.getWindow().getDecorView(), "Letter from Anchor Cleo");
        // "!= first" requires a new dialog instance, not the dismissed one still being found.
        Run.until("the letter's page again", () -> Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class) != null
                && Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class) != first);
        assertEquals(address, Run.onMain(() -> shadowOf((WebView) Run.find(Run.top(room), LiveUserAnchorMailBoxWebInfoPopDialog.class)
                .findViewById(R.id.webView)).getLastLoadedUrl()));
        assertEquals("LINE cleo" + n, Run.call(me, "Live.getContactMsg", "p", "1").getJSONArray("info").getJSONObject(0)
                .getString("content"));
        // Exactly one message proves the Rose added none.
        assertEquals(1, Run.call(me, "Live.getContactMsg", "p", "1").getJSONArray("info").size());
        // Id -1 matches no message, so the server must answer with this text.
        assertEquals("No such message", Run.call(me, "Live.delContactMsg", "msgId", "-1").getString("msg"));
        Run.close(room);
    }
}
