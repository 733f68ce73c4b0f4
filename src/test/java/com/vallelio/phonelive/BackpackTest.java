package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Quick gifts earned by watching, held in the backpack: sent with the panda button and from the gift panel's backpack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackpackTest {

    /** The viewer's backpack as the server holds it. */
    private static JSONArray backpack(JSONObject me) throws Exception {
        return Run.call(me, "Live.getWrapList").getJSONArray("info").getJSONObject(0).getJSONArray("giftlist");
    }

    @Test
    public void aViewerEarnsQuickGiftsByWatchingAndSendsThem() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("pack-anchor-" + n, "Anchor Mo");
        Run.call(anchor, "Live.newcreateRoom", "title", "Panda time", "liveclassid", "5");
        JSONObject me = Run.thirdParty("pack-viewer-" + n, "Viewer Ned");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Anchor Mo"));
        long coins = Run.baseInfo(me).getLongValue("coin");

        // no quick gifts yet: the panda sends nothing
        Run.click(Run.find(screen, R.id.pd_pao));
        Thread.sleep(300);
        assertEquals(View.GONE, room.findViewById(R.id.combo).getVisibility());

        // two minutes of watching earn five quick roses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TextView left = room.findViewById(R.id.quick_gift_remaining_quantity);
        Run.until("five quick gifts", () -> left.isShown() && "5".equals(left.getText().toString()));
        assertEquals("5", backpack(me).getJSONObject(0).getString("giftnum"));

        // the panda and one combo tap: two roses go to the anchor once the combo rests
        Run.click(Run.find(screen, R.id.pd_pao));
        Run.click(Run.find(screen, R.id.combo));
        Run.until("three left", () -> "3".equals(left.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Run.until("two roses given", () -> Run.baseInfo(anchor).getLongValue("votes") == 2);
        assertEquals("3", backpack(me).getJSONObject(0).getString("giftnum"));

        // the gift panel's backpack: the three roses; one sent from it
        Run.click(Run.find(screen, R.id.btn_gift));
        Run.until("the gift panel", () -> Run.dialog(room, "LiveGiftPopup") != null);
        View panel = Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView();
        Run.click(Run.find(panel, R.id.live_wrap));
        Run.until("the backpack's roses", () -> Run.find(panel, R.id.gift_number) != null && Run.shows(panel, "玫瑰")
                && "3".equals(((TextView) Run.find(panel, R.id.gift_number)).getText().toString()));
        Run.click(Run.find(panel, R.id.gift_layout));
        Thread.sleep(500);
        View send = Run.find(panel, R.id.live_gift_send);
        Run.until("the send button", () -> send.isEnabled());
        Run.click(send);
        Run.until("two left", () -> "2".equals(backpack(me).getJSONObject(0).getString("giftnum")));
        Run.until("two on the open tab", () -> "2".equals(((TextView) Run.find(panel, R.id.gift_number)).getText().toString()));
        assertEquals(3, Run.baseInfo(anchor).getLongValue("votes"));
        assertEquals(coins, Run.baseInfo(me).getLongValue("coin"));
        Run.close(room);
    }
}
