// Stands in for the app's server (home and account pages): home banners and activities, last week's anchors, system messages and
// interactions, letters, the task centre, battle-pass points.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appserver.AppServer.Fail;
import appserver.AppServer.Reply;
import appserver.AppServer.Req;
import appserver.AppServer.Service;
import appserver.Store.Room;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

/** Registered after the other parts, so its services take the place of theirs of the same name. */
final class Homes {

    /** Official notices (the server's admin writes them): title, content. */
    static final String[][] OFFICIAL = {{"Welcome", "Go live, watch rooms and send gifts: the task centre pays gold beans for each step"}};
    /** Task-centre tasks: flag, name, target, gold beans; daily ones count today only. */
    static final Object[][] TASKS = {{"follow", "Follow an anchor", 1, 30}, {"chat", "Chat 5 times in rooms today", 5, 20},
            {"gift", "Send gifts worth 10 diamonds today", 10, 50}, {"avatar", "Set your avatar", 1, 40}};
    /** Battle-pass tasks: id, name, target, points, daily (else for the season). */
    static final Object[][] PASS_TASKS = {{1, "Chat", 5, 20, true}, {2, "Send gifts", 10, 30, true}, {3, "Follow anchors", 3, 100, false}};
    /** Battle-pass exchange items: id, name, points each, times a user may exchange it, gold beans it gives, pass level needed. */
    static final Object[][] PASS_ITEMS = {{1, "50 gold beans", 20, 5, 50, 0}, {2, "500 gold beans", 150, 2, 500, 0},
            {3, "2000 gold beans", 500, 1, 2000, 5}};

    /** The system avatars a user may take: id, picture. */
    static final String[] AVATARS = {"/static/avatar/1.png", "/static/avatar/2.png", "/static/avatar/3.png"};
    /** User id to the contact messages (ledger entries) the user deleted. */
    static final Map<String, Set<Integer>> contactsDeleted = new HashMap<>();
    /** Community posts, oldest first: id, uid, content, time, gifts ({uid, gift_id, count}), comments ({id, uid, content, reply to}). */
    static final List<Map<String, Object>> posts = new ArrayList<>();
    /** User id to battle-pass points. */
    static final Map<String, Integer> points = new HashMap<>();
    /** User id to what was claimed: task-centre flags and pass task ids, daily ones with the day (e.g. "chat@1766016000"). */
    static final Map<String, Set<String>> claimed = new HashMap<>();
    /** User id to exchange item id to count exchanged. */
    static final Map<String, Map<Integer, Integer>> exchanged = new HashMap<>();

    static void register(Map<String, Service> m) {
        home(m);
        messages(m);
        taskCentre(m);
        battlePass(m);
        users(m);
        community(m);
    }

    // ---- community ----

    private static Map<String, Object> post(String id) {
        for (Map<String, Object> p : posts) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        throw new Fail(1, "No such post");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> post, String key) {
        return (List<Map<String, Object>>) post.get(key);
    }

    /** The gifts a post can be encouraged with: the first three of the catalogue's plain gifts. */
    private static List<Object[]> postGifts() {
        List<Object[]> gifts = new ArrayList<>();
        for (Object[] g : Store.GIFTS) {
            if ((int) g[5] == 0 && gifts.size() < 3) {
                gifts.add(g);
            }
        }
        return gifts;
    }

    private static void community(Map<String, Service> m) {
        // the community page's own publish button
        add(m, "Dynamic.publish", r -> {
            User me = r.me();
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "Please write something");
            }
            posts.add(map("id", Store.newId(), "uid", me.id, "content", r.p("content").trim(), "time", Store.now(),
                    "gifts", new ArrayList<Map<String, Object>>(), "comments", new ArrayList<Map<String, Object>>()));
            return new Reply("Posted", list());
        });
        add(m, "Dynamic.getGiftInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] g : postGifts()) {
                list.add(map("gift_id", String.valueOf(g[0]), "gift_name", g[2], "gift_img", Store.giftJson(g).get("gifticon"),
                        "gift_price", String.valueOf(g[3]), "gift_type", "1"));
            }
            return list;
        });
        add(m, "Dynamic.sendGift", r -> {
            User me = r.me();
            Map<String, Object> post = post(r.p("dynamicid"));
            Object[] g = null;
            for (Object[] one : postGifts()) {
                if (String.valueOf(one[0]).equals(r.p("giftid"))) {
                    g = one;
                }
            }
            int count = Math.max(r.i("giftcount"), 1);
            if (g == null) {
                throw new Fail(1, "No such gift");
            }
            Rooms.pay(me, Accounts.user((String) post.get("uid")), (long) (int) g[3] * count, "dynamic gift");
            items(post, "gifts").add(map("uid", me.id, "gift_id", g[0], "count", count));
            return new Reply("Thank you for the encouragement", list());
        });
        add(m, "Dynamic.getSendGiftList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> gift : items(post(r.p("dynamicid")), "gifts")) {
                User u = Store.users.get((String) gift.get("uid"));
                Object[] g = Store.gift((int) gift.get("gift_id"));
                list.add(0, map("gift_id", String.valueOf(g[0]), "gift_name", g[2], "gift_img", Store.giftJson(g).get("gifticon"),
                        "gift_price", String.valueOf(g[3]), "gift_num", String.valueOf(gift.get("count")), "user_name", u.nick,
                        "user_avatar", u.avatar));
            }
            return Store.page(list, r.page());
        });
        // who encouraged the user's posts
        add(m, "Im.getCommunityList", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                if (me.id.equals(post.get("uid"))) {
                    for (Map<String, Object> gift : items(post, "gifts")) {
                        User u = Store.users.get((String) gift.get("uid"));
                        list.add(0, map("dynamic_id", post.get("id"), "img_json", "[]", "is_attention", me.follows.contains(u.id) ? "1" : "0",
                                "is_live", u.room() != null ? "1" : "0", "send_user_avatar", u.avatar, "send_user_id", u.id,
                                "send_user_name", u.nick));
                    }
                }
            }
            return Store.page(list, r.page());
        });
        add(m, "Im.sendDynamicComment", r -> {
            User me = r.me();
            Map<String, Object> post = post(r.p("dynamicid"));
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "Please write something");
            }
            items(post, "comments").add(map("id", Store.newId(), "uid", me.id, "content", r.p("content").trim(), "reply", r.p("commentid"),
                    "time", Store.now()));
            return new Reply("Comment sent", list());
        });
    }

    /** The community page: the posts, newest first, with their gifts and comments, a gift button each, and a box to post. */
    static String communityPage(User u) {
        String api = AppServer.base() + "/api/public/?uid=" + u.id + "&token=" + u.token + "&service=";
        StringBuilder body = new StringBuilder("<textarea id=\"content\"></textarea><button id=\"publish\" data-service=\"")
                .append(api).append("Dynamic.publish\" onclick=\"fetch(this.dataset.service + '&content=' + "
                        + "encodeURIComponent(document.getElementById('content').value)).then(() => location.reload())\">Post</button><ul>");
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> p = posts.get(i);
            int gifts = 0;
            for (Map<String, Object> g : items(p, "gifts")) {
                gifts += (int) g.get("count");
            }
            body.append("<li id=\"post-").append(p.get("id")).append("\">").append(AppServer.esc(Store.users.get((String) p.get("uid")).nick))
                    .append(": ").append(AppServer.esc((String) p.get("content"))).append(" (").append(gifts).append(" gifts, ")
                    .append(items(p, "comments").size()).append(" comments) <button onclick=\"androidObject.androidCommunityGift('")
                    .append(p.get("id")).append("')\">Encourage</button></li>");
        }
        return body.append("</ul>").toString();
    }

    // ---- users ----

    private static void users(Map<String, Service> m) {
        // an instructor's remark on a user names him in the instructor's conversations; an empty one drops it
        add(m, "Live.setInstructorRemark", r -> {
            User me = r.me();
            if (!Misc.instructors.contains(me.id)) {
                throw new Fail(1, "Only instructors can set remarks");
            }
            String touid = Accounts.user(r.p("touid")).id;
            Map<String, String> mine = Accounts.remarks.computeIfAbsent(me.id, k -> new HashMap<>());
            if (r.p("remark").trim().isEmpty()) {
                mine.remove(touid);
                return new Reply("Remark removed", list());
            }
            mine.put(touid, r.p("remark").trim());
            return new Reply("Remark saved", list());
        });
        add(m, "Userhome.getDefaultAvatarList", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < AVATARS.length; i++) {
                String path = AppServer.base() + AVATARS[i];
                list.add(map("id", i + 1, "path", path, "checked", path.equals(me.avatar) ? 1 : 0));
            }
            return list;
        });
        add(m, "Userhome.setAvatar", r -> {
            User me = r.me();
            int id = r.i("avatar_id");
            if (id < 1 || id > AVATARS.length) {
                throw new Fail(1, "No such avatar");
            }
            me.avatar = AppServer.base() + AVATARS[id - 1];
            return new Reply("Avatar changed", list(map("avatar", me.avatar, "avatar_thumb", me.avatar)));
        });
        // the anchors' contacts the user got by sending each anchor's contact gift
        add(m, "Live.getContactMsg", r -> Store.page(letters(r.me()), r.page()));
        add(m, "Live.delContactMsg", r -> {
            User me = r.me();
            int id = r.i("msgId");
            if (id < 0 || id >= Store.ledger.size() || !me.id.equals(Store.ledger.get(id)[1])
                    || !contactsDeleted.computeIfAbsent(me.id, k -> new HashSet<>()).add(id)) {
                throw new Fail(1, "No such message");
            }
            return "Deleted";
        });
    }

    /** The user's letters (the anchors' contacts got with their contact gifts, not deleted), newest first; each opens its page. */
    static List<Object> letters(User me) {
        List<Object> list = new ArrayList<>();
        for (int i = Store.ledger.size() - 1; i >= 0; i--) {
            Object[] e = Store.ledger.get(i);
            User anchor = Store.users.get((String) e[2]);
            if ("gift".equals(e[4]) && me.id.equals(e[1]) && anchor != null && e[5].equals(anchor.contact.get("gift_id"))
                    && !contactsDeleted.getOrDefault(me.id, new HashSet<>()).contains(i)) {
                list.add(map("id", i, "uid", Integer.parseInt(me.id), "liveuid", Integer.parseInt(anchor.id), "is_read", 1,
                        "content", anchor.contact.get("content"), "create_time", String.valueOf(e[0]), "gift_id", e[5],
                        "userName", me.nick, "anchorName", anchor.nick, "url", AppServer.base() + "/h5/letter/index.html?id=" + i));
            }
        }
        return list;
    }

    /** A letter's page: who wrote it and its text. */
    static String letter(User me, String id) {
        for (Object o : letters(me)) {
            Map<?, ?> l = (Map<?, ?>) o;
            if (String.valueOf(l.get("id")).equals(id)) {
                return "<p id=\"from\">From " + AppServer.esc((String) l.get("anchorName")) + "</p><p id=\"content\">"
                        + AppServer.esc(String.valueOf(l.get("content"))) + "</p>";
            }
        }
        return "<p>No such letter</p>";
    }

    // ---- home ----

    /** The home banners: the battle pass, the sign-in page and the hottest live room. */
    static List<Object> slides() {
        String base = AppServer.base();
        List<Object> slides = list(map("slide_pic", base + "/static/slide/battlepass.png", "slide_url", "home_page_banner_battle",
                        "name", "Battle pass", "type", 0),
                map("slide_pic", base + "/static/slide/signin.png", "slide_url", base + "/h5/signIn/index.html?",
                        "name", "Daily sign-in", "type", 0));
        List<Room> live = Store.liveRooms();
        if (!live.isEmpty()) {
            slides.add(map("slide_pic", live.get(0).json(null).get("thumb"), "slide_url", live.get(0).uid,
                    "name", live.get(0).title, "type", 0));
        }
        return slides;
    }

    /** The activities of rooms and the home page: id, name, picture, page. */
    private static List<Object> activities() {
        String base = AppServer.base();
        return list(map("active_id", "1", "active_name", "Daily sign-in", "active_img", base + "/static/active/signin.png",
                        "active_src", base + "/h5/signIn/index.html", "show_type", "1"),
                map("active_id", "2", "active_name", "Task centre", "active_img", base + "/static/active/task.png",
                        "active_src", base + "/index.php?g=Appapi&m=task&a=index", "show_type", "1"));
    }

    /** The three anchors who received the most last week, as the week cards show them. */
    static List<Object> lastWeek(User viewer) {
        long week = Store.since("week");
        Map<String, Long> got = new HashMap<>();
        for (Object[] e : Store.ledger) {
            if ((long) e[0] >= week - 7 * 86400 && (long) e[0] < week) {
                got.merge((String) e[2], (long) e[3], Long::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Object row : Store.ranking(got, viewer)) {
            Map<?, ?> u = (Map<?, ?>) row;
            if (list.size() < 3) {
                list.add(map("anchor_id", u.get("id"), "anchor_name", u.get("user_nicename"), "anchor_avatar", u.get("avatar"),
                        "content", "Received " + u.get("total") + " diamonds last week", "seconds", "5"));
            }
        }
        return list;
    }

    private static void home(Map<String, Service> m) {
        add(m, "Home.activityPopup", r -> {
            List<Object> list = new ArrayList<>();
            // shown from today's start to tomorrow's, in the app's date form
            java.text.SimpleDateFormat form = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String start = form.format(new java.util.Date(Store.since("day") * 1000));
            String end = form.format(new java.util.Date((Store.since("day") + 86400) * 1000));
            // the daily sign-in, once only (frequency 3), shown after the battle pass (sort 2), until closed; the app opens
            // a home popup's page without the user's uid and token, so this page sends him to the app's task centre
            list.add(map("id", 2, "image_url", AppServer.base() + "/static/popup/signin.png", "popup_name", "Daily sign-in",
                    "activity_url", AppServer.base() + "/h5/signIn/popup.html?", "popup_location", 1, "popup_permission", 0,
                    "display_time", 0, "delay_show_time", 0, "start_show_time", start, "end_show_time", end,
                    "popup_model", 1, "popup_frequency", 3, "popup_frequency_time", "0", "popup_sort", 1, "sort", 2));
            // the battle pass, to users who have not reached its first level
            if (r.user == null || r.user.passExp < Extras.PASS_LEVEL_EXP) {
                list.add(map("id", 1, "image_url", AppServer.base() + "/static/popup/battlepass.png", "popup_name", "Battle pass",
                        "activity_url", "home_page_banner_battle", "popup_location", 1, "popup_permission", 0, "display_time", 5,
                        "delay_show_time", 0, "start_show_time", start, "end_show_time", end,
                        "popup_model", 1, "popup_frequency", 1, "popup_frequency_time", "0", "popup_sort", 1, "sort", 1));
            }
            return list;
        });
        add(m, "Live.getAnchorLastWeekList", r -> lastWeek(r.user));
        add(m, "Active.getActiveList", r -> activities());
        add(m, "Live.getHDList", r -> activities());
        add(m, "Live.getLiveRoomActivtyBanner", r -> {
            List<Object> list = new ArrayList<>();
            for (Object a : activities()) {
                Map<?, ?> row = (Map<?, ?>) a;
                list.add(map("id", row.get("active_id"), "name", row.get("active_name"), "img", row.get("active_img"),
                        "link", row.get("active_src"), "show_type", row.get("show_type")));
            }
            return list;
        });
        add(m, "Live.getAnchorActiveImgStatus", r -> {
            // the activities in the anchor's room: the star challenge shows while the anchor is live
            User anchor = Accounts.user(r.p("liveuid"));
            String base = AppServer.base();
            return list(map("img", base + "/static/active/signin.png", "link", base + "/h5/signIn/index.html", "show_type", "1",
                            "is_hidden", "0"),
                    map("img", base + "/static/active/star.png", "link", base + "/h5/starChallenge/index.html", "show_type", "1",
                            "is_hidden", anchor.room() != null ? "0" : "1"));
        });
    }

    /** The medals page: each medal, lit when the user meets its rule. */
    static String medals(User u) {
        boolean[] lit = {true, u.consumption >= 100, u.fans() >= 1, u.level() >= 5};
        String[][] medals = {{"Newcomer", "Sign up"}, {"Generous", "Send gifts worth 100 diamonds"}, {"Popular", "Have a fan"},
                {"Rising star", "Reach level 5"}};
        int n = 0;
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < medals.length; i++) {
            n += lit[i] ? 1 : 0;
            items.append("<li class=\"").append(lit[i] ? "lit" : "unlit").append("\">").append(medals[i][0]).append(": ")
                    .append(lit[i] ? "lit" : "not yet").append(" (").append(medals[i][1]).append(")</li>");
        }
        return "<p id=\"count\">Medals lit: " + n + " of " + medals.length + "</p><ul>" + items + "</ul>";
    }

    // ---- messages ----

    private static void messages(Map<String, Service> m) {
        // types: 1 official notices, 2 interactions, 4 the user's own system messages (the only ones that can be deleted)
        add(m, "Im.getImUserInfo", r -> {
            User me = r.me();
            int unread = 0;
            Map<String, Object> last = null;
            for (Map<String, Object> n : me.notices) {
                if (!(boolean) n.get("read")) {
                    unread++;
                }
                last = n;
            }
            String[] notice = OFFICIAL[OFFICIAL.length - 1];
            List<Object> interactions = interactions(me);
            Map<?, ?> newest = interactions.isEmpty() ? map("content", "", "addtime", "0") : (Map<?, ?>) interactions.get(0);
            return list(row("1", "Official notices", "0", notice[1], me.created / 1000),
                    row("2", "Interactions", "0", (String) newest.get("content"), Long.parseLong((String) newest.get("addtime"))),
                    row("4", "System messages", String.valueOf(unread), last == null ? "" : (String) last.get("content"),
                            last == null ? 0 : (long) last.get("addtime")));
        });
        add(m, "Message.getSystemMessages", m.get("im.getimuserinfo"));
        add(m, "Im.getSystemMessageList", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            if ("4".equals(r.p("type"))) {
                for (Map<String, Object> n : me.notices) {
                    list.add(0, map("id", n.get("id"), "uid", "", "type", "4", "title", n.get("title"), "content", n.get("content"),
                            "addtime", String.valueOf(n.get("addtime")), "link", "", "read_status", (boolean) n.get("read") ? 1 : 2,
                            "get_status", 0, "system_message_type", 0));
                }
            } else if ("2".equals(r.p("type"))) {
                list = interactions(me);
            } else if ("1".equals(r.p("type"))) {
                for (int i = 0; i < OFFICIAL.length; i++) {
                    list.add(0, map("id", "o" + (i + 1), "uid", "", "type", "1", "title", OFFICIAL[i][0], "content", OFFICIAL[i][1],
                            "addtime", String.valueOf(me.created / 1000), "link", "", "read_status", 1, "get_status", 0,
                            "system_message_type", 0));
                }
            }
            return Store.page(list, r.page());
        });
    }

    /** Others' comments on the user's posts and their replies to his comments, newest first; each can be answered. */
    private static List<Object> interactions(User me) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            for (Map<String, Object> c : items(post, "comments")) {
                String to = (String) post.get("uid");
                for (Map<String, Object> replied : items(post, "comments")) {
                    if (replied.get("id").equals(c.get("reply"))) {
                        to = (String) replied.get("uid");
                    }
                }
                User u = Store.users.get((String) c.get("uid"));
                if (me.id.equals(to) && u != null && u != me) {
                    list.add(0, map("id", c.get("id"), "uid", u.id, "user_nicename", u.nick, "avatar", u.avatar, "avatar_thumb", u.avatar,
                            "type", "1", "dynamic_id", post.get("id"), "to_comment_id", c.get("id"), "content", c.get("content"),
                            "addtime", String.valueOf(c.get("time")), "showImg", "", "title", "", "link", ""));
                }
            }
        }
        return list;
    }

    private static Map<String, Object> row(String type, String title, String num, String content, long time) {
        return map("type", type, "title", title, "num", num, "content", content, "addtime", time == 0 ? "" : String.valueOf(time),
                "image", "", "new_image", "", "link", "", "userId", "", "isDelet", "0", "is_admin", "0", "remarks", "");
    }

    // ---- task centre ----

    private static Set<String> claimed(User u) {
        return claimed.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    /** How far the user is with a task-centre task. */
    static int progress(User u, String flag) {
        switch (flag) {
            case "follow":
                return u.follows.size();
            case "chat":
                return u.chatsToday();
            case "gift":
                long paid = 0;
                for (Object[] e : Store.ledger) {
                    if ("gift".equals(e[4]) && u.id.equals(e[1]) && (long) e[0] >= Store.since("day")) {
                        paid += (long) e[3];
                    }
                }
                return (int) paid;
            case "avatar":
                return u.avatar.equals(AppServer.base() + Store.DEFAULT_AVATAR) ? 0 : 1;
            default:
                throw new Fail(1, "No such task");
        }
    }

    /** The claim key of a task: daily tasks are claimed once a day. */
    static String claimKey(String flag) {
        return "chat".equals(flag) || "gift".equals(flag) ? flag + "@" + Store.since("day") : flag;
    }

    private static void taskCentre(Map<String, Service> m) {
        add(m, "Task.sendTaskGift", r -> {
            User me = r.me();
            for (Object[] t : TASKS) {
                if (t[0].equals(r.p("flag"))) {
                    if (progress(me, r.p("flag")) < (int) t[2]) {
                        throw new Fail(1, "This task is not done yet");
                    }
                    if (!claimed(me).add(claimKey(r.p("flag")))) {
                        throw new Fail(1, "This reward was claimed");
                    }
                    me.gold += (int) t[3];
                    return new Reply(t[3] + " gold beans received", list(map("gold", String.valueOf(me.gold))));
                }
            }
            throw new Fail(1, "No such task");
        });
    }

    /** The task centre's page for the user: each task with its progress and reward button, and the daily sign-in entry. */
    static String taskPage(User u) {
        String base = AppServer.base();
        String auth = "uid=" + u.id + "&token=" + u.token;
        StringBuilder body = new StringBuilder("<p id=\"gold\">Gold beans: " + u.gold + "</p>");
        body.append("<p><a id=\"signin\" href=\"").append(base).append("/h5/signIn/index.html?").append(auth)
                .append("\">Daily sign-in</a></p><ul>");
        for (Object[] t : TASKS) {
            String flag = (String) t[0];
            int now = Math.min(progress(u, flag), (int) t[2]);
            body.append("<li id=\"task-").append(flag).append("\">").append(t[1]).append(" (").append(now).append('/').append(t[2])
                    .append("): ").append(t[3]).append(" gold beans ");
            if (claimed(u).contains(claimKey(flag))) {
                body.append("<button disabled>Claimed</button>");
            } else if (now >= (int) t[2]) {
                body.append("<button data-service=\"").append(base).append("/api/public/?").append(auth)
                        .append("&service=Task.sendTaskGift&type=1&flag=").append(flag).append("\" onclick=\"claim(this)\">Claim</button>");
            } else if ("avatar".equals(flag)) {
                body.append("<button onclick=\"androidObject.openUpdataAvater()\">Go</button>");
            } else {
                // the home page's live rooms
                body.append("<button onclick=\"androidObject.gotoHomePage('0')\">Go</button>");
            }
            body.append("</li>");
        }
        return body.append("</ul><script>function claim(b) { fetch(b.dataset.service).then(r => r.json())"
                + ".then(d => { alert(d.data.msg); location.reload(); }); }</script>").toString();
    }

    // ---- battle pass ----

    /** How far the user is with a battle-pass task. */
    private static int passProgress(User u, int id) {
        return id == 1 ? u.chatsToday() : id == 2 ? progress(u, "gift") : u.follows.size();
    }

    private static String passKey(Object[] t) {
        return "pass" + t[0] + ((boolean) t[4] ? "@" + Store.since("day") : "");
    }

    private static Map<String, Object> passTask(User u, Object[] t) {
        int now = Math.min(passProgress(u, (int) t[0]), (int) t[2]);
        boolean got = claimed(u).contains(passKey(t));
        return map("id", t[0], "image_path", "", "name", t[1], "name_en", t[1], "remark", t[3] + " points", "remark_en", t[3] + " points",
                "task_success", t[2], "user_task_success", now, "not_received_task", now >= (int) t[2] && !got ? 1 : 0,
                "received_task", got ? 1 : 0, "type", String.valueOf(t[0]));
    }

    private static void battlePass(Map<String, Service> m) {
        Service info = m.get("livebattlepass.getbattlepassuserinfo");
        add(m, "Livebattlepass.getBattlePassUserInfo", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> i = (Map<String, Object>) info.call(r);
            i.put("points", points.getOrDefault(r.me().id, 0));
            return i;
        });
        add(m, "Livebattlepass.getBattlePassTask", r -> {
            User me = r.me();
            List<Object> daily = new ArrayList<>();
            List<Object> season = new ArrayList<>();
            for (Object[] t : PASS_TASKS) {
                ((boolean) t[4] ? daily : season).add(passTask(me, t));
            }
            return map("daily", daily, "season", season);
        });
        add(m, "Livebattlepass.getTask", r -> {
            User me = r.me();
            for (Object[] t : PASS_TASKS) {
                if (String.valueOf(t[0]).equals(r.p("task_id"))) {
                    if (passProgress(me, (int) t[0]) < (int) t[2]) {
                        throw new Fail(1, "This task is not done yet");
                    }
                    if (!claimed(me).add(passKey(t))) {
                        throw new Fail(1, "This task's points were received");
                    }
                    points.merge(me.id, (int) t[3], Integer::sum);
                    return new Reply("+" + t[3] + " points", list());
                }
            }
            throw new Fail(1, "No such task");
        });
        add(m, "Livebattlepass.getBattlePassPoints", r -> {
            User me = r.me();
            int level = Math.min(Extras.PASS_LEVELS, me.passExp / Extras.PASS_LEVEL_EXP);
            List<Object> list = new ArrayList<>();
            for (Object[] item : PASS_ITEMS) {
                boolean locked = level < (int) item[5];
                list.add(map("id", item[0], "live_battle_pass_type_id", 1, "type", 1, "rewards_name", item[1], "rewards_id", item[0],
                        "image_url", "", "points_threshold", String.valueOf(item[2]), "points_threshold_text", item[2] + " points",
                        "rewards_value", String.valueOf(item[4]), "battle_pass_level", item[5], "exchange_quantity", item[3],
                        "description", item[1], "restrict_time", 0, "sort", item[0], "exchange_status", locked ? 1 : 0,
                        "user_quinty_count", exchanged.getOrDefault(me.id, new HashMap<>()).getOrDefault((int) item[0], 0),
                        "exchange_status_remark", locked ? "Pass level " + item[5] : "", "send_reward_type", 1, "send_gift_type", 0,
                        "send_gift_needcoin", "0"));
            }
            return list;
        });
        add(m, "Livebattlepass.pointsExchange", r -> {
            User me = r.me();
            int count = r.i("count");
            for (Object[] item : PASS_ITEMS) {
                if (String.valueOf(item[0]).equals(r.p("battle_pass_points_id"))) {
                    Map<Integer, Integer> done = exchanged.computeIfAbsent(me.id, k -> new HashMap<>());
                    if (me.passExp / Extras.PASS_LEVEL_EXP < (int) item[5]) {
                        throw new Fail(1, "This item needs pass level " + item[5]);
                    }
                    if (count < 1 || done.getOrDefault((int) item[0], 0) + count > (int) item[3]) {
                        throw new Fail(1, "Exchange limit reached");
                    }
                    int cost = (int) item[2] * count;
                    if (points.getOrDefault(me.id, 0) < cost) {
                        throw new Fail(1, "Not enough points: " + cost + " needed");
                    }
                    points.merge(me.id, -cost, Integer::sum);
                    done.merge((int) item[0], count, Integer::sum);
                    me.gold += (long) (int) item[4] * count;
                    return new Reply("Exchanged for " + count + " x " + item[1], list());
                }
            }
            throw new Fail(1, "No such item");
        });
    }
}
