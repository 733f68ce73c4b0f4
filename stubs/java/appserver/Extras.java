// Stands in for the app's server (the rest: guard, fans group, red packets, wishes, votes, tasks, battle pass, rankings, messages, settings, room tools, games).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer.Fail;
import appserver.AppServer.Reply;
import appserver.AppServer.Req;
import appserver.AppServer.Service;
import appserver.Store.Room;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

final class Extras {

    /** Guard kinds: type, name, English name, coins per 30 days. */
    static final Object[][] GUARDS = {{1, "星之守護", "Star guardian", 300}, {2, "王之守護", "King guardian", 900},
            {3, "神之守護", "God guardian", 3000}};
    /** Guard terms: price key, days. */
    static final int[][] TERMS = {{1, 30}, {2, 90}, {3, 360}};
    /** The fans group pack: coins, then gift id and count pairs. */
    static final int[] FANS_PACK = {100, 10, 5, 1, 10};
    /** Battle pass: experience a level, levels, experience a chat line (up to 20 a day). */
    static final int PASS_LEVEL_EXP = 100;
    static final int PASS_LEVELS = 30;
    /** A week, in seconds. */
    static final long WEEK = 7 * 86400;

    static void register(Map<String, Service> m) {
        guard(m);
        fansAndPackets(m);
        wishesAndVotes(m);
        tasks(m);
        messages(m);
        roomTools(m);
        users(m);
        pk(m);
        giftWall(m);
        games(m);
        pranks(m);
    }

    // ---- pranks ----

    private static void pranks(Map<String, Service> m) {
        add(m, "Prank.prankList", r -> {
            User a = Accounts.user(r.p("anchor_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : a.pranks) {
                Object[] g = Store.gift((int) p.get("gift_id"));
                list.add(map("gift_id", p.get("gift_id"), "gift_name", g[2], "gift_icon", Store.giftJson(g).get("gifticon"),
                        "gift_num", String.valueOf(p.get("gift_num")), "prank_content", p.get("prank_content")));
            }
            return map("status", a.prankStatus, "prank_type", a.prankType, "prank_list", list);
        });
        add(m, "Prank.setPrank", r -> {
            User me = prankAnchor(r);
            List<Map<String, Object>> list = new ArrayList<>();
            if (!r.p("prank_json").trim().isEmpty()) {
                try {
                    for (JsonElement e : JsonParser.parseString(r.p("prank_json")).getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        int gift = parse(str(o, "gift_id"));
                        int num = parse(str(o, "gift_num"));
                        if (Store.gift(gift) == null || num <= 0 || str(o, "prank_content").trim().isEmpty()) {
                            throw new Fail(1, "Each prank needs a gift, a number and what you will do");
                        }
                        list.add(map("gift_id", gift, "gift_num", num, "prank_content", str(o, "prank_content").trim()));
                    }
                } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                    throw new Fail(1, "The pranks could not be read");
                }
            }
            me.pranks.clear();
            me.pranks.addAll(list);
            me.prankStatus = "1".equals(r.p("status")) ? "1" : "0";
            me.prankType = r.p("prank_type").isEmpty() ? "1" : r.p("prank_type");
            if ("1".equals(r.p("is_cleared")) || me.prankSince == 0) {
                me.prankSince = Store.now();
                me.pranksDone.clear();
            }
            return list();
        });
        add(m, "Prank.deletePrank", r -> {
            User me = prankAnchor(r);
            int i = r.i("prank_index");
            if (i < 0 || i >= me.pranks.size()) {
                throw new Fail(1, "No such prank");
            }
            me.pranks.remove(i);
            return list();
        });
        add(m, "Prank.prankCompletedList", r -> {
            User a = Accounts.user(r.p("anchor_id"));
            List<Object> list = new ArrayList<>();
            List<Object> completed = new ArrayList<>();
            for (Map<String, Object> p : a.pranks) {
                int gift = (int) p.get("gift_id");
                int num = (int) p.get("gift_num");
                int sent = 0;
                for (Object[] e : Store.ledger) {
                    if ("gift".equals(e[4]) && a.id.equals(e[2]) && (int) e[5] == gift && (long) e[0] >= a.prankSince) {
                        sent += (int) e[6];
                    }
                }
                Object[] g = Store.gift(gift);
                Map<String, Object> row = map("gift_id", gift, "gift_num", num, "send_num", sent % num, "prank_content",
                        p.get("prank_content"), "completed_num", sent / num - a.pranksDone.getOrDefault(gift, 0),
                        "continuous_click_num", a.pranksDone.getOrDefault(gift, 0), "gift_icon", Store.giftJson(g).get("gifticon"),
                        "gift_name", g[1], "gift_name_en", g[2]);
                list.add(row);
                if (sent / num > a.pranksDone.getOrDefault(gift, 0)) {
                    completed.add(row);
                }
            }
            return map("status", parse(a.prankStatus), "prank_turntable_status", parse(String.valueOf(a.turntable.getOrDefault("status", "0"))),
                    "prank_type", parse(a.prankType), "prank_list", list, "completed_list", completed);
        });
        add(m, "Prank.anchorClickFinish", r -> {
            User me = prankAnchor(r);
            me.pranksDone.merge(r.i("gift_id"), 1, Integer::sum);
            return list();
        });
        add(m, "Prank.getAnchorPrankTurntable", r -> {
            User a = Accounts.user(r.p("anchor_id"));
            Map<String, Object> t = map("id", 1, "anchor_id", a.id, "status", 0, "hope_coin", 1000, "coin", 1000);
            t.putAll(a.turntable);
            return t;
        });
        add(m, "Prank.setAnchorPrankTurntable", r -> {
            User me = prankAnchor(r);
            me.turntable.clear();
            me.turntable.put("status", "1".equals(r.p("status")) ? 1 : 0);
            me.turntable.put("coin", r.l("coin") > 0 ? r.l("coin") : 1000);
            me.turntable.put("hope_coin", r.l("coin") > 0 ? r.l("coin") : 1000);
            for (String k : new String[]{"turntable_one", "turntable_two", "turntable_three", "turntable_four", "turntable_five",
                    "turntable_six"}) {
                me.turntable.put(k, r.p(k));
            }
            return list();
        });
        add(m, "Prank.endPrankTurntable", r -> {
            prankAnchor(r).turntable.put("status", 0);
            return list();
        });
    }

    private static User prankAnchor(Req r) {
        User me = r.me();
        if (!me.id.equals(r.p("anchor_id"))) {
            throw new Fail(1, "Only the anchor can set the pranks");
        }
        return me;
    }

    // ---- games ----

    private static void games(Map<String, Service> m) {
        add(m, "Sudgameserver.checkCurrency", r -> map("is_yuanbao", "0"));
        add(m, "Sudgameserver.createSudRoom", r -> {
            User me = r.me();
            Object[] game = game(r.p("game_id"));
            if (r.p("room_name").trim().isEmpty()) {
                throw new Fail(1, "Please name the room");
            }
            for (Map<String, Object> room : Store.gameRooms.values()) {
                if (me.id.equals(room.get("holder"))) {
                    throw new Fail(1, "You already have a game room");
                }
            }
            String id = Store.newId();
            Map<String, String> members = new LinkedHashMap<>();
            members.put(me.id, "1");
            Store.gameRooms.put(id, map("id", id, "name", r.p("room_name").trim(), "game", game, "holder", me.id,
                    "sill", Extras.parse(r.p("golden_bean_number")), "currency", r.p("currency_type"), "members", members,
                    "mic", Store.GAME_MIC, "chat", Store.GAME_CHAT));
            me.gameRoom = id;
            return gameRoom(Store.gameRooms.get(id));
        });
        add(m, "Sudgameserver.randomRoom", r -> {
            r.me();
            List<Map<String, Object>> open = gameRooms(r.p("sud_game_id"));
            if (open.isEmpty()) {
                throw new Fail(1, "There is no game room now, create one");
            }
            Map<String, Object> room = open.get(Store.RANDOM.nextInt(open.size()));
            r.me().gameRoom = (String) room.get("id");
            return gameRoom(room);
        });
        add(m, "Sudgameserver.checkRoomStatus", r -> {
            Map<String, Object> room = gameRoomOf(r.p("room_id"));
            if (r.user != null) {
                r.user.gameRoom = r.p("room_id");
            }
            return gameRoom(room);
        });
        add(m, "Sudgameserver.getRoomList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> room : gameRooms(r.p("sud_game_id"))) {
                User holder = Store.users.get((String) room.get("holder"));
                String search = r.p("search").trim().toLowerCase();
                if (search.isEmpty() || ((String) room.get("name")).toLowerCase().contains(search) || holder.id.equals(search)) {
                    Map<String, Object> row = gameRoom(room);
                    row.putAll(map("id", room.get("id"), "liveuid", holder.room() != null ? holder.id : "0", "sex", String.valueOf(holder.sex)));
                    list.add(row);
                }
            }
            return Store.page(list, Math.max(r.i("page"), 0) + 1);
        });
        add(m, "Live.getRoomList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> room : gameRooms(r.p("game_id"))) {
                User holder = Store.users.get((String) room.get("holder"));
                Map<String, Object> row = gameRoom(room);
                row.putAll(map("id", room.get("id"), "liveuid", holder.room() != null ? holder.id : "0", "sex", String.valueOf(holder.sex)));
                list.add(row);
            }
            return Store.page(list, r.i("p") + 1);
        });
        add(m, "Live.gameRecord", r -> list());
        add(m, "Sudgameserver.getRoomMicData", r -> seats(gameRoomOf(r.p("room_id"))));
        // the switches of the game room the user last entered (created, matched or looked up)
        add(m, "Sudgameserver.getRoomMicStatus", r -> {
            Map<String, Object> room = gameRoomOf(r.me().gameRoom);
            return map("im_status", room.get("chat"), "mic_status", room.get("mic"));
        });
        // a seat taken (joinMic: the app opens its mic with it) or the mic turned on; the room hears the seats
        Service onMic = r -> {
            Map<String, String> members = members(gameRoomOf(r.p("room_id")));
            if (members.values().stream().filter("1"::equals).count() >= 7 && !"1".equals(members.get(r.me().id))) {
                throw new Fail(1, "All seven mics are taken");
            }
            members.put(r.me().id, "1");
            tellSeats(gameRoomOf(r.p("room_id")));
            return list();
        };
        add(m, "Sudgameserver.joinMic", onMic);
        add(m, "Sudgameserver.onMic", onMic);
        add(m, "Sudgameserver.offMic", r -> {
            members(gameRoomOf(r.p("room_id"))).replace(r.me().id, "0");
            ((List<?>) gameRoomOf(r.p("room_id")).getOrDefault("paid", new ArrayList<>())).remove(r.me().id);
            tellSeats(gameRoomOf(r.p("room_id")));
            return list();
        });
        add(m, "Sudgameserver.leaveMic", r -> {
            Map<String, Object> room = gameRoomOf(r.p("room_id"));
            members(room).remove(r.me().id);
            ((List<?>) room.getOrDefault("paid", new ArrayList<>())).remove(r.me().id);
            if (members(room).isEmpty()) {
                Store.gameRooms.remove((String) room.get("id"));
            } else if (r.me().id.equals(room.get("holder"))) {
                room.put("holder", members(room).keySet().iterator().next());
            }
            tellSeats(room);
            return list();
        });
        add(m, "Sudgameserver.getGameUser", r -> {
            List<Object> list = new ArrayList<>();
            for (String uid : members(gameRoomOf(r.p("room_id"))).keySet()) {
                User u = Store.users.get(uid);
                list.add(map("uid", u.id, "nick_name", u.nick, "avatar_url", u.avatar, "gender", u.sex == 2 ? "female" : "male",
                        "is_ai", 0));
            }
            return list;
        });
        Service balance = r -> {
            User me = r.me();
            Map<String, Object> room = gameRoomOf(r.p("room_id"));
            int sill = (int) room.get("sill");
            // the app reads golden_bean_remaining_balance 1 as "enough for the stake", as status
            return map("golden_bean_remaining_balance", me.gold >= sill ? 1 : 0, "status", me.gold >= sill ? 1 : 0, "deduct_money_key", "",
                    "room_sill", sill, "room_ticket", sill, "room_win_num", 0, "game_mode", 0);
        };
        // a game starting takes its stake (the room's sill) from each seated player, once while they keep their seat
        add(m, "Sudgameserver.deductMoney", r -> {
            User me = r.me();
            Map<String, Object> room = gameRoomOf(r.p("room_id"));
            @SuppressWarnings("unchecked") List<String> paid = (List<String>) room.computeIfAbsent("paid", k -> new ArrayList<String>());
            if (!"1".equals(members(room).get(me.id)) || paid.contains(me.id)) {
                return list();
            }
            if (me.gold < (int) room.get("sill")) {
                throw new Fail(1, "Not enough gold beans");
            }
            me.gold -= (int) room.get("sill");
            paid.add(me.id);
            return list();
        });
        add(m, "Sudgameserver.checkRemainingBalance", balance);
        add(m, "Sudgameserver.gameStartCheckRemainingBalance", balance);
        add(m, "Sudgame.getCode", r -> list(map("code", r.me().id + "-" + Store.token().substring(0, 16),
                "expireDate", System.currentTimeMillis() + 3600_000L)));
    }

    private static Object[] game(String id) {
        for (Object[] g : Store.GAMES) {
            if (String.valueOf(g[0]).equals(id) || g[3].equals(id)) {
                return g;
            }
        }
        throw new Fail(1, "No such game");
    }

    private static List<Map<String, Object>> gameRooms(String gameId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : Store.gameRooms.values()) {
            Object[] g = (Object[]) room.get("game");
            if (gameId.isEmpty() || "0".equals(gameId) || String.valueOf(g[0]).equals(gameId) || g[3].equals(gameId)) {
                list.add(room);
            }
        }
        return list;
    }

    private static Map<String, Object> gameRoomOf(String id) {
        Map<String, Object> room = Store.gameRooms.get(id);
        if (room == null) {
            throw new Fail(1, "The game room is closed");
        }
        return room;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> members(Map<String, Object> room) {
        return (Map<String, String>) room.get("members");
    }

    /** The game room's seated players and their mics. */
    private static List<Object> seats(Map<String, Object> room) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : members(room).entrySet()) {
            User u = Store.users.get(e.getKey());
            list.add(map("id", Integer.parseInt(u.id), "user_nicename", u.nick, "avatar", u.avatar, "sex", u.sex,
                    "game_status", "0", "mic_status", Integer.parseInt(e.getValue())));
        }
        return list;
    }

    /** Tells the game room's players who sits in its seats (sudGameRoomVoiceList, the seats as a JSON text). */
    private static void tellSeats(Map<String, Object> room) {
        Rooms.tellGame((String) room.get("id"), map("_method_", "sudGameRoomVoiceList", "action", "0", "ct",
                AppServer.GSON.toJson(seats(room)), "roomnum", room.get("id")));
    }

    private static Map<String, Object> gameRoom(Map<String, Object> room) {
        Object[] g = (Object[]) room.get("game");
        User holder = Store.users.get((String) room.get("holder"));
        long players = members(room).values().stream().filter("1"::equals).count();
        return map("sud_game_room_id", room.get("id"), "room_name", room.get("name"), "room_holder_id", Integer.parseInt(holder.id),
                "room_holder_name", holder.nick, "room_holder_type", 1, "avatar", holder.avatar, "mg_id", g[3],
                "sud_game_id", String.valueOf(g[0]), "sud_game_name", g[2], "sud_game_icon", "", "room_status", "1",
                "player_total", String.valueOf(players), "ob_total", String.valueOf(members(room).size() - players));
    }

    // ---- PK ----

    private static void pk(Map<String, Service> m) {
        add(m, "Livepk.setPK", r -> {
            Room mine = Rooms.liveRoom(r.me().id);
            Room other = Rooms.liveRoom(r.p("pkuid"));
            if (mine == other) {
                throw new Fail(1, "You can't PK with yourself");
            }
            mine.pkWith = other.uid;
            other.pkWith = mine.uid;
            mine.pkStart = other.pkStart = Store.now();
            return list(map("pkuid", other.uid, "pk_time", 300));
        });
        add(m, "Livepk.endPK", r -> {
            Room mine = Rooms.liveRoom(r.me().id);
            if (mine.pkWith == null) {
                throw new Fail(1, "You are not in a PK");
            }
            Room other = Store.rooms.get(mine.pkWith);
            long a = Rooms.pkScore(mine);
            long b = other == null ? 0 : Rooms.pkScore(other);
            mine.pkWith = null;
            if (other != null && mine.uid.equals(other.pkWith)) {
                other.pkWith = null;
            }
            return list(map("pkuid", other == null ? "" : other.uid, "uid_score", a, "pkuid_score", b,
                    "win_uid", a > b ? mine.uid : a < b && other != null ? other.uid : "0"));
        });
        add(m, "Tx.sendmsgzs2", r -> {
            User me = r.me();
            String group = r.p("GroupId");
            String anchor = group.startsWith("g") ? group.substring(1) : group;
            Room mine = Store.rooms.get(me.id);
            if (!anchor.equals(me.id) && (mine == null || !anchor.equals(mine.pkWith) && !Store.rooms.containsKey(anchor))) {
                throw new Fail(1, "You can only message your own room and your PK partner's");
            }
            Rooms.tellRaw(anchor, r.p("jsonstr"));
            return list();
        });
        add(m, "Livepk.setBanRandomPK", r -> {
            r.me().randomPk = 0;
            return map();
        });
    }

    // ---- gift wall ----

    /** Gift id to count a user received (got) or sent, all time. */
    static Map<Integer, Integer> giftsGot(String uid, boolean got) {
        Map<Integer, Integer> gifts = new LinkedHashMap<>();
        for (Object[] e : Store.ledger) {
            if ("gift".equals(e[4]) && uid.equals(got ? e[2] : e[1])) {
                gifts.merge((int) e[5], (int) e[6], Integer::sum);
            }
        }
        return gifts;
    }

    private static Map<String, Object> wallGift(Object[] g, int count) {
        Map<String, Object> j = Store.giftJson(g);
        return map("id", String.valueOf(g[0]), "gift_id", g[0], "giftname", g[1], "gift_name", g[1], "gift_name_en", g[2],
                "gifticon", j.get("gifticon"), "gift_icon", j.get("gifticon"), "gifticon_total", j.get("gifticon"),
                "gift_count_number", String.valueOf(count), "illuminate_num", count, "illuminate_status", count > 0 ? 1 : 0,
                "gift_hall_send_num", count, "need_coin", g[3], "needcoin", String.valueOf(g[3]),
                "needcoin_total", (long) count * (int) g[3], "gift_hall_type", 1, "sendtype", 0, "gift_description", "",
                "corner_mark", "", "font_color", "", "gift_uid", "", "avatar", "");
    }

    private static Map<String, Object> wall(String uid, boolean got, boolean lit) {
        Map<Integer, Integer> gifts = giftsGot(uid, got);
        List<Object> list = new ArrayList<>();
        for (Object[] g : Store.GIFTS) {
            if (gifts.containsKey((int) g[0]) == lit) {
                list.add(wallGift(g, gifts.getOrDefault((int) g[0], 0)));
            }
        }
        return map("gift_wall", list, "gift_wall_lighten_number", String.valueOf(gifts.size()),
                "gift_wall_lighten_total", String.valueOf(Store.GIFTS.length));
    }

    private static Map<String, Object> hall(String uid, boolean got) {
        Map<Integer, Integer> gifts = giftsGot(uid, got);
        List<Object> list = new ArrayList<>();
        for (Object[] g : Store.GIFTS) {
            list.add(wallGift(g, gifts.getOrDefault((int) g[0], 0)));
        }
        return map("gift_hall_rank_hide", 0, "illuminate_data", map("gift_data", list, "week_star_data", list(),
                "gift_illuminate_num", gifts.size(), "gift_num", Store.GIFTS.length, "week_gift_illuminate_num", 0,
                "week_star_gift_num", 0, "gift_hall_start_date", "", "gift_hall_end_date", ""));
    }

    /**
     * Who gave (to an anchor) or got (from a user) a gift the most, in a time range (a week, or all time from 0): the
     * gift's price, its count there, lit by one, the signed-in user's own part of it and the week's dates.
     */
    private static Map<String, Object> hallDetail(String uid, boolean anchor, int giftId, User me, long from, long to) {
        Object[] g = Store.gift(giftId);
        if (g == null) {
            throw new Fail(1, "No such gift");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        int mine = 0;
        for (Object[] e : Store.ledger) {
            if ("gift".equals(e[4]) && (int) e[5] == giftId && uid.equals(anchor ? e[2] : e[1]) && (long) e[0] >= from && (long) e[0] < to) {
                counts.merge((String) (anchor ? e[1] : e[2]), (int) e[6], Integer::sum);
                mine += me != null && me.id.equals(e[1]) ? (int) e[6] : 0;
            }
        }
        List<Object> data = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            User u = Store.users.get(e.getKey());
            User other = Store.users.get(uid);
            User giver = anchor ? u : other;
            User taker = anchor ? other : u;
            if (u != null && other != null) {
                data.add(map("id", data.size() + 1, "user_id", giver.id, "user_name", giver.nick, "avatar", giver.avatar,
                        "live_id", taker.id, "live_user_name", taker.nick, "live_avatar", taker.avatar,
                        "gift_hall_send_num", e.getValue(), "gift_hall_rank_hide", 0, "create_time", ""));
            }
        });
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        Map<String, Object> j = Store.giftJson(g);
        return map("data", data, "is_me", me != null && me.id.equals(uid) ? 1 : 0, "gift_info", map("gift_id", g[0],
                "gift_name", g[1], "gift_name_en", g[2], "gift_icon", j.get("gifticon"), "gift_status", total > 0 ? 1 : 0,
                "gift_hall_send_num", String.valueOf(total), "need_coin", g[3], "illuminate_num", 1,
                "illuminate_status", total > 0 ? 1 : 0, "user_gift_hall_send_num", mine,
                "gift_hall_start_date", from > 0 ? day(from) : "", "gift_hall_end_date", from > 0 ? day(to - 86400) : ""));
    }

    private static void giftWall(Map<String, Service> m) {
        add(m, "Gift.giftAlreadyWall", r -> wall(wallOwner(r), true, true));
        add(m, "Gift.giftWithoutWall", r -> wall(wallOwner(r), true, false));
        add(m, "Gift.giftUserSendWall", r -> wall(wallOwner(r), false, true));
        add(m, "Gift.liveGiftHall", r -> hall(Accounts.user(r.p("live_id")).id, true));
        add(m, "Gift.singleUserGiftHall", r -> hall(Accounts.user(r.p("user_id")).id, false));
        // gift_hall_type 2, a week star's detail (the stars of this week's hall): this week's; else all time, as the hall
        add(m, "Gift.liveGiftHallDetail", r -> {
            long from = "2".equals(r.p("gift_hall_type")) ? hallWeek("1") : 0;
            return hallDetail(Accounts.user(r.p("live_id")).id, true, r.i("gift_id"), r.user, from, from > 0 ? from + WEEK : Long.MAX_VALUE);
        });
        add(m, "Gift.singleUserGiftHallDetail", r -> hallDetail(Accounts.user(r.p("user_id")).id, false, r.i("gift_id"), r.user, 0,
                Long.MAX_VALUE));
        // type 1 this week, 2 the week before: each gift's top sender and anchor in that week, and the gifts with a
        // week star (the anchor given the gift most, with the user who gave them the most of it)
        add(m, "Gift.allGiftHall", r -> {
            long from = hallWeek(r.p("type"));
            List<Object> list = new ArrayList<>();
            List<Object> stars = new ArrayList<>();
            for (Object[] g : Store.GIFTS) {
                Map<String, Integer> givers = new LinkedHashMap<>();
                Map<String, Integer> takers = new LinkedHashMap<>();
                Map<String, Map<String, Integer>> fans = new LinkedHashMap<>();
                for (Object[] e : Store.ledger) {
                    if ("gift".equals(e[4]) && (int) e[5] == (int) g[0] && (long) e[0] >= from && (long) e[0] < from + WEEK) {
                        givers.merge((String) e[1], (int) e[6], Integer::sum);
                        takers.merge((String) e[2], (int) e[6], Integer::sum);
                        fans.computeIfAbsent((String) e[2], k -> new LinkedHashMap<>()).merge((String) e[1], (int) e[6], Integer::sum);
                    }
                }
                User taker = Store.users.get(top(takers));
                Map<String, Object> row = wallGift(g, givers.values().stream().mapToInt(Integer::intValue).sum());
                row.putAll(hallNaming(Store.users.get(top(givers)), taker, from));
                list.add(row);
                if (taker != null) {
                    Map<String, Object> star = wallGift(g, takers.get(taker.id));
                    star.putAll(hallNaming(Store.users.get(top(fans.get(taker.id))), taker, from));
                    stars.add(star);
                }
            }
            return map("illuminate_data", map("gift_data", list, "week_start_data", stars), "gift_hall_start_date", day(from),
                    "gift_hall_end_date", day(from + WEEK - 86400));
        });
        add(m, "Gift.giftDetail", r -> {
            Object[] g = Store.gift(r.i("gift_id"));
            if (g == null) {
                throw new Fail(1, "No such gift");
            }
            Map<String, Integer> givers = new LinkedHashMap<>();
            for (Object[] e : Store.ledger) {
                if ("gift".equals(e[4]) && (int) e[5] == (int) g[0] && e[2].equals(r.p("liveuid"))) {
                    givers.merge((String) e[1], (int) e[6], Integer::sum);
                }
            }
            User giver = Store.users.get(top(givers));
            return map("avatar", giver == null ? "" : giver.avatar, "uid", giver == null ? 0 : Integer.parseInt(giver.id),
                    "user_nicename", giver == null ? "" : giver.nick, "naming_coin", String.valueOf(g[3]),
                    "default_naming_coin", String.valueOf(g[3]));
        });
        add(m, "Gift.getGiftGuide", r -> codex(Accounts.user(r.p("liveuid")).id, Store.since("week"), Long.MAX_VALUE, 0));
        add(m, "Gift.getGiftGuideHistory", r -> codex(Accounts.user(r.p("liveuid")).id, Store.since("week") - 7 * 86400,
                Store.since("week"), 1));
        add(m, "Gift.getGiftHallMedalList", r -> medals(Accounts.user(r.p("to_uid")), "1".equals(r.p("type")) ? 1 : 2));
        add(m, "Gift.getUserMedalList", r -> medals(Accounts.user(r.p("to_uid")), 2));
        add(m, "Gift.getLiveMedalList", r -> medals(Accounts.user(r.p("liveuid")), 1));
        add(m, "Gift.useMedal", r -> {
            User me = r.me();
            for (Object[] md : Store.MEDALS) {
                if (String.valueOf(md[0]).equals(r.p("users_dress_id"))) {
                    if (giftsGot(me.id, (int) md[3] == 1).size() < (int) md[4]) {
                        throw new Fail(1, "This medal is not lit yet");
                    }
                    me.medal = (int) md[0];
                    return new Reply("You are wearing " + md[1], list());
                }
            }
            throw new Fail(1, "You have no such medal");
        });
        add(m, "Gift.currentMonthGiftNaming", r -> naming(month(0), Long.MAX_VALUE));
        add(m, "Gift.lastMonthGiftNaming", r -> naming(month(-1), month(0)));
        // a gift's givers last week to the anchor who holds its week star on the older list (allGiftHall type 2)
        add(m, "Gift.lastAllGiftHallWeekStarDetail", r -> {
            User anchor = Accounts.user(r.p("live_uid"));
            long from = hallWeek("2");
            Map<String, Object> detail = hallDetail(anchor.id, true, r.i("gift_id"), r.user, from, from + WEEK);
            @SuppressWarnings("unchecked") Map<String, Object> info = (Map<String, Object>) detail.get("gift_info");
            info.putAll(map("naming_live_id", Integer.parseInt(anchor.id), "naming_live_nicename", anchor.nick,
                    "naming_live_avatar", anchor.avatar, "naming_live_gift_hall_rank_hide", 0));
            return detail;
        });
        add(m, "Gift.getGiftNamingInfo", r -> {
            Object[] g = Store.gift(r.i("gift_id"));
            if (g == null) {
                throw new Fail(1, "No such gift");
            }
            Map<String, Object> info = Store.giftJson(g);
            info.putAll(namingOf(g, month(0), Long.MAX_VALUE));
            return info;
        });
    }

    /** The medals of a user's side of the wall (1 gifts received, 2 gifts sent), lit by the kinds of gifts there. */
    private static Map<String, Object> medals(User u, int side) {
        int lit = giftsGot(u.id, side == 1).size();
        List<Object> list = new ArrayList<>();
        int on = 0;
        for (Object[] md : Store.MEDALS) {
            if ((int) md[3] == side) {
                String got = lit >= (int) md[4] ? "2" : "1";
                on += "2".equals(got) ? 1 : 0;
                String src = AppServer.base() + "/static/medal/" + md[0] + ".png";
                list.add(map("display_src", src, "display_src_second", src, "dress_name", md[1], "dress_description", md[2],
                        "dress_status", got, "dress_info", list(map("id", String.valueOf(md[0]), "users_dress_id", String.valueOf(md[0]),
                                "dress_name", md[1], "dress_description", md[2], "display_src", src, "dress_status", got,
                                "use_status", u.medal == (int) md[0] ? "1" : "0", "sort", String.valueOf(md[0])))));
            }
        }
        return map("medal_light_number", String.valueOf(on), "medal_total_number", String.valueOf(list.size()), "medal_data", list);
    }

    /** The codex: the gifts of each tab an anchor was given in a time range, lit ("2") or not ("1"). */
    private static List<Object> codex(String uid, long from, long to, int weeksAgo) {
        Map<Integer, Integer> got = new LinkedHashMap<>();
        for (Object[] e : Store.ledger) {
            if ("gift".equals(e[4]) && uid.equals(e[2]) && (long) e[0] >= from && (long) e[0] < to) {
                got.merge((int) e[5], (int) e[6], Integer::sum);
            }
        }
        Map<String, List<Object>> tabs = new LinkedHashMap<>();
        for (Object[] g : Store.GIFTS) {
            Map<String, Object> gift = wallGift(g, got.getOrDefault((int) g[0], 0));
            gift.put("illuminate_status", got.containsKey((int) g[0]) ? 2 : 1);
            gift.put("font_color", "#FFFFFF");
            tabs.computeIfAbsent((String) g[4], k -> new ArrayList<>()).add(gift);
        }
        String week = "Week " + (java.util.Calendar.getInstance().get(java.util.Calendar.WEEK_OF_YEAR) - weeksAgo);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> tab : tabs.entrySet()) {
            long lit = tab.getValue().stream().filter(g -> (int) ((Map<?, ?>) g).get("illuminate_status") == 2).count();
            list.add(map("guide_name", tab.getKey(), "guide_name_img_path", "", "guide_background_picture_path", "",
                    "illuminate_count", lit, "illuminate_total", tab.getValue().size(), "number", "#FFFFFF", "week_number", week,
                    "already_font", "Lit", "without_font", "Not lit", "gift_data", tab.getValue()));
        }
        return list;
    }

    /** Start of the month, months from this one (0 this month, -1 the last), in seconds. */
    private static long month(int months) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(Store.since("day") * 1000);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, months);
        return c.getTimeInMillis() / 1000;
    }

    /** Who named a gift in a time range: the user who sent it the most and the anchor given it the most. */
    private static Map<String, Object> namingOf(Object[] g, long from, long to) {
        Map<String, Integer> givers = new LinkedHashMap<>();
        Map<String, Integer> takers = new LinkedHashMap<>();
        for (Object[] e : Store.ledger) {
            if ("gift".equals(e[4]) && (int) e[5] == (int) g[0] && (long) e[0] >= from && (long) e[0] < to) {
                givers.merge((String) e[1], (int) e[6], Integer::sum);
                takers.merge((String) e[2], (int) e[6], Integer::sum);
            }
        }
        User giver = Store.users.get(top(givers));
        User taker = Store.users.get(top(takers));
        long giverCoins = giver == null ? 0 : (long) givers.get(giver.id) * (int) g[3];
        return map("naming_status", giver == null ? "0" : "1", "naming_uid", giver == null ? "0" : giver.id,
                "naming_user_id", giver == null ? "0" : giver.id, "naming_user_name", giver == null ? "" : giver.nick,
                "naming_user_avatar", giver == null ? "" : giver.avatar, "naming_user_coin", String.valueOf(giverCoins),
                "naming_liveuid", taker == null ? "0" : taker.id, "naming_live_id", taker == null ? "0" : taker.id,
                "naming_live_name", taker == null ? "" : taker.nick, "naming_live_avatar", taker == null ? "" : taker.avatar,
                "naming_live_coin", String.valueOf(taker == null ? 0 : (long) takers.get(taker.id) * (int) g[3]),
                "naming_coin", String.valueOf(giverCoins + (int) g[3]), "naming_user_gift_hall_rank_hide", 0,
                "naming_live_gift_hall_rank_hide", 0);
    }

    /** The gifts named in a time range, each with who named it. */
    private static List<Object> naming(long from, long to) {
        List<Object> list = new ArrayList<>();
        for (Object[] g : Store.GIFTS) {
            Map<String, Object> n = namingOf(g, from, to);
            if ("1".equals(n.get("naming_status"))) {
                Map<String, Object> row = wallGift(g, 0);
                row.putAll(n);
                list.add(row);
            }
        }
        return list;
    }

    /** The start of the week allGiftHall's type names: 2 the week before this one, else this week. */
    private static long hallWeek(String type) {
        return Store.since("week") - ("2".equals(type) ? WEEK : 0);
    }

    /** A day as the gift hall shows it. */
    private static String day(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date(time * 1000));
    }

    /** The naming fields of a gift hall row: its top sender and anchor, in the week from a start. */
    private static Map<String, Object> hallNaming(User giver, User taker, long from) {
        return map("naming_user_id", giver == null ? 0 : Integer.parseInt(giver.id), "naming_user_nicename", giver == null ? "" : giver.nick,
                "naming_user_avatar", giver == null ? "" : giver.avatar, "naming_user_gift_hall_rank_hide", 0,
                "naming_live_id", taker == null ? 0 : Integer.parseInt(taker.id), "naming_live_nicename", taker == null ? "" : taker.nick,
                "naming_live_avatar", taker == null ? "" : taker.avatar, "naming_live_active_rank_hide", 0,
                "gift_hall_start", day(from), "gift_hall_end", day(from + WEEK - 86400));
    }

    private static String wallOwner(Req r) {
        return Accounts.user(r.p("to_uid").isEmpty() ? r.p("liveuid") : r.p("to_uid")).id;
    }

    private static String top(Map<String, Integer> counts) {
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
    }

    // ---- guard ----

    private static void guard(Map<String, Service> m) {
        add(m, "Guard.getGuardOpenInfo", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("liveuid"));
            long[] g = activeGuard(me, anchor.id);
            List<Object> data = new ArrayList<>();
            for (Object[] kind : GUARDS) {
                List<Object> prices = new ArrayList<>();
                for (int[] t : TERMS) {
                    String price = String.valueOf((int) kind[3] * t[1] / 30);
                    prices.add(map("price_key", t[0], "original_price", price, "discount", "", "discount_price", "",
                            "opening_time", String.valueOf(t[1]), "coupon_discount_price", "", "coupon_discount", "",
                            "coupon_discount_en", "", "coupon_id", "0"));
                }
                data.add(map("guard_type", kind[0], "guard_name", kind[1], "guard_privilege", list(kind[2]),
                        "open_img", "", "close_img", "", "is_open", g != null && g[1] == (int) kind[0] ? "1" : "0", "price", prices));
            }
            return map("guard_data", data, "user_info", guardUser(me, anchor));
        });
        add(m, "Guard.getGuardUserInfo", r -> guardUser(r.me(), Accounts.user(r.p("liveuid"))));
        add(m, "Guard.openGuard", r -> {
            User me = r.me();
            int type = r.i("guard_type");
            int days = 0;
            for (int[] t : TERMS) {
                if (t[0] == r.i("price_key")) {
                    days = t[1];
                }
            }
            if (type < 1 || type > GUARDS.length || days == 0) {
                throw new Fail(1, "No such guard");
            }
            User anchor = Accounts.user(r.p("liveuid"));
            openGuard(me, anchor, type, days);
            Rooms.tell(anchor.id, map("_method_", "BuyGuard", "action", "0", "msgtype", "0", "uid", me.id, "uname", me.nick,
                    "ancherName", anchor.nick, "votestotal", String.valueOf(anchor.votestotal),
                    "guard_nums", Rooms.guardCount(anchor.id), "guard_type", type));
            return new Reply("You are now the anchor's " + GUARDS[type - 1][2], list());
        });
        add(m, "Guard.checkUpgrades", r -> {
            long[] g = activeGuard(r.me(), r.p("liveuid"));
            return map("level", g == null ? "0" : String.valueOf(g[1]), "rewards", list());
        });
        add(m, "Guard.getRewards", r -> {
            throw new Fail(1, "There is no reward to claim");
        });
        add(m, "Coupon.getUserCoupon", r -> list());
        add(m, "Guard.sendMoneyLong", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            long gold = r.l("gold_num");
            if (gold < Store.MONEY_LONG_MIN) {
                throw new Fail(1, "A money dragon needs at least " + Store.MONEY_LONG_MIN + " gold beans");
            }
            if (me.gold < gold) {
                throw new Fail(1, "Not enough gold beans");
            }
            me.gold -= gold;
            Map<String, Object> dragon = map("key", Store.newId(), "uid", me.id, "gold", gold, "start", Store.now(),
                    "takers", new ArrayList<String>());
            room.moneyLongs.add(dragon);
            Rooms.tell(room.uid, map("_method_", "SendMoneyLong", "action", "0", "msgtype", "0",
                    "countdown", String.valueOf(Store.MONEY_LONG_SECONDS), "gold_num", String.valueOf(gold), "liveuid", room.uid,
                    "uid", me.id, "add_time", String.valueOf(Store.now()), "user_avatar", me.avatar,
                    "send_money_long_key", dragon.get("key"), "user_nicename", me.nick));
            return new Reply("Your money dragon is out", list());
        });
        add(m, "Guard.sendMoneyLongList", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            shareMoneyLongs(room);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : room.moneyLongs) {
                User from = Store.users.get((String) d.get("uid"));
                list.add(map("user_avatar", from.avatar, "user_nicename", from.nick, "gold_num", String.valueOf(d.get("gold")),
                        "participate", from == me || ((List<?>) d.get("takers")).contains(me.id) ? "1" : "0",
                        "countdown", String.valueOf((long) d.get("start") + Store.MONEY_LONG_SECONDS - Store.now()),
                        "send_money_long_key", d.get("key")));
            }
            return list;
        });
        add(m, "Guard.participateMoneyLong", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            shareMoneyLongs(room);
            for (Map<String, Object> d : room.moneyLongs) {
                if (d.get("key").equals(r.p("send_money_long_key"))) {
                    @SuppressWarnings("unchecked") List<String> takers = (List<String>) d.get("takers");
                    if (!me.follows.contains(room.uid)) {
                        throw new Fail(1, "Follow the anchor to take part");
                    }
                    if (me.id.equals(d.get("uid")) || takers.contains(me.id)) {
                        throw new Fail(1, "You are in this money dragon");
                    }
                    takers.add(me.id);
                    return "You joined " + Store.users.get((String) d.get("uid")).nick + "'s money dragon";
                }
            }
            throw new Fail(1, "This money dragon is over");
        });
        add(m, "Live.getGuardList", r -> {
            List<Object> list = new ArrayList<>();
            Map<String, Long> given = Store.sums(r.p("liveuid"), 0, true);
            for (User u : Store.users.values()) {
                long[] g = activeGuard(u, r.p("liveuid"));
                if (g != null) {
                    Map<String, Object> row = u.brief();
                    row.putAll(map("type", g[1], "guard_type", String.valueOf(g[1]), "guardType", String.valueOf(g[1]),
                            "guardUserAvatar", u.avatar, "endtime", String.valueOf(g[0]),
                            "contribute", String.valueOf(given.getOrDefault(u.id, 0L))));
                    list.add(row);
                }
            }
            return Store.page(list, r.page());
        });
        add(m, "Live.getGuardBuyList", r -> {
            List<Object> kinds = new ArrayList<>();
            for (Object[] kind : GUARDS) {
                kinds.add(map("id", kind[0], "type", kind[0], "name", kind[2], "coin", kind[3], "privilege", list(1)));
            }
            return list(map("privilege", list(map("title", "Guard badge", "des", "A badge beside your name",
                    "thumb_g", "", "thumb_c", "")), "list", kinds, "coin", String.valueOf(r.me().coin)));
        });
        add(m, "Live.buyGuard", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("liveuid"));
            int type = r.i("guardid");
            if (type < 1 || type > GUARDS.length) {
                throw new Fail(1, "No such guard");
            }
            openGuard(me, anchor, type, 30);
            return list(map("coin", String.valueOf(me.coin), "votestotal", String.valueOf(anchor.votestotal),
                    "guard_nums", Rooms.guardCount(anchor.id), "type", type, "endtime", String.valueOf(me.guards.get(anchor.id)[0]),
                    "ancherName", anchor.nick, "liveuid", anchor.id, "level", me.level()));
        });
    }

    /** Money dragons whose time is up share their gold among those who took part (back to the sender if none did). */
    static void shareMoneyLongs(Room room) {
        for (java.util.Iterator<Map<String, Object>> it = room.moneyLongs.iterator(); it.hasNext(); ) {
            Map<String, Object> d = it.next();
            if ((long) d.get("start") + Store.MONEY_LONG_SECONDS <= Store.now()) {
                @SuppressWarnings("unchecked") List<String> takers = (List<String>) d.get("takers");
                long gold = (long) d.get("gold");
                if (takers.isEmpty()) {
                    Store.users.get((String) d.get("uid")).gold += gold;
                }
                for (int i = 0; i < takers.size(); i++) {
                    Store.users.get(takers.get(i)).gold += gold / takers.size() + (i == 0 ? gold % takers.size() : 0);
                }
                it.remove();
                if (room.moneyLongs.isEmpty()) {
                    Rooms.tell(room.uid, map("_method_", "SendMoneyLongEnd", "action", "0", "msgtype", "0"));
                }
            }
        }
    }

    static long[] activeGuard(User u, String anchorUid) {
        long[] g = u.guards.get(anchorUid);
        return g != null && g[0] > Store.now() ? g : null;
    }

    private static Map<String, Object> guardUser(User me, User anchor) {
        long[] g = activeGuard(me, anchor.id);
        return map("uid", me.id, "liveuid", anchor.id, "level", g == null ? "0" : String.valueOf(g[1]),
                "guard_type", g == null ? 0 : g[1], "exp", "0", "endtime", g == null ? 0 : g[0], "is_open", g == null ? "0" : "1",
                "live_avatar", anchor.avatar, "user_avatar", me.avatar, "live_language", "", "user_language", "");
    }

    private static void openGuard(User me, User anchor, int type, int days) {
        if (me == anchor) {
            throw new Fail(1, "You can't guard yourself");
        }
        long[] g = activeGuard(me, anchor.id);
        if (g != null && g[1] > type) {
            throw new Fail(1, "You already have a higher guard");
        }
        Rooms.pay(me, anchor, (long) (int) GUARDS[type - 1][3] * days / 30, "guard");
        long from = g != null && g[1] == type ? g[0] : Store.now();
        me.guards.put(anchor.id, new long[]{from + days * 86400L, type});
        notice(anchor, "Guard", me.nick + " became your " + GUARDS[type - 1][2]);
    }

    // ---- fans group and red packets ----

    private static void fansAndPackets(Map<String, Service> m) {
        add(m, "Fans.getFansExclusivePack", r -> {
            Accounts.user(r.p("liveuid"));
            List<Object> gifts = new ArrayList<>();
            for (int i = 1; i < FANS_PACK.length; i += 2) {
                Object[] g = Store.gift(FANS_PACK[i]);
                gifts.add(map("id", g[0], "name", g[2], "needcoin", String.valueOf(g[3]), "src",
                        Store.giftJson(g).get("gifticon"), "quantity", String.valueOf(FANS_PACK[i + 1]), "restrict", 0, "type", g[5]));
            }
            return map("id", 1, "pack_name", "Fans pack", "description", "Joins the anchor's fans group",
                    "coin", String.valueOf(FANS_PACK[0]), "data", gifts);
        });
        add(m, "Fans.buyFansExclusivePack", r -> {
            User me = r.me();
            User anchor = Accounts.user(r.p("liveuid"));
            if (me == anchor) {
                throw new Fail(1, "This is your own fans group");
            }
            Rooms.pay(me, anchor, FANS_PACK[0], "fans");
            me.fansGroups.add(anchor.id);
            Map<Integer, Integer> pack = me.fansPacks.computeIfAbsent(anchor.id, k -> new LinkedHashMap<>());
            for (int i = 1; i < FANS_PACK.length; i += 2) {
                pack.merge(FANS_PACK[i], FANS_PACK[i + 1], Integer::sum);
            }
            return map("code", 0, "msg", "You joined the fans group");
        });
        add(m, "Fans.userFansExclusivePackList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.me().fansPacks.getOrDefault(r.p("liveuid"), Collections.emptyMap()).entrySet()) {
                Map<String, Object> g = Store.giftJson(Store.gift(e.getKey()));
                list.add(map("id", e.getKey(), "quantity", e.getValue(), "end_time", "", "giftname", g.get("giftname"),
                        "needcoin", g.get("needcoin"), "gifticon", g.get("gifticon")));
            }
            return list;
        });
        add(m, "Fans.getCheckFansLevelUpgrade", r -> map());
        add(m, "Live.sendGiftForFansGroup", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            Map<Integer, Integer> pack = me.fansPacks.getOrDefault(room.uid, Collections.emptyMap());
            int id = r.i("packid");
            int count = Math.max(r.i("giftcount"), 1);
            if (pack.getOrDefault(id, 0) < count) {
                throw new Fail(1, "Not enough of this gift in your fans pack");
            }
            pack.merge(id, -count, Integer::sum);
            pack.remove(id, 0);
            me.backpack.merge(id, count, Integer::sum);
            Req send = new Req(new LinkedHashMap<>(r.params), r.files);
            send.user = me;
            send.params.put("type", Collections.singletonList("1"));
            send.params.put("giftid", Collections.singletonList(String.valueOf(id)));
            send.params.put("giftcount", Collections.singletonList(String.valueOf(count)));
            return Rooms.sendGift(send);
        });

        add(m, "Live.createRedPacket", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            int quantity = r.i("red_packet_quantity");
            // red_packet_money is each envelope's amount: the send popup charges it times the count
            long money = r.l("red_packet_money") * quantity;
            if (money <= 0 || quantity <= 0 || money < quantity) {
                throw new Fail(1, "Each share needs at least one diamond");
            }
            Rooms.pay(me, null, money, "red packet");
            String id = Store.newId();
            List<Long> shares = new ArrayList<>();
            long left = money;
            for (int i = quantity; i > 1; i--) {
                long share = 1 + Store.RANDOM.nextInt((int) Math.max(1, 2 * (left - i) / i));
                shares.add(share);
                left -= share;
            }
            shares.add(left);
            room.redPackets.put(id, map("id", id, "uid", me.id, "liveuid", room.uid, "money", money, "quantity", quantity,
                    "conditions", r.p("conditions"), "is_fans", r.i("is_fans"), "shares", shares, "takers", new LinkedHashMap<String, Long>(),
                    "time", Store.now()));
            me.sentPackets.add(new Object[]{id, room.uid});
            Rooms.tell(room.uid, map("_method_", "RedPacket", "action", "0", "msgtype", "0", "red_packet_id", id,
                    "conditions", conditions(r.p("conditions")), "countdown", 0, "is_show", 1, "red_packet_count", room.redPackets.size(),
                    "red_packet_quantity", quantity, "red_packet_remain", quantity, "uid", me.id, "user_nicename", me.nick));
            return map("red_packet_id", id);
        });
        add(m, "Live.getRedPacket", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            Map<String, Object> p = packet(room, r.p("red_packet_id"));
            @SuppressWarnings("unchecked") Map<String, Long> takers = (Map<String, Long>) p.get("takers");
            @SuppressWarnings("unchecked") List<Long> shares = (List<Long>) p.get("shares");
            String status;
            if (takers.containsKey(me.id)) {
                status = "2";
            } else if (shares.isEmpty()) {
                status = "3";
            } else if ("1".equals(p.get("conditions")) && !me.follows.contains(room.uid)
                    || (int) p.get("is_fans") == 1 && !me.fansGroups.contains(room.uid)) {
                status = "4";
            } else {
                long share = shares.remove(0);
                takers.put(me.id, share);
                me.gold += share;
                status = "1";
            }
            Map<String, Object> info = packetInfo(p, me, status);
            if ("1".equals(status)) {
                info.put("gift", list(map("id", "0", "gifticon", "", "giftname", "Gold beans", "needcoin", "1",
                        "gift_num", String.valueOf(takers.get(me.id)))));
            }
            return info;
        });
        add(m, "Live.redPacketInfo", r -> packetInfo(packet(Rooms.liveRoom(r.p("liveuid")), r.p("red_packet_id")), r.me(), "0"));
        add(m, "Live.getRedPacketReceive", r -> {
            Map<String, Object> p = null;
            for (Room room : Store.rooms.values()) {
                if (room.redPackets.containsKey(r.p("red_packet_id"))) {
                    p = room.redPackets.get(r.p("red_packet_id"));
                }
            }
            if (p == null) {
                throw new Fail(1, "No such red packet");
            }
            List<Object> list = new ArrayList<>();
            @SuppressWarnings("unchecked") Map<String, Long> takers = (Map<String, Long>) p.get("takers");
            for (Map.Entry<String, Long> e : takers.entrySet()) {
                User u = Store.users.get(e.getKey());
                list.add(map("id", u.id, "gifticon", "", "giftname", "Gold beans", "needcoin", "1",
                        "gift_num", String.valueOf(e.getValue()), "avatar", u.avatar, "user_nicename", u.nick));
            }
            return list;
        });
        add(m, "Live.getRedPacketSuperPrize", r -> {
            throw new Fail(1, "There is no super prize in this room");
        });
        add(m, "Live.getRedPacketSuperPrizeReceive", r -> list());
        add(m, "Live.endRedPacket", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            Map<String, Object> p = packet(room, r.p("red_packet_id"));
            if (!me.id.equals(p.get("uid"))) {
                throw new Fail(1, "This is not your red packet");
            }
            @SuppressWarnings("unchecked") List<Long> shares = (List<Long>) p.get("shares");
            long refund = 0;
            for (long s : shares) {
                refund += s;
            }
            shares.clear();
            me.coin += refund;
            p.put("refund", refund);
            return map("refund", refund);
        });
        add(m, "Live.redPacketRecord", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] sent : r.me().sentPackets) {
                Room room = Store.rooms.get((String) sent[1]);
                Map<String, Object> p = room == null ? null : room.redPackets.get((String) sent[0]);
                if (p != null) {
                    long refund = p.containsKey("refund") ? (long) p.get("refund") : 0;
                    list.add(map("id", Integer.parseInt((String) p.get("id")), "uid", room.uid, "live_nicename", room.anchor().nick,
                            "red_packet_money", p.get("money"), "amount_diamond", p.get("money"), "amount_refund", refund,
                            "create_time", String.valueOf(p.get("time")), "current_status", refund > 0 ? 2 : 1,
                            "red_packet_status", ((List<?>) p.get("shares")).isEmpty() && refund == 0 ? 1 : 2));
                }
            }
            return list;
        });
        add(m, "Live.redPacketRecordDetails", r -> {
            for (Room room : Store.rooms.values()) {
                Map<String, Object> p = room.redPackets.get(r.p("red_packet_id"));
                if (p != null) {
                    User sender = Store.users.get((String) p.get("uid"));
                    List<Object> details = new ArrayList<>();
                    @SuppressWarnings("unchecked") Map<String, Long> takers = (Map<String, Long>) p.get("takers");
                    for (Map.Entry<String, Long> e : takers.entrySet()) {
                        User u = Store.users.get(e.getKey());
                        details.add(map("receive_money", e.getValue(), "user_nicename", u.nick, "receive_time", "",
                                "avatar_thumb", u.avatar, "avatar", u.avatar, "gifticon", ""));
                    }
                    return map("u_nicename", sender.nick, "avatar_thumb", sender.avatar, "avatar", sender.avatar,
                            "red_packet_money", p.get("money"), "amount_diamond", p.get("money"), "red_packet_quantity", p.get("quantity"),
                            "red_packet_quantity_already", takers.size(), "red_packet_record_details", details);
                }
            }
            throw new Fail(1, "No such red packet");
        });
    }

    private static int conditions(String c) {
        return "1".equals(c) ? 1 : 0;
    }

    private static Map<String, Object> packet(Room room, String id) {
        Map<String, Object> p = room.redPackets.get(id);
        if (p == null) {
            throw new Fail(1, "No such red packet");
        }
        return p;
    }

    private static Map<String, Object> packetInfo(Map<String, Object> p, User me, String status) {
        User sender = Store.users.get((String) p.get("uid"));
        @SuppressWarnings("unchecked") Map<String, Long> takers = (Map<String, Long>) p.get("takers");
        return map("id", p.get("id"), "red_packet_id", p.get("id"), "uid", sender.id, "user_id", sender.id,
                "user_nicename", sender.nick, "avatar", sender.avatar, "avatar_thumb", sender.avatar, "liveuid", p.get("liveuid"),
                "red_packet_money", String.valueOf(p.get("money")), "red_packet_quantity", String.valueOf(p.get("quantity")),
                "amount_diamond", String.valueOf(p.get("money")), "conditions", String.valueOf(p.get("conditions")),
                "is_attention", me.follows.contains((String) p.get("liveuid")) ? "1" : "0",
                "is_fans", me.fansGroups.contains((String) p.get("liveuid")) ? "1" : "0", "receive_status", status,
                "user_golden_bean", String.valueOf(takers.getOrDefault(me.id, 0L)), "user_exists", takers.containsKey(me.id) ? "1" : "0",
                "red_packet_type", 0, "create_time", String.valueOf(p.get("time")), "start_time", String.valueOf(p.get("time")),
                "end_time", "", "gift", list(), "red_packet_gift", list(), "super_jackpot_id", "");
    }

    // ---- wishes and votes ----

    private static void wishesAndVotes(Map<String, Service> m) {
        add(m, "Guide.getWishlistV2", r -> list(map("img", "", "wishlist", wishes(ownRoom(r), r.i("type")))));
        add(m, "Guide.setWishlistV2", r -> {
            Room room = ownRoom(r);
            List<Map<String, Object>> list = new ArrayList<>();
            JsonArray items;
            try {
                items = JsonParser.parseString(r.p("list")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(1, "The wish list could not be read");
            }
            if (items.size() > 10) {
                throw new Fail(1, "A wish list holds ten wishes at most");
            }
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                String giftId = str(o, "lid").isEmpty() ? str(o, "id") : str(o, "lid");
                Object[] g = Store.gift(parse(giftId));
                if (g == null || parse(str(o, "wishlist_num")) <= 0) {
                    throw new Fail(1, "Each wish needs a gift and a number");
                }
                list.add(wish(room, g, parse(str(o, "wishlist_num")), r.i("type"), progressOf(room, r.i("type"), giftId)));
            }
            room.wishes.put(r.i("type"), list);
            // the wish popups read info[0]
            return list("Saved");
        });
        add(m, "Guide.getWishListGiftConf", r -> {
            List<Object> gifts = new ArrayList<>();
            for (Object[] g : Store.GIFTS) {
                if ((int) g[5] == 0) {
                    gifts.add(map("id", String.valueOf(g[0]), "name", g[2], "img", Store.giftJson(g).get("gifticon"),
                            "price", String.valueOf(g[3]), "gift_type", "0"));
                }
            }
            return map("giftList", gifts, "guardList", list(), "nobleList", list());
        });
        add(m, "Live.getWishList", r -> {
            Room room = r.p("liveuid").isEmpty() ? ownRoom(r) : Store.rooms.computeIfAbsent(Accounts.user(r.p("liveuid")).id, Room::new);
            return list(map("wishlist", wishes(room, 1)));
        });
        add(m, "Live.modifyWishList", r -> {
            Req v2 = new Req(new LinkedHashMap<>(r.params), r.files);
            v2.user = r.me();
            v2.params.put("type", Collections.singletonList("1"));
            v2.params.put("list", Collections.singletonList(r.p("wishlist")));
            m.get("guide.setwishlistv2").call(v2);
            return list(map("wishlist", wishes(ownRoom(r), 1)));
        });

        add(m, "Live.createLiveVote", r -> {
            Room room = ownRoom(r);
            if (r.p("question_content").trim().isEmpty() || r.p("option_content_first").trim().isEmpty()
                    || r.p("option_content_second").trim().isEmpty()) {
                throw new Fail(1, "A vote needs a question and two answers");
            }
            room.vote = map("live_vote_id", Store.newId(), "vote_status", 1, "question_content", r.p("question_content"),
                    "option_content_first", r.p("option_content_first"), "option_content_second", r.p("option_content_second"),
                    "option_content_first_num", 0, "option_content_second_num", 0, "users_id", new ArrayList<String>(),
                    "vote_end_time", 60, "result_zh", "", "result_en", "", "option_text", "", "option_content_key", "");
            tellVote(room, "createVote");
            return room.vote;
        });
        add(m, "Live.setLiveVote", r -> {
            User me = r.me();
            Room room = Rooms.liveRoom(r.p("liveuid"));
            if (room.vote == null || (int) room.vote.get("vote_status") != 1) {
                throw new Fail(1, "There is no vote now");
            }
            @SuppressWarnings("unchecked") List<String> voters = (List<String>) room.vote.get("users_id");
            if (voters.contains(me.id)) {
                throw new Fail(1, "You have voted");
            }
            String key = "option_content_first_num".equals(r.p("option_content_key")) ? "option_content_first_num" : "option_content_second_num";
            voters.add(me.id);
            room.vote.put(key, (int) room.vote.get(key) + 1);
            tellVote(room, "updateVote");
            return list();
        });
        add(m, "Live.endLiveVote", r -> {
            Room room = ownRoom(r);
            if (room.vote == null) {
                throw new Fail(1, "There is no vote now");
            }
            room.vote.put("vote_status", 0);
            String won = (int) room.vote.get("option_content_first_num") >= (int) room.vote.get("option_content_second_num")
                    ? "option_content_first" : "option_content_second";
            room.vote.put("result_zh", room.vote.get(won));
            room.vote.put("result_en", room.vote.get(won));
            tellVote(room, "endVote");
            return list();
        });
    }

    /** Tells the room the vote as it stands, under the given method. */
    private static void tellVote(Room room, String method) {
        Map<String, Object> msg = new LinkedHashMap<>(room.vote);
        msg.putAll(map("_method_", method, "action", "0", "msgtype", "0", "liveUid", room.uid));
        Rooms.tell(room.uid, msg);
    }

    private static Room ownRoom(Req r) {
        return Store.rooms.computeIfAbsent(r.me().id, Room::new);
    }

    static List<Map<String, Object>> wishes(Room room, int type) {
        return room.wishes.getOrDefault(type, new ArrayList<>());
    }

    private static int progressOf(Room room, int type, String giftId) {
        for (Map<String, Object> w : wishes(room, type)) {
            if (giftId.equals(w.get("lid"))) {
                return parse((String) w.get("wishlist_progress"));
            }
        }
        return 0;
    }

    private static Map<String, Object> wish(Room room, Object[] g, int num, int type, int progress) {
        return map("id", String.valueOf(g[0]), "lid", String.valueOf(g[0]), "luid", room.uid, "wishlist_name", g[2],
                "wishlist_icon", Store.giftJson(g).get("gifticon"), "wishlist_num", String.valueOf(num),
                "wishlist_progress", String.valueOf(Math.min(progress, num)), "price", g[3], "gift_type", g[5], "type", type,
                "create_time", String.valueOf(Store.now()), "dtime", "");
    }

    /** A gift moves the room's wishes for it on, and the room is told. */
    static void onGift(Room room, User from, int giftId, int count) {
        for (Map.Entry<Integer, List<Map<String, Object>>> e : room.wishes.entrySet()) {
            for (Map<String, Object> w : e.getValue()) {
                int num = parse((String) w.get("wishlist_num"));
                int progress = parse((String) w.get("wishlist_progress"));
                if (String.valueOf(giftId).equals(w.get("lid")) && progress < num) {
                    w.put("wishlist_progress", String.valueOf(Math.min(num, progress + count)));
                    Rooms.tell(room.uid, map("_method_", "wishListProgress", "action", "0", "msgtype", "0",
                            "msg", from.nick + " helped the wish " + w.get("wishlist_name"), "msg_en", from.nick + " helped the wish "
                                    + w.get("wishlist_name"), "wishlist_progress", w.get("wishlist_progress"), "wishlist_icon",
                            w.get("wishlist_icon"), "wishlist_name", w.get("wishlist_name"), "wishlist_num", w.get("wishlist_num"),
                            "userName", from.nick, "level", String.valueOf(e.getKey()), "uid", from.id, "giftId", giftId));
                }
            }
        }
        from.passExp += count;
    }

    // ---- tasks, battle pass, rankings ----

    private static void tasks(Map<String, Service> m) {
        add(m, "Live.getFrontTask", r -> {
            User me = r.me();
            return list(map("task", list(map("type", "sendgift", "name", "Send a gift", "status", me.frontTasks.contains("sendgift") ? 1 : 0),
                    map("type", "illumine", "name", "Light up the room", "status", me.frontTasks.contains("illumine") ? 1 : 0)),
                    "reward_all", map("gold", "100", "experience", "50"), "is_new", me.frontTasks.size() < 2 ? 1 : 0));
        });
        add(m, "Live.setFrontTask", r -> {
            User me = r.me();
            String type = r.p("type");
            if (!"sendgift".equals(type) && !"illumine".equals(type)) {
                throw new Fail(1, "No such task");
            }
            if (!me.frontTasks.add(type)) {
                throw new Fail(1, "This task is done");
            }
            if (me.frontTasks.contains("sendgift") && me.frontTasks.contains("illumine")) {
                me.gold += 100;
            }
            return list();
        });
        // the anchor's tasks panel: type 1 the anchor's tasks (live time, then gifts), type 2 the fans' tasks (members, then their gifts)
        add(m, "Live.getLiveTaskStatus", r -> {
            User me = r.me();
            Room room = Store.rooms.get(me.id);
            Map<String, Long> today = new LinkedHashMap<>();
            for (Object[] e : Store.ledger) {
                if ("gift".equals(e[4]) && me.id.equals(e[2]) && (long) e[0] >= Store.since("day")) {
                    today.merge((String) e[1], (long) e[3], Long::sum);
                }
            }
            int coins = (int) today.values().stream().mapToLong(Long::longValue).sum();
            List<Object> first;
            List<Object> second;
            if (r.i("type") == 2) {
                int fansCoins = (int) today.entrySet().stream().filter(e -> Store.users.get(e.getKey()).fansGroups.contains(me.id))
                        .mapToLong(Map.Entry::getValue).sum();
                first = list(task(1, "1 fan joins the fans group", 1, Rooms.fansGroupCount(me.id)),
                        task(2, "5 fans join the fans group", 5, Rooms.fansGroupCount(me.id)));
                second = list(task(3, "Fans give 100 diamonds of gifts today", 100, fansCoins));
            } else {
                int minutes = room == null || !room.live ? 0 : (int) ((System.currentTimeMillis() - room.start) / 60000);
                first = list(task(1, "Live for 30 minutes", 30, minutes), task(2, "Live for 60 minutes", 60, minutes));
                second = list(task(3, "Receive 100 diamonds of gifts today", 100, coins),
                        task(4, "Gifts from 3 viewers today", 3, today.size()));
            }
            return map("new", map("isNew", Store.now() - me.created / 1000 < 7 * 86400 ? 1 : 0, "endTime", ""),
                    "list", list(first, second));
        });
        add(m, "Task.userInfoTask", r -> list());

        add(m, "Livebattlepass.addChatCount", r -> {
            User me = r.me();
            if (me.chatsToday() < 20) {
                me.passExp++;
            }
            me.chats.add(Store.now());
            return list();
        });
        add(m, "Livebattlepass.getBattlePassUserInfo", r -> {
            User me = r.me();
            int level = passLevel(me);
            return map("uid", me.id, "level", level, "points", 0, "live_battle_pass_type", passTypes(),
                    "battle_pass_exp", me.passExp, "battle_pass_user_records_1", 2, "battle_pass_user_records_2", 0,
                    "battle_pass_user_records_3", 0, "last_level_exp", level * PASS_LEVEL_EXP, "next_level_exp",
                    Math.min(level + 1, PASS_LEVELS) * PASS_LEVEL_EXP, "battle_pass_name", "Season 1", "start_time", "", "end_time", "",
                    "battle_pass_status", true, "max_level_exp", (long) PASS_LEVELS * PASS_LEVEL_EXP, "max_level", PASS_LEVELS);
        });
        add(m, "Livebattlepass.battlePassRule", r -> "Chat in rooms and send gifts to earn battle pass experience: one point a chat line"
                + " (20 a day) and one point a gift. Every " + PASS_LEVEL_EXP + " points is a level, up to level " + PASS_LEVELS
                + "; each level gives its reward once.");
        add(m, "Livebattlepass.getLiveBattlePassRewards", r -> {
            User me = r.me();
            Map<String, Object> levels = new LinkedHashMap<>();
            for (int level = 1; level <= PASS_LEVELS; level++) {
                levels.put(String.valueOf(level), map("1", map("id", level, "live_battle_pass_level", level, "live_battle_pass_type_id", 1,
                        "reward_name", level * 10 + " gold beans", "image_url", "", "send_reward_type", 1, "send_gift_type", 0,
                        "send_reward_needcoin", "0", "send_reward_restrict_time", "", "lock", level > passLevel(me) ? 1 : 0,
                        "received", me.passClaimed.contains(level) ? 1 : 0)));
            }
            return map("live_battle_pass_rewards", levels, "live_battle_pass_type", passTypes(), "is_received", 0, "level", passLevel(me));
        });
        add(m, "Livebattlepass.getRewards", r -> {
            User me = r.me();
            int level = r.i("live_battle_pass_level_id");
            if (level < 1 || level > passLevel(me)) {
                throw new Fail(1, "This level is not reached yet");
            }
            if (!me.passClaimed.add(level)) {
                throw new Fail(1, "This reward was claimed");
            }
            me.gold += level * 10L;
            return list();
        });
        add(m, "Livebattlepass.upgradesBattlePass", r -> {
            throw new Fail(1, "This season has only the free pass");
        });
        add(m, "Livebattlepass.buyingExperiencePoint", r -> {
            User me = r.me();
            int exp = r.i("exp_count");
            if (exp <= 0) {
                throw new Fail(1, "Please choose how much experience to buy");
            }
            Rooms.pay(me, null, exp, "battle pass");
            me.passExp += exp;
            return list();
        });

        add(m, "Home.profitList", r -> rankingRows(Store.sums(null, Store.since(r.p("type")), false), r));
        add(m, "Home.consumeList", r -> rankingRows(Store.sums(null, Store.since(r.p("type")), true), r));
        add(m, "Home.blindBoxList", r -> {
            // users ranked by the worth of the prizes their blind boxes gave since the day or week began
            Map<String, Long> won = new LinkedHashMap<>();
            for (Object[] w : Store.blindBoxWins) {
                if ((long) w[0] >= Store.since(r.p("type"))) {
                    won.merge((String) w[1], (long) (int) Store.gift((int) w[3])[3], Long::sum);
                }
            }
            return rankingRows(won, r);
        });
        add(m, "Noble.getNobleRankHideUserList", r -> map("in_rank_hide", list(), "out_rank_hide", list(),
                "week_rank_hide", list(), "active_rank_hide", list()));
        add(m, "Live.getHourChartRank", r -> {
            List<Object> ranking = Store.ranking(Store.sums(null, Store.now() - Store.now() % 3600, false), null);
            String rank = "";
            long votes = 0;
            for (int i = 0; i < ranking.size(); i++) {
                Map<?, ?> u = (Map<?, ?>) ranking.get(i);
                if (u.get("id").equals(r.p("liveuid"))) {
                    rank = String.valueOf(i + 1);
                    votes = (long) u.get("total");
                }
            }
            return list(map("liveuid", r.p("liveuid"), "rank", rank, "starlightVal", String.valueOf(votes), "isshow", "1",
                    "hourchart_h5_url", AppServer.base() + "/h5/hourChart/index.html"));
        });
    }

    private static Map<String, Object> quickGifts(User me) {
        return map("quick_gift_remaining_quantity", me.backpack.getOrDefault(Store.QUICK_GIFT, 0),
                "if_viewing_duration_complete", User.today(me.viewingRewards) < Store.VIEWING_REWARDS_A_DAY ? 1 : 0, "if_hidden_egg", 0);
    }

    private static Map<String, Object> task(int id, String name, int num, int now) {
        return map("id", id, "type", 1, "task_type", id, "task_name", name, "task_num", num, "hot", 0, "exp", 10,
                "new_hot", 0, "new_exp", 20, "sort", id, "status", now >= num ? 1 : 0, "now_num", Math.min(now, num));
    }

    /** The pass types: only the free one, which every user holds. */
    private static List<Object> passTypes() {
        return list(map("diamond_value", 0, "battle_pass_name", "Free", "id", 1, "lock", 0, "sort", 1));
    }

    private static int passLevel(User u) {
        return Math.min(PASS_LEVELS, u.passExp / PASS_LEVEL_EXP);
    }

    private static List<Object> rankingRows(Map<String, Long> sums, Req r) {
        List<Object> rows = new ArrayList<>();
        for (Object row : Store.page(Store.ranking(sums, r.user), r.page())) {
            Map<?, ?> u = (Map<?, ?>) row;
            User user = Store.users.get((String) u.get("id"));
            rows.add(map("uid", user.id, "user_nicename", user.nick, "avatar", user.avatar, "sex", user.sex,
                    "islive", user.room() != null ? 1 : 0, "attention", r.user != null && r.user.follows.contains(user.id) ? 1 : 0,
                    "totalCoinFormat", String.valueOf(u.get("total")), "total", u.get("total"), "dress_head", "", "hide", false,
                    "level", user.level(), "level_anchor", user.levelAnchor()));
        }
        return rows;
    }

    // ---- messages and settings ----

    private static void messages(Map<String, Service> m) {
        add(m, "Message.getListInfo", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : r.me().notices) {
                list.add(0, map("id", Integer.parseInt((String) n.get("id")), "title", n.get("title"), "banner", "",
                        "content", n.get("content"), "link", "", "addtime", String.valueOf(n.get("addtime"))));
            }
            return Store.page(list, r.page());
        });
        add(m, "Im.readMsg", r -> {
            notice(r.me(), r.p("msgid")).put("read", true);
            return list();
        });
        add(m, "Message.setMessageReadAll", r -> {
            for (Map<String, Object> n : r.me().notices) {
                n.put("read", true);
            }
            return list();
        });
        add(m, "Im.delMsg", r -> {
            r.me().notices.remove(notice(r.me(), r.p("msgid")));
            return list();
        });
        add(m, "Im.getMessageGiftInfo", r -> {
            notice(r.me(), r.p("msgid"));
            return list();
        });
        add(m, "Im.receiveGift", r -> {
            notice(r.me(), r.p("msgid"));
            throw new Fail(1, "This message has no gift");
        });
        add(m, "Im.setBlack", m.get("user.setblack"));
        add(m, "Message.setZdyMsg", r -> {
            r.me();
            return list();
        });
        add(m, "Message.getAnchorMsg", r -> list());

        add(m, "Tx.offlineMsgSwitchDetail", r -> {
            User me = r.me();
            List<Object> follows = new ArrayList<>();
            for (String uid : me.follows) {
                User u = Store.users.get(uid);
                if (u != null) {
                    follows.add(map("liveuid", u.id, "user_nicename", u.nick, "avatar", u.avatar,
                            "status", me.muted.contains(u.id) ? "2" : "1"));
                }
            }
            // types: 1 dynamic, 2 interaction, 3 chat, 4 system; "2" is off
            return map("system_msg_switch", me.switches.getOrDefault("4", "1"), "chat_msg_switch",
                    me.switches.getOrDefault("3", "1"), "dynamic_msg_switch", me.switches.getOrDefault("1", "1"),
                    "interaction_show_msg_switch", me.switches.getOrDefault("2", "1"), "followList", follows);
        });
        add(m, "Tx.setMsgMasterSwitch", r -> {
            User me = r.me();
            me.switches.put(r.p("type"), "2".equals(r.p("status")) ? "2" : "1");
            return map();
        });
        add(m, "Tx.setBeginShowMsgSwitch", r -> {
            User me = r.me();
            boolean on = "1".equals(r.p("status"));
            List<String> uids = "1".equals(r.p("isAll")) ? new ArrayList<>(me.follows) : Collections.singletonList(r.p("liveuid"));
            for (String uid : uids) {
                if (on) {
                    me.muted.remove(uid);
                } else {
                    me.muted.add(uid);
                }
            }
            // the settings screen takes 200 as done
            return new Reply(200, "", list());
        });
    }

    /** Adds a system message for a user. */
    static void notice(User to, String title, String content) {
        to.notices.add(map("id", Store.newId(), "title", title, "content", content, "addtime", Store.now(), "read", false));
    }

    private static Map<String, Object> notice(User me, String id) {
        for (Map<String, Object> n : me.notices) {
            if (n.get("id").equals(id)) {
                return n;
            }
        }
        throw new Fail(1, "No such message");
    }

    private static Map<String, Object> noticeJson(Map<String, Object> n) {
        return map("id", n.get("id"), "uid", "", "user_nicename", "", "avatar", "", "avatar_thumb", "", "type", "1",
                "title", n.get("title"), "content", n.get("content"), "addtime", String.valueOf(n.get("addtime")), "link", "",
                "read_status", (boolean) n.get("read") ? 1 : 0, "get_status", 0, "system_message_type", 0);
    }

    // ---- room tools ----

    private static void roomTools(Map<String, Service> m) {
        add(m, "Live.getLiveStetUpStatus", r -> {
            Room room = Store.rooms.get(r.p("liveuid"));
            return map("ai_state", r.me().aiState, "wishList", room != null && !room.wishes.isEmpty() ? "1" : "0");
        });
        add(m, "Live.getAnchorAiState", r -> {
            User me = r.me();
            return map("ai_name", me.aiName.isEmpty() ? me.nick : me.aiName, "ai_state", Integer.parseInt(me.aiState), "ai_time", me.aiTime, "ai_sayhi", me.aiSayHi,
                    "ai_gz", me.aiFollow);
        });
        add(m, "Live.setAnchorAiState", r -> {
            User me = r.me();
            if (r.params.containsKey("ai_state")) {
                me.aiState = "1".equals(r.p("ai_state")) ? "1" : "0";
            }
            if (r.params.containsKey("ai_time")) {
                me.aiTime = r.i("ai_time");
            }
            if (r.params.containsKey("ai_sayhi")) {
                me.aiSayHi = r.i("ai_sayhi");
            }
            if (r.params.containsKey("ai_gz")) {
                me.aiFollow = r.i("ai_gz");
            }
            if (r.params.containsKey("ai_name")) {
                me.aiName = r.p("ai_name").trim();
            }
            return Integer.parseInt(me.aiState);
        });
        add(m, "Live.getAiAutomaticSpeech", r -> speeches(r.me(), r.p("type")));
        add(m, "Live.addAiAutomaticSpeech", r -> {
            User me = r.me();
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "Please enter something");
            }
            me.speeches.add(map("id", Integer.parseInt(Store.newId()), "uid", Integer.parseInt(me.id), "type", r.i("type"),
                    "content", r.p("content").trim()));
            return list();
        });
        add(m, "Live.updateAiAutomaticSpeech", r -> {
            speech(r.me(), r.i("id")).put("content", r.p("content").trim());
            return list();
        });
        add(m, "Live.delAiAutomaticSpeech", r -> {
            r.me().speeches.remove(speech(r.me(), r.i("id")));
            return list();
        });
        add(m, "Live.getLivePreviewInfo", r -> {
            User u = Accounts.user(r.p("liveuid"));
            return map("livePreview", map("isShow", u.preview.isEmpty() ? 0 : 1, "content", u.preview, "styleImage", u.previewStyle),
                    "style", list());
        });
        add(m, "Live.setLivePreview", r -> {
            User me = r.me();
            me.preview = r.i("isShow") == 1 ? r.p("content") : "";
            me.previewStyle = r.p("styleImage");
            return "Saved";
        });
        add(m, "Live.getContactInfo", r -> {
            User u = Accounts.user(r.p("liveuid"));
            Map<String, Object> c = new LinkedHashMap<>(u.contact);
            c.putIfAbsent("isShow", 0);
            c.put("isGet", r.user != null && u.contactBuyers.contains(r.user.id) ? 1 : 0);
            return c;
        });
        add(m, "Live.setAnchorContact", r -> {
            User me = r.me();
            me.contact.clear();
            me.contact.putAll(map("id", 1, "isShow", r.i("isShow"), "gift_id", r.i("gift_id"), "content", r.p("content")));
            return "Saved";
        });
        add(m, "Live.getLiveStatisticalData", r -> {
            User me = r.me();
            Room room = Store.rooms.get(me.id);
            long since = room == null ? Store.now() : room.start / 1000;
            long coins = 0;
            for (long v : Store.sums(me.id, since, true).values()) {
                coins += v;
            }
            return map("total_coin", String.valueOf(coins), "total_gold", "0", "accept_num",
                    String.valueOf(Store.sums(me.id, since, true).size()), "enter_num", String.valueOf(room == null ? 0 : room.seen.size()),
                    "attention_num", String.valueOf(me.fans()), "attention_num_rate", "0", "fan_group_num",
                    String.valueOf(Rooms.fansGroupCount(me.id)), "fan_group_num_rate", "0");
        });
        add(m, "StarChallenge.getStarChallengeStatus", r -> {
            User u = Accounts.user(r.p("liveUid"));
            long today = Store.sums(u.id, Store.since("day"), true).values().stream().mapToLong(Long::longValue).sum();
            return map("taskNum", "1", "currentStarVal", String.valueOf(today), "targetStarVal", "10000",
                    "currentAssistNum", String.valueOf(Store.sums(u.id, Store.since("day"), true).size()), "targetAssistNum", "10",
                    "starSrc", "", "assistSrc", "", "taskName1", "Receive 10000 diamonds of gifts today",
                    "taskName2", "Gifts from 10 viewers", "activityUrl", AppServer.base() + "/h5/starChallenge/index.html");
        });
        add(m, "Live.newUserPreferential", r -> map("charge_hidden", 1, "one_coin_show", 0, "is_show", 0, "link", "", "red_show", 0));
        add(m, "Quickgift.viewingDurationGetGift", r -> {
            User me = r.me();
            if (!Rooms.liveRoom(r.p("liveuid")).viewers.contains(me.id)) {
                throw new Fail(1, "Watch the live to get the viewing reward");
            }
            if (User.today(me.viewingRewards) >= Store.VIEWING_REWARDS_A_DAY) {
                throw new Fail(1, "You have had today's viewing rewards");
            }
            me.viewingRewards.add(Store.now());
            me.backpack.merge(Store.QUICK_GIFT, Store.VIEWING_REWARD, Integer::sum);
            return quickGifts(me);
        });
        add(m, "Quickgift.sendGift", r -> {
            User me = r.me();
            int count = r.i("quick_gift_number");
            if (count <= 0 || me.backpack.getOrDefault(Store.QUICK_GIFT, 0) < count) {
                throw new Fail(1, "You have no quick gifts");
            }
            Req send = new Req(new LinkedHashMap<>(r.params), r.files);
            send.user = me;
            send.params.put("giftid", Collections.singletonList(String.valueOf(Store.QUICK_GIFT)));
            send.params.put("giftcount", Collections.singletonList(String.valueOf(count)));
            Rooms.sendGift(send);
            return quickGifts(me);
        });
        add(m, "Live.useHotCardUserList", r -> list());
        add(m, "Live.getBlindBoxInfo", r -> {
            // each blind box with what it holds, and how near the user is to its outfit
            List<Object> boxes = new ArrayList<>();
            for (Object[] b : Store.BLIND_BOXES) {
                List<Object> names = new ArrayList<>();
                for (int id : (int[]) b[4]) {
                    names.add(Store.gift(id)[2]);
                }
                int opened = r.user == null ? 0 : Store.opened(r.user.id, (int) b[0]);
                boxes.add(map("blind_box_id", String.valueOf(b[0]), "blind_box_type", String.valueOf(b[1]),
                        "blind_box_swf", AppServer.base() + "/static/blind_box/" + b[1] + ".svga",
                        "threshold_effect_src", AppServer.base() + "/static/blind_box/outfit" + b[1] + ".svga",
                        "threshold_value", String.valueOf(b[2]), "dress_threshold_value", String.valueOf(Math.min(opened, (int) b[2])),
                        "threshold_dress_name", b[3], "item_name", names));
            }
            return boxes;
        });
        add(m, "Live.getUserDrLmPower", r -> {
            Room room = Rooms.liveRoom(r.p("roomid"));
            if (!room.linkMic) {
                throw new Fail(1, "The anchor has turned link mic off");
            }
            return list(map("power", 1));
        });
        add(m, "Live.livePkCheckLive", r -> {
            Room room = Rooms.liveRoom(r.p("liveuid"));
            return list(map("ispk", room.pkWith == null ? "0" : "1", "pull", room.json(null).get("pull")));
        });
        add(m, "Livepk.getRandomPKType", r -> list(r.me().randomPk, 0));
        add(m, "Livepk.setRandomPKType", r -> {
            r.me().randomPk = r.i("random_pk");
            return list();
        });
        add(m, "Livepk.getActivePkNum", r -> Store.FREE_PKS_A_DAY - User.today(r.me().freePks));
        add(m, "Livepk.setActivePkNum", r -> {
            User me = r.me();
            if (User.today(me.freePks) >= Store.FREE_PKS_A_DAY) {
                throw new Fail(1, "You have no free PKs left today");
            }
            me.freePks.add(Store.now());
            return list();
        });
        add(m, "Livepk.searchUser", r -> {
            User me = r.me();
            String key = r.p("jian_key").trim().toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Room room : Store.liveRooms()) {
                User a = room.anchor();
                if (a != me && (key.isEmpty() || a.id.equals(key) || a.nick.toLowerCase().contains(key))) {
                    Map<String, Object> row = a.brief();
                    row.putAll(map("stream", room.stream, "pull", room.json(null).get("pull"), "is_pk", room.pkWith == null ? 0 : 1,
                            "isattention", me.follows.contains(a.id) ? "1" : "0"));
                    list.add(row);
                }
            }
            return list;
        });
        add(m, "Live.getAdminList", r -> {
            Room room = Store.rooms.computeIfAbsent(Accounts.user(r.p("liveuid")).id, Room::new);
            List<Object> list = new ArrayList<>();
            for (String uid : room.admins) {
                list.add(Store.users.get(uid).brief());
            }
            return list(map("list", list, "total", "5"));
        });
        add(m, "Live.getShutList", r -> {
            Room room = Store.rooms.computeIfAbsent(Accounts.user(r.p("liveuid")).id, Room::new);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : room.shutUp.entrySet()) {
                if (e.getValue() > Store.now()) {
                    Map<String, Object> row = Store.users.get(e.getKey()).brief();
                    row.put("endtime", String.valueOf(e.getValue()));
                    list.add(row);
                }
            }
            return Store.page(list, r.page());
        });
        add(m, "Live.getBlackList", r -> {
            Room room = Store.rooms.computeIfAbsent(Accounts.user(r.p("liveuid")).id, Room::new);
            List<Object> list = new ArrayList<>();
            for (String uid : room.kicked) {
                list.add(Store.users.get(uid).brief());
            }
            return Store.page(list, r.page());
        });
        add(m, "Live.cancelShutUp", r -> {
            Store.rooms.computeIfAbsent(r.me().id, Room::new).shutUp.remove(r.p("touid"));
            io.rong.imlib.RongIMClient.gagChatRoomUser("g" + r.me().id, r.p("touid"), 0);
            return list();
        });
        add(m, "Live.cancelBlack", r -> {
            Store.rooms.computeIfAbsent(r.me().id, Room::new).kicked.remove(r.p("touid"));
            return list();
        });
        add(m, "Live.getMyAdminRoom", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (Room room : Store.rooms.values()) {
                if (room.admins.contains(me.id)) {
                    Map<String, Object> row = room.anchor().brief();
                    row.put("liveuid", room.uid);
                    list.add(row);
                }
            }
            return Store.page(list, r.page());
        });
    }

    private static List<Object> speeches(User me, String type) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : me.speeches) {
            if (type.isEmpty() || String.valueOf(s.get("type")).equals(type)) {
                list.add(s);
            }
        }
        return list;
    }

    private static Map<String, Object> speech(User me, int id) {
        for (Map<String, Object> s : me.speeches) {
            if ((int) s.get("id") == id) {
                return s;
            }
        }
        throw new Fail(1, "No such line");
    }

    // ---- users ----

    private static void users(Map<String, Service> m) {
        add(m, "User.getFansList", r -> {
            User to = r.p("touid").isEmpty() ? r.me() : Accounts.user(r.p("touid"));
            List<Object> list = new ArrayList<>();
            for (User u : Store.users.values()) {
                if (u.follows.contains(to.id)) {
                    Map<String, Object> row = u.brief();
                    row.put("isattention", r.user != null && r.user.follows.contains(u.id) ? "1" : "0");
                    row.put("isblack", r.user != null && r.user.blacklist.contains(u.id) ? "1" : "0");
                    list.add(row);
                }
            }
            return Store.page(list, r.page());
        });
        add(m, "User.getProfit", r -> {
            User me = r.me();
            return list(map("votes", String.valueOf(me.votes), "votestotal", String.valueOf(me.votestotal), "total", "0"));
        });
        add(m, "User.getReportClass", r -> list(map("id", "1", "name", "Spam"), map("id", "2", "name", "Abuse"),
                map("id", "3", "name", "Pornography"), map("id", "4", "name", "Other")));
        add(m, "User.setReport", r -> {
            User me = r.me();
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "Please choose a reason");
            }
            Store.feedback.add(map("uid", me.id, "report", r.p("touid"), "content", r.p("content"), "image", r.p("image"),
                    "time", Store.now()));
            return new Reply("Thank you, the report was sent", list());
        });
        add(m, "User.getUserLabel", r -> {
            User to = Accounts.user(r.p("touid"));
            List<Object> list = new ArrayList<>();
            int id = 1;
            for (String label : new String[]{"Funny", "Kind", "Beautiful", "Talented", "Cool", "Cute"}) {
                list.add(map("id", id++, "name", label, "nums", "0", "ifcheck", to.impressions.contains(label) ? 1 : 0,
                        "colour", "#FF6699", "colour2", "#FF99CC", "order", id));
            }
            return list;
        });
        add(m, "User.setUserLabel", r -> {
            r.me();
            User to = Accounts.user(r.p("touid"));
            String[] names = {"Funny", "Kind", "Beautiful", "Talented", "Cool", "Cute"};
            to.impressions.clear();
            for (String id : r.p("labels").split(",")) {
                int i = parse(id.trim());
                if (i >= 1 && i <= names.length) {
                    to.impressions.add(names[i - 1]);
                }
            }
            return list();
        });
        add(m, "User.medalCarList", r -> list(map("medallist", list(), "carlist", list())));
        add(m, "Live.linkMicTxMixStream", r -> {
            Rooms.liveRoom(r.me().id);
            return list();
        });
        add(m, "Live.sendBlindBoxTicket", r -> {
            r.me();
            throw new Fail(1, "You have no blind box tickets");
        });
        add(m, "Video.getHomeVideo", r -> list());
        add(m, "Charge.notifyGoogle", r -> {
            throw new Fail(1, "The purchase could not be verified");
        });
        add(m, "Charge.Google_sec_pay", m.get("charge.notifygoogle"));
        add(m, "Charge.notifyHuawei", m.get("charge.notifygoogle"));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
