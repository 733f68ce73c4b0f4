/*
 * Drives a viewer through a live room's fans club against the server: the accounts and the room
 * come from server calls, then the UI opens the club page in a dialog's WebView. The page's script
 * bridge is called by reflection to buy a pack and wear the medal. Each step is checked through
 * the page the WebView loaded, toasts, a static status field and the account's coin balance.
 * openClub and club find that WebView for each later step, and bridge makes the page's calls.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowToast;

/** The fans club: the join page's pack bought from the room, then the member's page (pack, medal); a pack with too few coins is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FansClubTest {

    @Test
    public void aViewerJoinsThenWearsTheMedalAndIsRefusedAPackWithoutCoins() throws Exception {
        // The nanoTime suffix gives both accounts ids of their own on every run, so earlier runs'
        // accounts on the same server do not collide.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("club-anchor-" + n, "Anchor Ivy");
        Run.call(anchor, "Live.newcreateRoom", "title", "Club night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("club-viewer-" + n, "Viewer Jo");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Ivy"));

        // the drawer's Fan club tile opens the join page (the room's fans button gives a non-fan the medal sheet),
        // whose Join button hands the pack to the app
        Run.clickText(screen, "Menu");
        Run.until("the side drawer", () -> Run.find(screen, CustomDrawerPopupView.class) != null);
        Run.clickText(Run.find(screen, CustomDrawerPopupView.class), "Fan club");
        // The drawer's tile opens the same dialog that club waits for, so the join page is found
        // the same way as the member's page later.
        WebView web = club(room);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        // The page's content comes from fetching the loaded URL, so the join page shows the
        // server's own counts before anyone joins: no members and a 100-coin price.
        assertTrue(page, shadowOf(web).getLastLoadedUrl().contains("/h5/live/joinFansClub.html") && page.contains("0 members") && page.contains("100 coins"));
        bridge(web, "androidFansGroupBuy", "1");
        Run.until("the fans pack", () -> Run.find(Run.top(room), R.id.buy) != null && Run.shows(Run.top(room), "Join for 100"));
        Run.click(Run.find(Run.top(room), R.id.buy));
        Run.until("the medal window", () -> Run.dialog(room, "LiveFansMedalOkDialogFragment") != null);
        assertTrue(ShadowToast.showedToast("You joined the fans group"));
        // The static fansClubStatus becomes "1" once the purchase goes through, and the room's
        // later behaviour depends on that state.
        assertEquals("1", LiveAudienceActivity.fansClubStatus);
        // The dialog is dismissed on the main thread, and the lambda returns null only because
        // onMain expects a value.
        Run.onMain(() -> {
            Run.dialog(room, "LiveFansMedalOkDialogFragment").dismiss();
            return null;
        });

        // the room now opens the member's page: the pack, and the medal worn through the page's service
        web = openClub(room, screen);
        page = Run.get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, shadowOf(web).getLastLoadedUrl().contains("/h5/live/fansClub.html") && page.contains("(1 members). Medal: not worn"));
        // The wear request is taken from the page's data-service attribute, where the HTML escapes
        // its ampersands as &amp;, so they are turned back before the URL is fetched.
        Matcher wear = Pattern.compile("data-service=\"([^\"]*Fans.wearFansMedal[^\"]*)\"").matcher(page);
        assertTrue(wear.find());
        // A data.code of 0 from that service means the wear was accepted.
        assertEquals(0, JSONObject.parseObject(Run.get(wear.group(1).replace("&amp;", "&"))).getJSONObject("data").getIntValue("code"));
        bridge(web, "wearOrCancelFanMedal");
        // After the bridge call the page is loaded again, and it now reports the medal as worn.
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("Medal: worn"));
        bridge(web, "androidFansGroupPack");
        Run.until("the pack's gifts", () -> Run.shows(Run.top(room), "粉絲燈牌"));
        Start.show(room);

        // with too few coins another pack is refused, and the refusal shows
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor), "giftid", "6", "giftcount", "4");
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "stream", Run.stream(anchor), "giftid", "5", "giftcount", "1");
        web = openClub(room, screen);
        bridge(web, "androidFansGroupBuy", "1");
        Run.until("the fans pack", () -> Run.find(Run.top(room), R.id.buy) != null && Run.shows(Run.top(room), "Join for 100"));
        Run.click(Run.find(Run.top(room), R.id.buy));
        Run.until("the refusal", () -> ShadowToast.showedToast("Insufficient balance"));
        // The 52 coins left are below the 100-coin price, and the refused purchase takes none of
        // them.
        assertEquals(52, Run.baseInfo(me).getLongValue("coin"));
        Run.close(room);
    }

    /**
     * For a member the fans button opens the club dialog, so this taps it and then waits for that
     * dialog's WebView.
     */
    private static WebView openClub(Activity room, View screen) throws Exception {
        Run.click(Run.find(screen, R.id.btn_fans_medal));
        return club(room);
    }

    private static WebView club(Activity room) throws Exception {
        // Both conditions are needed: the dialog can exist before its WebView has loaded any URL.
        Run.until("the fans club page", () -> Run.dialog(room, "LiveGuardDialogFragment") != null && shadowOf(
                (WebView) Run.dialog(room, "LiveGuardDialogFragment").findViewById(R.id.rlWebview)).getLastLoadedUrl() != null);
        return Run.dialog(room, "LiveGuardDialogFragment").findViewById(R.id.rlWebview);
    }

    /** A tap on the page's button: its script calls the app's bridge, off the main thread as a WebView does. */
    private static void bridge(WebView web, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // Every parameter is typed String, so the argument count picks the method: with "1",
        // androidFansGroupBuy(String) is found, and with no arguments a no-argument method is
        // found.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
    }
}
