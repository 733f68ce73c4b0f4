// Stands in for the app's server: nobility and the noble trumpet, the fans-club, noble, prank and turntable pages.
package appserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer.Fail;
import appserver.AppServer.Service;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

final class Games {

    /** Noble ranks (server configuration): id, English name, coins for 30 days, trumpets given with it. */
    static final Object[][] NOBLES = {{1, "Baron", 100, 0}, {2, "Viscount", 300, 1}, {3, "Marquis", 500, 2},
            {4, "Duke", 800, 3}, {5, "King", 2000, 5}, {6, "Emperor", 5000, 10}, {7, "SuperKing", 10000, 20}};

    /** User id to noble rank, and to the trumpets left. */
    static final Map<String, Integer> nobility = new HashMap<>();
    static final Map<String, Integer> trumpets = new HashMap<>();
    /** User id to the anchor whose fans medal the user wears. */
    static final Map<String, String> medals = new HashMap<>();
    /** Anchor id to the last turntable spin not yet saved: {spinner id, prank}. */
    static final Map<String, String[]> spins = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(Map<String, Service> m) {
        Pks.register(m);
        // The room drawer's rows (type 0): the recommended rooms (the room lists them), the rights, the user's
        // task-centre tasks, the games, the good gifts and the fun games; any other type (the game lists) gets the games alone.
        add(m, "Live.getCustomSidebarInfo", r -> {
            List<Object> games = new ArrayList<>();
            for (Object[] g : Store.GAMES) {
                games.add(map("id", String.valueOf(g[0]), "title", g[1], "english", g[2], "src", g[3], "icon", "", "show_type", "1",
                        "is_show", "1", "status", "1", "sort", String.valueOf(g[0]), "parent_id", "1", "sud_game_is_new", "0"));
            }
            Map<String, Object> gameRow = row("1", "6", "Games", "", "", games);
            if (!"0".equals(r.p("type"))) {
                return "1".equals(r.p("type")) ? list(gameRow) : list();
            }
            User me = r.me();
            List<Object> tasks = new ArrayList<>();
            for (Object[] t : Homes.TASKS) {
                int now = Math.min(Homes.progress(me, (String) t[0]), (int) t[2]);
                boolean claimed = Homes.claimed.getOrDefault(me.id, new HashSet<>()).contains(Homes.claimKey((String) t[0]));
                tasks.add(map("id", t[0], "flag", t[0], "title", t[1], "subtitle", t[3] + " gold beans", "now_num", String.valueOf(now),
                        "need_num", String.valueOf(t[2]), "status", claimed ? "1" : now < (int) t[2] ? "0" : "2", "src", "", "show_type", "1"));
            }
            // good gifts: the wallet's coin packages, each opening the mall page; fun games: the server's activities
            String mall = "index.php?g=Appapi&m=Mall&a=index";
            List<Object> packs = new ArrayList<>();
            for (Object[] c : Store.COIN_RULES) {
                packs.add(map("id", String.valueOf(c[0]), "title", c[1] + " diamonds", "subtitle", "USD " + c[2], "icon", "", "src", mall,
                        "show_type", "1"));
            }
            List<Object> activities = new ArrayList<>();
            for (Object o : (List<?>) m.get("active.getactivelist").call(r)) {
                Map<?, ?> a = (Map<?, ?>) o;
                activities.add(map("id", a.get("active_id"), "activity_id", a.get("active_id"), "title", a.get("active_name"),
                        "icon", a.get("active_img"), "src", a.get("active_src"), "show_type", a.get("show_type")));
            }
            return list(row("2", "5", "Recommended", "Change", "", null), row("3", "4", "Rights", "", "", null),
                    row("4", "2", "Tasks", "Task centre", "index.php?g=Appapi&m=task&a=index", tasks), gameRow,
                    row("5", "1", "Good gifts", "Top up", mall, packs), row("6", "3", "Fun games", "", "", activities));
        });
        // A trumpet: a noble with a trumpet left sends it to the anchor's room as a TrumpetNotify.
        add(m, "Noble.nobleUseTrumpet", r -> {
            User me = r.me();
            if (r.p("trumpet_msg").trim().isEmpty()) {
                throw new Fail(1, "Please enter what to say");
            }
            if (nobility.getOrDefault(me.id, 0) == 0) {
                throw new Fail(1, "Only nobles can use the trumpet");
            }
            if (trumpets.getOrDefault(me.id, 0) < 1) {
                throw new Fail(1, "You have no trumpet left");
            }
            Rooms.liveRoom(r.p("anchor_id"));
            trumpets.merge(me.id, -1, Integer::sum);
            Rooms.tell(r.p("anchor_id"), map("_method_", "TrumpetNotify", "action", "0", "msgtype", "0",
                    "user_id", me.id, "user_name", me.nick, "noble_id", String.valueOf(nobility.get(me.id)), "anchor_id", r.p("anchor_id"),
                    "trumpet_msg", r.p("trumpet_msg").trim()));
            return list();
        });
        // A gift: sent as the room sends it; each gift prank it completes is told to the room (PrankSendData).
        add(m, "Live.sendGift", r -> {
            Object answer = Rooms.sendGift(r);
            User anchor = Accounts.user(r.p("liveuid"));
            for (Map<String, Object> p : "1".equals(anchor.prankStatus) ? anchor.pranks : new ArrayList<Map<String, Object>>()) {
                int gift = (int) p.get("gift_id");
                int num = (int) p.get("gift_num");
                if (gift != r.i("giftid")) {
                    continue;
                }
                int sent = 0;
                for (Object[] e : Store.ledger) {
                    if ("gift".equals(e[4]) && anchor.id.equals(e[2]) && (int) e[5] == gift && (long) e[0] >= anchor.prankSince) {
                        sent += (int) e[6];
                    }
                }
                Object[] g = Store.gift(gift);
                for (int done = (sent - r.i("giftcount")) / num; done < sent / num; done++) {
                    Rooms.tell(anchor.id, map("_method_", "PrankSendData", "action", 13, "msgtype", "4", "ct", map("msg", "完成1次！",
                            "msg_en", "Completed once!", "is_complete", "1", "user_name", r.me().nick, "prank_content", p.get("prank_content"),
                            "gift_count", String.valueOf(num), "gift_name", g[1], "gift_name_en", g[2])));
                }
            }
            return answer;
        });
        add(m, "Noble.getNobleTrumpetNum", r -> {
            User me = r.me();
            return map("noble_id", nobility.getOrDefault(me.id, 0), "trumpet_num", trumpets.getOrDefault(me.id, 0));
        });
        // The noble page's open button: pays the rank's coins, gives its trumpets and the rank.
        add(m, "Noble.openNoble", r -> {
            User me = r.me();
            int id = r.i("noble_id");
            if (id < 1 || id > NOBLES.length) {
                throw new Fail(1, "No such noble rank");
            }
            if (id < nobility.getOrDefault(me.id, 0)) {
                throw new Fail(1, "You hold a higher rank");
            }
            if (me.coin < (int) NOBLES[id - 1][2]) {
                throw new Fail(1001, "Insufficient balance");
            }
            me.coin -= (int) NOBLES[id - 1][2];
            me.consumption += (int) NOBLES[id - 1][2];
            nobility.put(me.id, id);
            trumpets.merge(me.id, (int) NOBLES[id - 1][3], Integer::sum);
            return list(map("noble_id", id, "name", NOBLES[id - 1][1], "svga", AppServer.base() + "/static/noble/" + id + ".svga"));
        });
        // The fans-club page's medal button: wears this anchor's fans medal, or takes it off.
        add(m, "Fans.wearFansMedal", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("anchor_id"));
            if (!me.fansGroups.contains(anchor.id)) {
                throw new Fail(1, "Join the fans club first");
            }
            if (anchor.id.equals(medals.get(me.id))) {
                medals.remove(me.id);
                return list(map("wear", 0));
            }
            medals.put(me.id, anchor.id);
            return list(map("wear", 1));
        });
        // The turntable page's spin: pays the anchor's turntable price; the room hears which prank came up.
        add(m, "Turntable.spin", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("liveuid"));
            Rooms.liveRoom(anchor.id);
            List<String> slots = slots(anchor);
            if (slots.isEmpty()) {
                throw new Fail(1, "The anchor's turntable is off");
            }
            Rooms.pay(me, anchor, ((Number) anchor.turntable.get("coin")).longValue(), "turntable");
            String prank = slots.get(RANDOM.nextInt(slots.size()));
            spins.put(anchor.id, new String[]{me.id, prank});
            Rooms.tell(anchor.id, map("_method_", "prankTurntable", "action", 1, "msgtype", "1", "time", 1, "ct",
                    map("uid", me.id, "user_nicename", me.nick, "content", prank, "prank", prank, "display_src", "",
                            "hope_nicename", "", "anchor_nicename", anchor.nick)));
            return list(map("prank", prank, "coin", String.valueOf(me.coin)));
        });
        // The turntable page's save: pays the hope price to spare the anchor the last prank drawn.
        add(m, "Turntable.save", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("liveuid"));
            Rooms.liveRoom(anchor.id);
            String[] spin = spins.get(anchor.id);
            if (spin == null) {
                throw new Fail(1, "There is no prank to save the anchor from");
            }
            Rooms.pay(me, anchor, ((Number) anchor.turntable.get("hope_coin")).longValue(), "turntable");
            spins.remove(anchor.id);
            User spinner = Accounts.user(spin[0]);
            Rooms.tell(anchor.id, map("_method_", "prankTurntable", "action", 1, "msgtype", "2", "time", 0, "ct",
                    map("uid", spinner.id, "user_nicename", spinner.nick, "content", spin[1], "prank", spin[1], "display_src", "",
                            "hope_nicename", me.nick, "anchor_nicename", anchor.nick)));
            return list(map("prank", spin[1], "coin", String.valueOf(me.coin)));
        });
    }

    /** A row of the room drawer: its id (and sort), type (the row's kind), titles, page and entries. */
    private static Map<String, Object> row(String id, String type, String title, String subtitle, String src, List<Object> child) {
        return map("id", id, "type", type, "title", title, "subtitle", subtitle, "src", src, "show_type", "1", "sort", id,
                "sud_game_is_new", "0", "child", child == null ? list() : child);
    }

    /** The pranks on an anchor's turntable, when it is on. */
    private static List<String> slots(User anchor) {
        List<String> slots = new ArrayList<>();
        if ("1".equals(String.valueOf(anchor.turntable.get("status")))) {
            for (String k : new String[]{"turntable_one", "turntable_two", "turntable_three", "turntable_four", "turntable_five",
                    "turntable_six"}) {
                String v = String.valueOf(anchor.turntable.getOrDefault(k, "")).trim();
                if (!v.isEmpty()) {
                    slots.add(v);
                }
            }
        }
        return slots;
    }

    /**
     * This part's pages, by their query: the fans club (uid, token, anchorUid, isZh), the noble page
     * (usernobId), the turntable (Turntable&a=index) and the prank page (Turntable&a=prank).
     */
    static String page(String query) {
        if (query == null) {
            return "";
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        synchronized (Store.class) {
            User u = Store.users.get(q.getOrDefault("uid", ""));
            if (u != null && !u.token.equals(q.get("token"))) {
                u = null;
            }
            String api = AppServer.base() + "/api/public/?uid=" + (u == null ? "" : u.id) + "&token=" + (u == null ? "" : u.token) + "&service=";
            if (query.matches("uid=[^&]*&token=[^&]*&anchorUid=[^&]*&isZh=[01]") && u != null && Store.users.containsKey(q.get("anchorUid"))) {
                return fansClub(u, Store.users.get(q.get("anchorUid")), api);
            }
            if (q.containsKey("usernobId") && !q.containsKey("active") && u != null) {
                return noble(u, q.getOrDefault("anchorUid", ""), api);
            }
            if (query.contains("m=Turntable&a=index") && u != null && Store.users.containsKey(q.get("liveUid"))) {
                return turntable(Store.users.get(q.get("liveUid")), api);
            }
        }
        if (!query.contains("m=Turntable&a=prank")) {
            return "";
        }
        Matcher anchor = Pattern.compile("(?:^|&)anchor_id=([^&]*)").matcher(query);
        if (!anchor.find() || !Store.users.containsKey(anchor.group(1))) {
            return "";
        }
        StringBuilder body = new StringBuilder("<ul>");
        synchronized (Store.class) {
            for (Map<String, Object> p : Store.users.get(anchor.group(1)).pranks) {
                body.append("<li>").append(AppServer.esc(String.valueOf(Store.gift((int) p.get("gift_id"))[2]))).append(" x")
                        .append(p.get("gift_num")).append(": ").append(AppServer.esc((String) p.get("prank_content"))).append("</li>");
            }
        }
        return body.append("</ul>").toString();
    }

    /** A member sees the club, the pack, the info and the medal button; anyone else the join button with the pack's price. */
    private static String fansClub(User u, User anchor, String api) {
        String name = AppServer.esc(anchor.nick);
        if (!u.fansGroups.contains(anchor.id)) {
            return "<p id=\"club\">Join " + name + "'s fans club: " + Rooms.fansGroupCount(anchor.id) + " members. The fans pack costs "
                    + Extras.FANS_PACK[0] + " coins.</p><button id=\"join\" onclick=\"androidObject.androidFansGroupBuy('1')\">Join</button>";
        }
        boolean worn = anchor.id.equals(medals.get(u.id));
        return "<p id=\"club\">You are in " + name + "'s fans club (" + Rooms.fansGroupCount(anchor.id) + " members). Medal: "
                + (worn ? "worn" : "not worn") + "</p><button id=\"pack\" onclick=\"androidObject.androidFansGroupPack()\">My fans pack</button>"
                + "<button id=\"buy\" onclick=\"androidObject.androidFansGroupBuy('1')\">Another fans pack (" + Extras.FANS_PACK[0] + " coins)</button>"
                + "<button id=\"info\" onclick=\"androidObject.androidFansGroupInfo()\">About the club</button>"
                + "<button id=\"medal\" data-service=\"" + api + "Fans.wearFansMedal&amp;anchor_id=" + anchor.id + "\" onclick=\"wear()\">"
                + (worn ? "Take off the medal" : "Wear the medal") + "</button><script>function wear() { fetch(document.getElementById('medal')"
                + ".dataset.service).then(r => r.json()).then(d => { if (d.data.code == 0) androidObject.wearOrCancelFanMedal(); }); }</script>";
    }

    /** The user's rank and trumpets, a button per rank, and the trumpet for the room the page was opened from. */
    private static String noble(User u, String anchorUid, String api) {
        int rank = nobility.getOrDefault(u.id, 0);
        StringBuilder body = new StringBuilder("<p id=\"noble\" data-noble=\"" + rank + "\">Your rank: " + (rank == 0 ? "none" : NOBLES[rank - 1][1])
                + ", trumpets: " + trumpets.getOrDefault(u.id, 0) + ", coins: " + u.coin + "</p><ul>");
        for (Object[] n : NOBLES) {
            body.append("<li><button class=\"open\" data-service=\"").append(api).append("Noble.openNoble&amp;noble_id=").append(n[0])
                    .append("\" onclick=\"openNoble(this)\">").append(n[1]).append(": ").append(n[2]).append(" coins, ").append(n[3])
                    .append(" trumpets</button></li>");
        }
        body.append("</ul><script>function openNoble(b) { fetch(b.dataset.service).then(r => r.json()).then(d => { if (d.data.code == 0)"
                + " androidObject.androidOpeningNoble(d.data.info[0].svga); else if (d.data.code == 1001)"
                + " androidObject.androidLnsufficientBalanceClick(d.data.msg); }); }</script>");
        if (!anchorUid.isEmpty()) {
            body.append("<input id=\"trumpet_msg\"><button id=\"trumpet\" data-service=\"").append(api).append("Noble.nobleUseTrumpet&amp;anchor_id=")
                    .append(AppServer.esc(anchorUid)).append("\" onclick=\"blow()\">Blow the trumpet</button><script>function blow() {"
                    + " fetch(document.getElementById('trumpet').dataset.service + '&trumpet_msg=' + encodeURIComponent("
                    + "document.getElementById('trumpet_msg').value)).then(() => location.reload()); }</script>");
        }
        return body.toString();
    }

    /** The anchor's turntable: its pranks, the spin and save prices and buttons. */
    private static String turntable(User anchor, String api) {
        List<String> slots = slots(anchor);
        if (slots.isEmpty()) {
            return "<p id=\"turntable\">" + AppServer.esc(anchor.nick) + "'s turntable is off</p>";
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (String s : slots) {
            body.append("<li>").append(AppServer.esc(s)).append("</li>");
        }
        String[] spin = spins.get(anchor.id);
        return body.append("</ul><p id=\"turntable\">Spin: ").append(anchor.turntable.get("coin")).append(" coins. Save the anchor: ")
                .append(anchor.turntable.get("hope_coin")).append(" coins.").append(spin == null ? "" : " Drawn: " + AppServer.esc(spin[1]))
                .append("</p><button id=\"spin\" data-service=\"").append(api).append("Turntable.spin&amp;liveuid=").append(anchor.id)
                .append("\" onclick=\"call('spin')\">Spin</button><button id=\"save\" data-service=\"").append(api)
                .append("Turntable.save&amp;liveuid=").append(anchor.id).append("\" onclick=\"call('save')\">Save the anchor</button>")
                .append("<script>function call(id) { fetch(document.getElementById(id).dataset.service).then(r => r.json()).then(d => {")
                .append(" if (d.data.code == 1001) androidObject.androidLnsufficientBalanceClick(d.data.msg); else location.reload(); }); }</script>")
                .toString();
    }
}
