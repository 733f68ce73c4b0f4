package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.InputCustomPopup;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The gift panel's custom quantity: the count picker's "Custom quantity" asks for a number, which the gift is sent with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftQuantityTest {

    /** Opens the count picker from the panel, taps "Custom quantity", types the text and confirms; returns the panel's count. */
    private static String customQuantity(Activity room, View panel, String typed) throws Exception {
        Thread.sleep(800); // the row takes one tap per 800 ms
        Run.click(Run.find(panel, R.id.gift_number_layout));
        // the picker and the field open in windows of their own over the panel's
        Run.until("the count picker over the panel", () -> Run.text(Run.top(room), "Custom quantity") != null);
        Run.clickText(Run.top(room), "Custom quantity");
        Run.until("the quantity field over the panel", () -> Run.find(Run.top(room), InputCustomPopup.class) != null);
        View input = Run.find(Run.top(room), InputCustomPopup.class);
        Run.onMain(() -> {
            ((EditText) input.findViewById(R.id.content)).setText(typed);
            return null;
        });
        // one tap on the confirm button confirms
        Run.click(input.findViewById(R.id.btn_confirm));
        Run.until("the field closed", () -> Run.find(Run.top(room), InputCustomPopup.class) == null);
        return Run.onMain(() -> ((TextView) Run.find(panel, R.id.gift_number)).getText().toString());
    }

    @Test
    public void aViewerSendsTwoRosesThroughCustomQuantity() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("qty-anchor-" + n, "Anchor Quin");
        Run.call(anchor, "Live.newcreateRoom", "title", "Quantity night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("qty-viewer-" + n, "Viewer Rex");
        Run.signIn(me);
        long coins = Run.baseInfo(me).getLongValue("coin");
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Quin"));

        Run.click(Run.find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.until("the gifts in the panel", () -> Run.find(panel, R.id.gift_layout) != null);
        Run.click(Run.find(panel, R.id.gift_layout));
        Run.until("the count row", () -> Run.find(panel, R.id.gift_number_layout) != null);

        // 0 is outside 1~9999: a toast, and the count stays 1
        assertEquals("1", customQuantity(room, panel, "0"));
        assertTrue(ShadowToast.showedToast(" must be in 1~9999"));
        assertEquals("2", customQuantity(room, panel, "2"));

        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);
        Run.until("the coins paid", () -> Run.baseInfo(me).getLongValue("coin") < coins);
        assertEquals(2, coins - Run.baseInfo(me).getLongValue("coin"));
        Run.close(room);
    }
}
