// Stands in for the app's server (its web pages whose scripts call the app's bridge: daily sign-in, short dramas, dress-up, customer service
// with the account's log-off; the medals, community, honor-wall, level and letter pages).
package appserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import appserver.AppServer.Fail;
import appserver.AppServer.Reply;
import appserver.AppServer.Service;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

final class Pages {

    /** Gold beans a day's sign-in gives. */
    static final long SIGN_GOLD = 20;
    /** Coins a short-drama ticket costs. */
    static final int TICKET_COINS = 10;

    /** User id to the day (start, in seconds) of the last sign-in. */
    private static final Map<String, Long> signedDays = new HashMap<>();
    /** User id to short-drama tickets. */
    private static final Map<String, Integer> tickets = new HashMap<>();

    static void register(Map<String, Service> m) {
        add(m, "Task.signIn", r -> {
            User me = r.me();
            if (signedIn(me)) {
                throw new Fail(1, "You have signed in today");
            }
            signedDays.put(me.id, Store.since("day"));
            me.gold += SIGN_GOLD;
            return list(map("icon", "", "name", "Daily sign-in", "desc", SIGN_GOLD + " gold beans"));
        });
        add(m, "Live.getCoolydrama", r -> {
            User me = r.me();
            return list(map("url", AppServer.base() + "/h5/cool/index.html?uid=" + me.id + "&token=" + me.token, "sign_ok", "0"));
        });
        add(m, "cool.config", r -> map("rate", TICKET_COINS, "ticketCount", String.valueOf(tickets.getOrDefault(r.me().id, 0)),
                "yuanbao", String.valueOf(r.me().coin)));
        add(m, "cool.buy_ticket", r -> {
            User me = r.me();
            int quantity = r.i("quantity");
            if (quantity < 1) {
                throw new Fail(400, "Please choose how many tickets");
            }
            if (me.coin < (long) quantity * TICKET_COINS) {
                return new Reply(500, "Insufficient balance", list());
            }
            me.coin -= (long) quantity * TICKET_COINS;
            tickets.merge(me.id, quantity, Integer::sum);
            return new Reply(200, "Successful exchange", list());
        });
    }

    private static boolean signedIn(User u) {
        return Long.valueOf(Store.since("day")).equals(signedDays.get(u.id));
    }

    /** This part's pages, or null for a path it doesn't serve. */
    static String page(String path, String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        User u;
        synchronized (Store.class) {
            u = Store.users.get(q.getOrDefault("uid", ""));
            if (u == null || !u.token.equals(q.get("token"))) {
                u = null;
            }
        }
        String api = AppServer.base() + "/api/public/?uid=" + (u == null ? "" : u.id) + "&token=" + (u == null ? "" : u.token) + "&service=";
        if (path.equals("/h5/signIn/index.html")) {
            boolean signed = u != null && signedIn(u);
            return html("Daily sign-in", "<p id=\"state\">" + (signed ? "Signed in today" : "Sign in today for " + SIGN_GOLD + " gold beans")
                    + "</p><button id=\"sign\" data-service=\"" + api + "Task.signIn\" onclick=\"sign()\">Sign in</button>"
                    + "<script>function sign() { fetch(document.getElementById('sign').dataset.service).then(r => r.json())"
                    + ".then(d => { if (d.data.code == 0) androidObject.androidSignGift(JSON.stringify(d.data.info[0])); }); }</script>");
        }
        if (path.equals("/h5/signIn/popup.html")) {
            // the home popup's page, which the app opens without the user: its button asks the app for its task centre,
            // which the app opens with the user's uid and token and which holds the day's sign-in
            return html("Daily sign-in", "<p>Sign in every day for " + SIGN_GOLD + " gold beans in the task centre.</p>"
                    + "<button id=\"tasks\" onclick=\"androidObject.androidClickToTaskPage()\">Go to sign in</button>");
        }
        if (path.equals("/h5/cool/index.html")) {
            int have = u == null ? 0 : tickets.getOrDefault(u.id, 0);
            return html("Short dramas", "<p id=\"tickets\" data-tickets=\"" + have + "\">Tickets: " + have + "</p>"
                    + "<ul><li>Episode 1 (free)</li><li><a onclick=\"watch()\">Episode 2 (1 ticket)</a></li></ul>"
                    + "<script>function watch() { if (" + have + " < 1) jsBridge.postWeakBalance(JSON.stringify({ticketCount: '"
                    + have + "'})); }</script>");
        }
        if (path.equals("/h5/shequ/index.html")) {
            synchronized (Store.class) {
                if (u != null && q.getOrDefault("route", "").endsWith("/RongYuQiang")) {
                    return html("Honor wall", Homes.medals(Store.users.getOrDefault(q.get("touid"), u)));
                }
                // the page's routes come after '#', which a browser never sends: its script sends their parameters again
                return html("Community", u == null ? "<p>Please log in</p><script>var h = location.hash, i = h.indexOf('?');"
                        + " if (!location.search && i > 0) location.replace(location.pathname + '?' + h.substring(i + 1) + '&route='"
                        + " + encodeURIComponent(h.substring(1, i)) + h);</script>" : Homes.communityPage(u));
            }
        }
        if (path.equals("/h5/medal/index.html")) {
            synchronized (Store.class) {
                return html("Medals", u == null ? "<p>Please log in</p>" : Homes.medals(u));
            }
        }
        if (path.equals("/index.php") && "Level".equals(q.get("m"))) {
            return html("My level", u == null ? "<p>Please log in</p>" : "<p id=\"level\">Level " + u.level() + "</p><p id=\"exp\">Experience: "
                    + u.consumption + " of " + Store.pointsFor(u.level() + 1) + " for level " + (u.level() + 1) + "</p><p id=\"anchor\">Anchor level "
                    + u.levelAnchor() + " (" + u.votestotal + " of " + Store.pointsFor(u.levelAnchor() + 1) + ")</p>");
        }
        if (path.equals("/h5/customerService/index.html")) {
            return html("Customer service", "<p>Questions about your account, payments or a room: write to us from Me, Feedback; we answer"
                    + " in your system messages.</p><button id=\"logoff\" onclick=\"androidObject.clickLogOffAccount()\">Delete my account</button>");
        }
        if (path.equals("/h5/letter/index.html")) {
            synchronized (Store.class) {
                return html("Letter", u == null ? "<p>Please log in</p>" : Homes.letter(u, q.getOrDefault("id", "")));
            }
        }
        if (path.equals("/h5/Personality.html")) {
            return html("Dress up", "<p id=\"coin\" data-coin=\"" + (u == null ? 0 : u.coin) + "\">Coins: " + (u == null ? 0 : u.coin)
                    + "</p><ul><li>Golden frame: 3000 coins</li><li>Star car: 5000 coins</li></ul>"
                    + "<button id=\"topup\" onclick=\"androidObject.androidGoTopUp()\">Top up</button>");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }
}
