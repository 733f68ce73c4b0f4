/*
 * Follows the community tab to the theater screen, whose web page reports the user's ticket count
 * in a data-tickets attribute. The test invokes the jsBridge's postWeakBalance as the page would
 * for a ticket the user lacks. This brings up the ticket exchange, showing a cost of 1000.
 * Clicking it must end in the "Successful exchange" toast, a server coin balance of 990, and the
 * page reloaded with one ticket.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainHomeCommunityActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Short dramas: the theater page from the server asks the app for tickets, and the app exchanges coins for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortDramaTest {

    @Test
    public void theTheaterPageAsksForATicketAndTheAppBuysOne() throws Exception {
        JSONObject me = Run.thirdParty("drama-" + System.nanoTime(), "Drama Dot");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_community));
        Run.until("the theater tab", () -> Run.text(main.findViewById(R.id.container), "Theater") != null);
        Run.click(Run.text(main.findViewById(R.id.container), "Theater"));
        Activity theater = Run.next();
        assertTrue(theater instanceof MainHomeCommunityActivity);

        Run.until("the theater page", () -> theater.findViewById(R.id.webView) != null
                && shadowOf((WebView) theater.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView web = theater.findViewById(R.id.webView);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        // The count is read from the page the web view last loaded; a new user starts with "0".
        Matcher tickets = Pattern.compile("data-tickets=\"(\\d+)\"").matcher(page);
        assertTrue(page, tickets.find());
        assertEquals("0", tickets.group(1));

        // the page's script, for an episode that needs a ticket the user lacks
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        // Reflection calls the bridge on the test thread with a ticketCount of "0" as JSON text.
        bridge.getClass().getMethod("postWeakBalance", String.class).invoke(bridge, "{\"ticketCount\":\"0\"}");
        Run.until("the ticket exchange", () -> theater.findViewById(R.id.cinema_ticket_exchange) != null);
        assertEquals("1000", ((TextView) theater.findViewById(R.id.quantity_need)).getText().toString());
        Start.show(theater);
        Run.click(theater.findViewById(R.id.cinema_ticket_exchange));

        Run.until("the exchange done", () -> "Successful exchange".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is read from the server, not the screen.
        assertEquals("990", Run.call(me, "User.getUserBalance")
                .getJSONArray("info").getJSONObject(0).getString("coin"));
        // The web view's last loaded page must now report one ticket, so the page is reloaded
        // after the exchange.
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("data-tickets=\"1\""));
    }
}
