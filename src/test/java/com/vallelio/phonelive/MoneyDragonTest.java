/*
 * One viewer gets gold beans and starts a money dragon through direct server calls, made as if
 * from that viewer's device. A second viewer then enters the room in the app and uses the dragon
 * there. Every UI step waits with Run.until for the view or toast it needs before the next tap,
 * because the screen answers each tap later. Joining is tried twice: once before following the
 * anchor, when a toast refuses it, and once after, when the viewer joins.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The money dragon: a viewer puts gold beans out in the room, another joins it from the room's dragon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyDragonTest {

    @Test
    public void aViewerJoinsAMoneyDragonOnceFollowingTheAnchor() throws Exception {
        // The shared suffix keeps the three accounts new on every run.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("dragon-anchor-" + n, "Anchor Dee");
        // The open room is where the red packet and the dragon are placed.
        Run.call(anchor, "Live.newcreateRoom", "title", "Dragon night", "liveclassid", "5");
        JSONObject rich = Run.thirdParty("dragon-rich-" + n, "Rich Eve");
        JSONObject me = Run.thirdParty("dragon-viewer-" + n, "Viewer Fay");
        // another viewer's device: a red packet of 1000 diamonds grabbed as gold beans, then a dragon of 800 refused and one of 1000 sent
        Run.call(anchor, "Live.createRedPacket", "liveuid", anchor.getString("id"), "is_fans", "0", "red_packet_money", "1000",
                "red_packet_quantity", "1", "conditions", "0");
        // The packet just created is the first in the anchor's record list.
        String packet = Run.call(anchor, "Live.redPacketRecord").getJSONArray("info").getJSONObject(0).getString("id");
        Run.call(rich, "Live.getRedPacket", "liveuid", anchor.getString("id"), "red_packet_id", packet);
        // Code 1 is the server's refusal of a dragon of 800, and code 0 its acceptance of one of
        // 1000; the 1000 gold beans from the packet are then all spent.
        assertEquals(1, Run.call(rich, "Guard.sendMoneyLong", "liveuid", anchor.getString("id"), "gold_num", "800").getIntValue("code"));
        assertEquals(0, Run.call(rich, "Guard.sendMoneyLong", "liveuid", anchor.getString("id"), "gold_num", "1000").getIntValue("code"));
        assertEquals(0, Run.gold(rich));

        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Anchor Dee"));

        // the room entered shows the dragon; before following, joining is refused; after, the viewer is in it
        Run.until("the dragon in the room", () -> Run.find(screen, R.id.dragon_group) != null);
        // Tapping the dragon in the room opens its list, which names the sender and the amount.
        Run.click(Run.find(screen, R.id.dragon_group));
        Run.until("the dragon list", () -> Run.find(screen, R.id.participate) != null && Run.shows(screen, "Rich Eve")
                && Run.shows(screen, "1000"));
        Run.click(Run.find(screen, R.id.button_participate));
        Run.until("follow first", () -> ShadowToast.showedToast("Follow the anchor can participate in the activity"));
        // The list is closed and the test waits for it to go, so the next search doesn't find the
        // old button.
        Run.click(Run.find(screen, R.id.money_back));
        Run.until("the list closed", () -> Run.find(screen, R.id.button_participate) == null);
        Run.click(Run.find(screen, R.id.btn_follow));
        // The follow button hides once the follow has gone through.
        Run.until("following", () -> !room.findViewById(R.id.btn_follow).isShown());
        Run.click(Run.find(screen, R.id.dragon_group));
        Run.until("the dragon list", () -> Run.find(screen, R.id.participate) != null);
        Run.click(Run.find(screen, R.id.button_participate));
        Run.until("joined", () -> ShadowToast.showedToast("You joined Rich Eve's money dragon"));
        Run.until("the countdown", () -> Run.find(screen, R.id.send_benefits_time) != null);
        Start.show(room);
        Run.close(room);
    }
}
