package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.live.R;
import com.pelbelia.live.views.LiveLinkMicDrPkViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Multi-anchor PK: an anchor makes a PK room from the tools, another anchor joins, a third is invited from the list and
 * joins; the PK starts with the day's count, the gifts to each anchor show in the slots, and it ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrPkTest {

    /** Whether Mae's room got a multi-PK invite (what her device receives). */
    private static boolean invited(String uid) throws Exception {
        StringBuilder all = new StringBuilder();
        Run.onMain(() -> {
            RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "g" + uid, -1, 50,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            for (Message m : messages) {
                                all.append(((TextMessage) m.getContent()).getContent());
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
            return null;
        });
        Run.onMain(() -> null); // the answer comes in a post
        return all.toString().contains("\"LiveDRPK\"");
    }

    /** The scores the host's PK slots show (each slot's own score in its container), sorted. */
    private static String scores(Activity anchor) {
        List<Integer> shown = new ArrayList<>();
        int[][] slots = {{R.id.my_pk_container, R.id.text_grade1}, {R.id.pk_container2, R.id.text_grade2},
                {R.id.pk_container3, R.id.text_grade3}, {R.id.pk_container4, R.id.text_grade4}};
        for (int[] slot : slots) {
            View container = anchor.findViewById(slot[0]);
            TextView t = container == null ? null : container.findViewById(slot[1]);
            if (t != null && t.isShown() && t.getText().toString().matches("\\d+")) {
                shown.add(Integer.parseInt(t.getText().toString()));
            }
        }
        Collections.sort(shown);
        return shown.toString();
    }

    @Test
    public void anAnchorMakesAMultiPkAnotherJoinsAndItRuns() throws Exception {
        long n = System.nanoTime();
        JSONObject rival = Run.thirdParty("dr-rival-" + n, "Rival Rue");
        Run.call(rival, "Live.newcreateRoom", "title", "Rue live", "liveclassid", "5");
        String maeNick = "Mae" + n % 100000;
        JSONObject mae = Run.thirdParty("dr-mae-" + n, maeNick);
        Run.call(mae, "Live.newcreateRoom", "title", "Mae live", "liveclassid", "5");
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
        Run.until("the refusal", () -> ShadowToast.showedToast("A multi-PK needs at least two other anchors"));

        // the rival accepts as its app does (the multi-PK answer of the PK check): it is in the room, and the host hears it
        assertEquals(1, Run.call(rival, "Livepk.changeLive", "pkuid", myId, "type", "1", "sign", "1")
                .getJSONArray("info").getJSONObject(0).getIntValue("is_dricon"));
        assertTrue(Run.call(me, "Live.getDRPKroom", "roomid", myId).toJSONString().contains("Rival Rue"));
        // with one other anchor it can't start either (the app draws slots for two others or more)
        ShadowToast.reset();
        Run.click(anchor.findViewById(R.id.btn_start_dr_pk));
        Run.until("the refusal with one other", () -> ShadowToast.showedToast("A multi-PK needs at least two other anchors"));

        // the host invites another live anchor from the list: the invite reaches her room, and she joins
        Run.click(anchor.findViewById(R.id.btn_dr));
        Run.until("the anchor list", () -> Run.dialog(anchor, "LiveLinkMicListDialogFragment") != null);
        View sheet = Run.dialog(anchor, "LiveLinkMicListDialogFragment").getWindow().getDecorView();
        Run.onMain(() -> {
            ((EditText) sheet.findViewById(R.id.search_edit)).setText(maeNick);
            return null;
        });
        Run.until("Mae in the list", () -> Run.shows(sheet, mae.getString("id")));
        Run.click(Run.onMain(() -> ((CommonRefreshView) sheet.findViewById(R.id.random_container_view)).mRecyclerView.getChildAt(1)
                .findViewById(R.id.item_pk)));
        Run.until("the invite in Mae's room", () -> invited(mae.getString("id")));
        assertEquals(1, Run.call(mae, "Livepk.changeLive", "pkuid", myId, "type", "1", "sign", "1")
                .getJSONArray("info").getJSONObject(0).getIntValue("is_dricon"));

        // start once the host's app has heard Mae come (her score slot, hidden until the start, is made): both use one of the
        // day's PKs, and the rooms get the scores and the time
        Run.until("Mae's slot in the host's room", () -> {
            TextView name = anchor.findViewById(R.id.pk_container4).findViewById(R.id.text_pk_name4);
            return name != null && maeNick.equals(name.getText().toString());
        });
        Run.click(anchor.findViewById(R.id.btn_start_dr_pk));
        Run.until("the count after the start", () -> "剩餘次數:2".equals(((TextView) anchor.findViewById(R.id.btn_dr_pk_nub)).getText().toString()));
        Run.until("the PK scores in the room", () -> Run.shows(anchor.getWindow().getDecorView(), "Rival Rue"));
        assertEquals("2", Run.call(rival, "live.getdrnum").getJSONArray("info").getJSONObject(0).getString("pk_num_day"));

        // a viewer's gifts: three hearts (10 coins each) to the rival, a beer (20) to Mae; the host's slots show each score
        JSONObject fan = Run.thirdParty("dr-fan-" + n, "Fan Fig");
        Run.call(fan, "Live.sendGift", "liveuid", rival.getString("id"), "stream", Run.stream(rival), "giftid", "3", "giftcount", "3");
        Run.call(fan, "Live.sendGift", "liveuid", mae.getString("id"), "stream", Run.stream(mae), "giftid", "4", "giftcount", "1");

        Run.until("the scores 0, 30 and 20", () -> "[0, 20, 30]".equals(scores(anchor)));
        Start.show(anchor);

        // the host ends it: the room is gone
        Run.click(anchor.findViewById(R.id.btn_end_pk));
        Run.until("the PK room gone", () -> "No such PK room".equals(Run.call(me, "Live.getDRPKroom", "roomid", myId).getString("msg")));
        Run.endLive(anchor);
        Run.call(rival, "Live.stopLive", "stream", Run.stream(rival));
        Run.call(mae, "Live.stopLive", "stream", Run.stream(mae));
    }

    @Test
    public void aViewerSeesTheMultiPkPanelAndAClosedRoomIsNotKeptByIt() throws Exception {
        long n = System.nanoTime();
        JSONObject[] anchors = {Run.thirdParty("dr-own-" + n, "Own Ola"), Run.thirdParty("dr-two-" + n, "Two Tam"),
                Run.thirdParty("dr-three-" + n, "Three Tia")};
        for (JSONObject a : anchors) {
            Run.call(a, "Live.newcreateRoom", "title", "Dr live", "liveclassid", "5");
        }
        // three anchors in a multi-PK as their apps make it; a viewer in the first's room sees its panel, then leaves the room
        String ownId = anchors[0].getString("id");
        Run.call(anchors[0], "live.createDRPKroom");
        Run.call(anchors[1], "Livepk.changeLive", "pkuid", ownId, "type", "1", "sign", "1");
        Run.call(anchors[2], "Livepk.changeLive", "pkuid", ownId, "type", "1", "sign", "1");
        JSONObject fan = Run.thirdParty("dr-viewer-" + n, "Viewer Vi");
        Run.signIn(fan);
        Activity room = Run.openRoom(fan, ownId);
        Run.until("the viewer in the room", () -> Run.shows(room.getWindow().getDecorView(), "Viewer Vi entered the room"));
        Run.call(anchors[0], "live.startDRPK", "roomid", ownId);
        Run.until("the multi-PK panel", () -> Run.shows(room.getWindow().getDecorView(), "PK時間"));
        Run.close(room);
        Field held = LiveLinkMicDrPkViewHolder.class.getDeclaredField("liveContext");
        held.setAccessible(true);
        assertNull("the closed room is still held by the panel", held.get(null));
        Run.call(anchors[0], "live.endDRpk", "roomid", ownId);
        for (JSONObject a : anchors) {
            Run.call(a, "Live.stopLive", "stream", Run.stream(a));
        }
    }
}
