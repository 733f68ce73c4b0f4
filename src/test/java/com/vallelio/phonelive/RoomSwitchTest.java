/*
 * Plays a viewer whose live room is ended by its anchor, then follows a recommendation to another
 * room. Four anchors open rooms through the server. The viewer signs in and opens the first
 * anchor's room from the main screen. endLive then acts as that anchor's device. The test waits
 * for the end view's list, taps its first card and waits for the new room.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The viewer's end view when the anchor ends the live: the viewer's part, and a recommended anchor's room opened from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSwitchTest {

    /** The anchor's device ends the live: the server first, then the close message to the room (as SocketRyChatUtil.closeLive). */
    private static void endLive(JSONObject anchor, String name) throws Exception {
        // Run.stream reads the stream through Live.getLiveInfo while the room is still live, since
        // the argument is evaluated before stopLive is sent.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
        JSONObject close = new JSONObject();
        close.put("_method_", "StartEndLive");
        close.put("action", 18);
        close.put("msgtype", 1);
        close.put("uname", name);
        close.put("uid", anchor.getString("id"));
        close.put("length", "00:05:00");
        close.put("votes", "0");
        close.put("nums", "2");
        // The close entry is wrapped in a "msg" array beside a retcode, and that whole object
        // becomes the text of an IM text message.
        JSONObject json = new JSONObject();
        json.put("msg", new Object[] {close});
        json.put("retcode", "000000");
        Run.onMain(() -> {
            // The message goes to the chatroom named "g" plus the anchor's id, with the anchor as
            // sender, and the IM client is called on the main thread.
            Message message = Message.obtain("g" + anchor.getString("id"), Conversation.ConversationType.CHATROOM,
                    TextMessage.obtain(json.toJSONString()));
            message.setSenderUserId(anchor.getString("id"));
            RongIMClient.getInstance().sendMessage(message, null, null, null);
            return null;
        });
    }

    @Test
    public void aViewerGoesFromTheEndedLiveToARecommendedOne() throws Exception {
        // The nanoTime suffix gives every run new openids, so each thirdParty sign-in is a new
        // account rather than one from an earlier run.
        long n = System.nanoTime();
        JSONObject ended = Run.thirdParty("switch-ended-" + n, "Eda Ended");
        Run.call(ended, "Live.newcreateRoom", "title", "Last song", "liveclassid", "5");
        // Three more live rooms in the same class give the end view's list enough anchors for the
        // wait below, which needs at least three rows.
        JSONObject[] others = new JSONObject[3];
        for (int i = 0; i < others.length; i++) {
            others[i] = Run.thirdParty("switch-next-" + i + "-" + n, "Nia Next " + i);
            Run.call(others[i], "Live.newcreateRoom", "title", "Next show " + i, "liveclassid", "5");
        }
        JSONObject me = Run.thirdParty("switch-viewer-" + n, "Vic Viewer");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, ended.getString("id"));
        assertTrue(room instanceof LiveAudienceActivity);
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Eda Ended"));

        // the live ends: the viewer's part of the end view (follow, back home, the recommended anchors), not the anchor's
        endLive(ended, "Eda Ended");
        // The list is checked for null first because it exists only once the end view is in place;
        // until polls this on the main thread for up to 30 seconds.
        Run.until("the viewer's end view", () -> room.findViewById(R.id.like_list) != null
                && ((RecyclerView) room.findViewById(R.id.like_list)).getChildCount() >= 3 && room.findViewById(R.id.like_list).isShown()
                && Run.shows(room.findViewById(R.id.user_live_end), "Back to home"));
        RecyclerView likes = (RecyclerView) room.findViewById(R.id.like_list);
        assertFalse(Run.onMain(() -> room.findViewById(R.id.anchor_live_end).isShown()));
        assertFalse("Small screen, with no player left, off the end view", Run.onMain(() -> room.findViewById(R.id.btn_small_screen).isShown()));
        Start.show(room);

        // a recommended anchor's card switches the screen to that room
        View card = likes.getChildAt(0);
        String name = Run.onMain(() -> ((android.widget.TextView) card.findViewById(R.id.name)).getText().toString());
        Run.click(card.findViewById(R.id.cover));
        // A null like_list shows the end view has gone, and the viewer's own entry line shows the
        // new room was joined.
        Run.until("the recommended room", () -> room.findViewById(R.id.like_list) == null && Run.shows(screen, name)
                && Run.shows(screen, "Vic Viewer entered the room"));
        assertTrue(Run.onMain(() -> room.findViewById(R.id.btn_small_screen).isShown()));
        Start.show(room);
        Run.close(room);
        // The ended anchor's live was already stopped in endLive, so only the three others are
        // stopped here.
        for (JSONObject other : others) {
            Run.call(other, "Live.stopLive", "stream", Run.stream(other));
        }
    }
}
