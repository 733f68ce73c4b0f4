package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Multi-anchor PK: an anchor makes a PK room from the tools, another anchor joins, the PK starts with the day's count and ends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrPkTest {

    @Test
    public void anAnchorMakesAMultiPkAnotherJoinsAndItRuns() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("dr-rival-" + n, "Rival Rue");
        Run.call(rival, "Live.newcreateRoom", "title", "Rue live", "liveclassid", "5");
        JSONObject me = Run.thirdParty("dr-host-" + n, "Host Hal");
        String myId = me.getString("id");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Many night");

        // tools, multi PK: the day's count, the confirmation, then the room is made
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(R.id.live_tool_multi_pk));
        Run.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Run.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You have 3 multi-PK chances left today"));
        Run.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Run.until("the room made", () -> anchor.findViewById(R.id.btn_start_dr_pk_view).isShown());
        assertEquals("3 left today", ((TextView) anchor.findViewById(R.id.btn_dr_pk_nub)).getText().toString());
        // alone, it can't start
        Run.click(anchor.findViewById(R.id.btn_start_dr_pk));
        Run.until("the refusal", () -> ShadowToast.showedToast("At least two anchors are needed"));

        // the rival accepts as its app does (the multi-PK answer of the PK check): it is in the room, and the host hears it
        assertEquals(1, Run.call(rival, "Livepk.changeLive", "pkuid", myId, "type", "1", "sign", "1")
                .getJSONArray("info").getJSONObject(0).getIntValue("is_dricon"));
        assertTrue(Run.call(me, "Live.getDRPKroom", "roomid", myId).toJSONString().contains("Rival Rue"));

        // start: both use one of the day's PKs, and the rooms get the scores and the time
        Run.click(anchor.findViewById(R.id.btn_start_dr_pk));
        Run.until("the count after the start", () -> "剩餘次數:2".equals(((TextView) anchor.findViewById(R.id.btn_dr_pk_nub)).getText().toString()));
        Run.until("the PK scores in the room", () -> Run.shows(anchor.getWindow().getDecorView(), "Rival Rue"));
        assertEquals("2", Run.call(rival, "live.getdrnum").getJSONArray("info").getJSONObject(0).getString("pk_num_day"));
        Start.show(anchor);

        // the host ends it: the room is gone
        Run.click(anchor.findViewById(R.id.btn_end_pk));
        Run.until("the PK room gone", () -> "No such PK room".equals(Run.call(me, "Live.getDRPKroom", "roomid", myId).getString("msg")));
        Run.endLive(anchor);
    }
}
