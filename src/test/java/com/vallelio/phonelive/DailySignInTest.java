/*
 * Tests the daily sign-in reached from a live room's activity banner. The first test loads the
 * page that the banner's dialog points its WebView at and calls the page's sign-in service itself.
 * It then hands the reward string from the reply to the bridge's androidSignGift, as the page's
 * script would. After that it checks the signed dialog, a 20-bean rise in gold, the page's signed
 * state, and that a second sign-in pays nothing. The second test runs Run.followLinks on the
 * banner sheet's page and on the page opened from the drawer's "Daily sign-in" row. The helpers
 * find dialogs by tag name and return null when none is found.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSON;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.views.CustomDrawerPopupView;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.MainActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The daily sign-in: the room's activity banner opens the sign-in page, whose sign-in pays gold beans and shows the signed dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailySignInTest {

    @Test
    public void signingInFromTheRoomsBannerPaysOnceAndShowsSigned() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("sign-anchor-" + n, "Anchor Sal");
        Run.call(anchor, "Live.newcreateRoom", "title", "Morning show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("signer-" + n, "Signer Sue");
        Run.signIn(me);

        // the room, opened from the main screen as RoomTest does
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        assertTrue(room instanceof LiveAudienceActivity);
        // Waits for the anchor's name before looking for the banner, so the room has loaded first.
        Run.until("the anchor", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Sal"));
        Run.until("the activity banner", () -> room.findViewById(R.id.activity_banner) != null
                && room.findViewById(R.id.activity_banner).getVisibility() == View.VISIBLE);
        Run.click(room.findViewById(R.id.activity_banner));

        // web(room) is called inside the condition because the banner's dialog may not exist yet.
        Run.until("the sign-in page", () -> web(room) != null && shadowOf(web(room)).getLastLoadedUrl() != null);
        WebView web = web(room);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("Sign in today for 20 gold beans"));
        // Read before signing in, so the +20 can be checked.
        long gold = Run.gold(me);

        // the page's sign-in button: its script calls the server, then hands the reward to the app's bridge
        Matcher service = Pattern.compile("data-service=\"([^\"]*)\"").matcher(page);
        assertTrue(service.find());
        // The address comes from an HTML attribute, where "&" is written "&amp;", so it is
        // unescaped before the request. The reward is the first string of data.info.
        String reward = JSON.parseObject(Run.get(service.group(1).replace("&amp;", "&"))).getJSONObject("data")
                .getJSONArray("info").getString(0);
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod("androidSignGift", String.class).invoke(bridge, reward);

        Run.until("the signed dialog", () -> signDialog(room) != null
                && Run.shows(signDialog(room).getWindow().getDecorView(), "20 gold beans簽到成功"));
        assertTrue(Run.shows(signDialog(room).getWindow().getDecorView(), "Daily sign-in"));
        assertEquals(gold + 20, Run.gold(me));
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("Signed in today"));
        // a second sign-in the same day pays nothing
        assertEquals(1, JSON.parseObject(Run.get(service.group(1).replace("&amp;", "&"))).getJSONObject("data").getIntValue("code"));
        assertEquals(gold + 20, Run.gold(me));
    }

    /** On the room's sign-in page, in the banner's sheet and in the drawer's game sheet, a link to the app's own page opens there, one to another site in the browser. */
    @Test
    public void theSignInSheetsOpenOtherSitesInTheBrowser() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("link-anchor-" + n, "Anchor Lin");
        Run.call(anchor, "Live.newcreateRoom", "title", "Link show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("linker-" + n, "Linker Lee");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the activity banner", () -> room.findViewById(R.id.activity_banner) != null
                && room.findViewById(R.id.activity_banner).getVisibility() == View.VISIBLE);
        Run.click(room.findViewById(R.id.activity_banner));
        Run.until("the sign-in page", () -> web(room) != null && shadowOf(web(room)).getLastLoadedUrl() != null);
        // Runs while the banner's sheet is still open.
        Run.followLinks(web(room));
        // The sheet is dismissed on the main thread before "Menu" is clicked in the room.
        Run.onMain(() -> {
            Run.dialog(room, "LiveHDDialogFragment").dismiss();
            return null;
        });

        Run.clickText(screen, "Menu");
        Run.until("the drawer", () -> Run.find(screen, CustomDrawerPopupView.class) != null);
        View drawer = Run.find(screen, CustomDrawerPopupView.class);
        // the fun games row, once the drawer's rows have come
        Run.until("the fun games", () -> {
            ((RecyclerView) drawer.findViewById(com.pelbelia.common.R.id.drawerList)).scrollToPosition(5);
            return Run.shows(drawer, "Daily sign-in");
        });
        Run.clickText(drawer, "Daily sign-in");
        Run.until("the game sheet's page", () -> gameWeb(room) != null && shadowOf(gameWeb(room)).getLastLoadedUrl() != null);
        Run.followLinks(gameWeb(room));
        Run.close(room);
        // Stops the anchor's live stream, using the stream from Run.stream, after the room is
        // closed.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    /**
     * Same lookup as web, but in the dialog tagged "LiveGameDialogFragment". Returns null when
     * that dialog is not found.
     */
    private static WebView gameWeb(Activity room) {
        Dialog d = Run.dialog(room, "LiveGameDialogFragment");
        return d == null ? null : d.findViewById(R.id.rlWebview);
    }

    /**
     * Returns the rlWebview of the dialog tagged "LiveHDDialogFragment", the sheet opened by the
     * activity banner, or null when there is no such dialog.
     */
    private static WebView web(Activity room) {
        Dialog d = Run.dialog(room, "LiveHDDialogFragment");
        return d == null ? null : d.findViewById(R.id.rlWebview);
    }

    private static Dialog signDialog(Activity room) {
        return Run.dialog(room, "SignDialogFragment");
    }
}
