package com.vallelio.phonelive;

import android.app.Activity;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.CustomDrawerPopupView;
import com.pelbelia.live.activity.LiveReportActivity;
import com.pelbelia.live.views.OlineListActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The room's side drawer (its Menu), as a viewer and as the anchor: each entry opens its dialog or screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomDrawerTest {

    /** Opens the drawer from the room's Menu and taps the entries in turn (a submenu's row after its entry). */
    private static void drawer(View screen, String... entries) throws Exception {
        Run.clickText(screen, "Menu");
        Run.until("the side drawer", () -> Run.find(screen, CustomDrawerPopupView.class) != null);
        for (String entry : entries) {
            Run.clickText(screen, entry);
        }
    }

    /** Waits for the dialog under the tag with the drawer gone, then closes the dialog. */
    private static void sees(Activity room, View screen, String tag) throws Exception {
        Run.until(tag, () -> Run.dialog(room, tag) != null && Run.find(screen, CustomDrawerPopupView.class) == null);
        Run.onMain(() -> {
            Run.dialog(room, tag).dismiss();
            return null;
        });
    }

    @Test
    public void theMenuOpensTheRoomsSettingsForViewerAndAnchor() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("drawer-host-" + n, "Dora Drawer");
        Run.call(host, "Live.newcreateRoom", "title", "Menu night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("drawer-viewer-" + n, "Vic Viewer");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, host.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the room", () -> Run.shows(screen, "Dora Drawer"));

        // the viewer: slide settings, then the play settings' gift effects
        drawer(screen);
        Start.show(room);
        Run.clickText(screen, "Slide settings");
        sees(room, screen, "SlideSettingsDialog");
        drawer(screen, "Play settings", "Gift effects");
        sees(room, screen, "EffectsSettingsDialog");
        // Link mic: the room's mic sheet, as its Mic button opens it
        drawer(screen, "Link mic");
        sees(room, screen, "LiveUserMoreDialogFragment");
        // More options, then Report: the report screen for this room's anchor
        drawer(screen, "More options", "Report");
        Run.until("the report screen", () -> Run.started(LiveReportActivity.class));
        Run.next();
        Run.close(room);

        // the anchor, live: floating window, then More options: online viewers
        JSONObject anchor = Run.thirdParty("drawer-anchor-" + n, "Ada Anchor");
        Activity live = Run.readyScreen(anchor);
        Run.goLive(live, "Menu live");
        View liveScreen = live.getWindow().getDecorView();
        drawer(liveScreen, "Floating window");
        sees(live, liveScreen, "FloatSettingsDialog");
        drawer(liveScreen, "More options", "Online viewers");
        Run.until("the online viewers", () -> Run.started(OlineListActivity.class));
        Run.close(Run.next());
        Run.endLive(live);
        Run.call(host, "Live.stopLive", "stream", Run.stream(host));
    }
}
