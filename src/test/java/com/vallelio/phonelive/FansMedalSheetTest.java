package com.vallelio.phonelive;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The room's fans button gives a viewer with no fans medal the medal sheet, whose button opens the gifts; a fan has no such button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FansMedalSheetTest {

    @Test
    public void aViewerWithoutTheMedalIsSentToTheGiftsAndAFanIsNotAsked() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("medal-anchor-" + n, "Anchor Mia");
        String avatar = Run.call(anchor, "Userhome.setAvatar", "avatar_id", "1").getJSONArray("info").getJSONObject(0).getString("avatar");
        Run.call(anchor, "Live.newcreateRoom", "title", "Medal night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("medal-viewer-" + n, "Viewer Lou");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the fans button", () -> Run.shows(screen, "Anchor Mia") && Run.find(screen, R.id.btn_fans_medal) != null);

        // the sheet: the anchor's avatar, the medal and the join button, which leaves it for the gift window
        Run.click(Run.find(screen, R.id.btn_fans_medal));
        Run.until("the medal sheet", () -> Run.dialog(room, "LiveFansMedalDialogFragment") != null);
        View sheet = Run.dialog(room, "LiveFansMedalDialogFragment").getWindow().getDecorView();
        // the avatar is asked of the image loader, whose request the view holds
        Run.until("the anchor's avatar", () -> String.valueOf(sheet.findViewById(R.id.avatar)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(avatar));
        assertTrue(Run.shows(sheet, "Join the fan club"));
        Start.show(room);
        Run.clickText(sheet, "Join the fan club");
        Run.until("the gift window", () -> Run.dialog(room, "LiveGiftPopup") != null);
        assertNull(Run.dialog(room, "LiveFansMedalDialogFragment"));
        // its gift list in before the room closes (a list that comes to a closed window crashes the app)
        Run.until("the gifts", () -> Run.find(Run.dialog(room, "LiveGiftPopup").getWindow().getDecorView(), R.id.gift_layout) != null);
        Run.close(room);

        // a fan entering the room is not offered the medal
        Run.call(me, "Fans.buyFansExclusivePack", "liveuid", anchor.getString("id"), "pack_id", "1", "stream", Run.stream(anchor));
        Activity again = Run.openRoom(me, anchor.getString("id"));
        View screen2 = again.getWindow().getDecorView();
        Run.until("the room as a fan", () -> Run.shows(screen2, "Anchor Mia") && Run.onMain(() -> again.findViewById(R.id.btn_fans_medal).getVisibility() == View.GONE));
        Run.close(again);
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }
}
