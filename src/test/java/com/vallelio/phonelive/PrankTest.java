/*
 * Checks a prank from both sides of a live room. The anchor goes live and adds a gift prank
 * through the room's tools sheet, then saves it. The test polls the server's prank list until the
 * prank is stored there. A second account then signs in and opens the anchor's room. The room's
 * prank button must open a web page whose URL carries the anchor's id and whose content lists the
 * prank.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pranks: the anchor sets a gift prank in the room's tools; a viewer opens the prank page and it lists it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrankTest {

    @Test
    public void anAnchorSetsAGiftPrankAndAViewerSeesIt() throws Exception {
        // The nanoTime suffix keeps the openids of the host and viewer unique to this run.
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("prankster-" + n, "Host Pia");
        Activity anchor = Run.readyScreen(host);
        Run.goLive(anchor, "Prank night");

        // the tools, then Prank: the gift tab, add, a gift, what the anchor will do, save
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(R.id.live_tool_prank));
        Run.until("the prank sheet", () -> Run.dialog(anchor, "LivePrankDialogFragment") != null);
        Dialog prank = Run.dialog(anchor, "LivePrankDialogFragment");
        // the turntable's slots first: a reply coming after the tab switch would fill the gift list with them
        Run.until("the turntable", () -> ((RecyclerView) prank.findViewById(R.id.prank_config)).getAdapter().getItemCount() == 6);
        // Tab index 1 is the gift tab; the click runs on the main thread because it touches views.
        Run.onMain(() -> ((TabLayout) prank.findViewById(R.id.prank_tabLayout)).getTabAt(1).view.performClick());
        Run.until("the add button", () -> prank.findViewById(R.id.gift_add_btn).isShown());
        Run.click(prank.findViewById(R.id.gift_add_btn));
        // Run.top is read again on each check, and findViewById is null-checked before isShown
        // because the add sheet may not be inflated yet.
        Run.until("the add sheet", () -> Run.top(anchor).findViewById(R.id.gift_text) != null
                && Run.top(anchor).findViewById(R.id.gift_text).isShown());
        Run.click(Run.top(anchor).findViewById(R.id.gift_text));
        Run.until("the gifts", () -> Run.top(anchor).findViewById(R.id.gift_btn) != null
                && Run.find(Run.top(anchor).findViewById(R.id.viewPager), RecyclerView.class) != null
                && Run.find(Run.top(anchor).findViewById(R.id.viewPager), RecyclerView.class).getChildCount() > 0);
        // Picks the first gift cell in the pager's list; the wait before this click ensures the
        // list has at least one child.
        Run.click(Run.find(Run.top(anchor).findViewById(R.id.viewPager), RecyclerView.class).getChildAt(0));
        Run.click(Run.top(anchor).findViewById(R.id.gift_btn));
        // The gift button leaving the top window is taken as the sign that the gift chooser has
        // closed and the chosen gift is applied.
        Run.until("the chosen gift", () -> Run.top(anchor).findViewById(R.id.gift_btn) == null);
        // The lambda returns null only because Run.onMain takes a value-returning callback.
        Run.onMain(() -> {
            ((EditText) Run.top(anchor).findViewById(R.id.content_text)).setText("Sing a song");
            return null;
        });
        Run.click(Run.top(anchor).findViewById(R.id.prank_btn));
        Run.until("the prank in the list", () -> Run.shows(prank.getWindow().getDecorView(), "Sing a song"));
        Run.click(prank.findViewById(R.id.btn_save));
        // Queries the server with prank_type 2 until the text appears, so the test proves that the
        // save reached the server and not only the sheet's local list.
        Run.until("the prank on the server", () -> Run.call("Prank.prankList", "anchor_id", host.getString("id"),
                "prank_type", "2").toJSONString().contains("Sing a song"));
        Start.show(anchor);

        // a viewer in the room taps the prank button: the prank page of this anchor opens and lists it
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Quin");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        // The viewer opens the room by the host's user id, which is the same id later expected in
        // the prank page's URL.
        Activity room = Run.openRoom(me, host.getString("id"));
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), "Host Pia"));
        Run.click(room.findViewById(R.id.live_cheat));
        // The three conditions are checked in order, so each one guards the next against null: the
        // dialog exists, it holds a WebView, and that WebView has loaded a URL.
        Run.until("the prank page", () -> Run.dialog(room, "LiveTrickeryDialogFragment4Audience") != null
                && Run.find(Run.dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class) != null
                && shadowOf(Run.find(Run.dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                        .getLastLoadedUrl() != null);
        String url = shadowOf(Run.find(Run.dialog(room, "LiveTrickeryDialogFragment4Audience").getWindow().getDecorView(), WebView.class))
                .getLastLoadedUrl();
        // Passing the URL as the message prints it when the anchor_id parameter is missing.
        assertTrue(url, url.contains("anchor_id=" + host.getString("id")));
        // The page is fetched over HTTP and its body searched, rather than read from the WebView.
        assertTrue(Run.get(url).contains("Sing a song"));
        Run.close(room);
        Run.close(anchor);
    }
}
