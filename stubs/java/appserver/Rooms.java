// Stands in for the app's server (live rooms, gifts and wallet): the services the anchor, room and gift screens call.
package appserver;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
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

final class Rooms {

    /** Coins a danmu costs. */
    static final long BARRAGE_FEE = 10;
    /** Seconds between the room's refreshes of its online list. */
    static final int USERLIST_TIME = 60;

    static void register(Map<String, Service> m) {
        add(m, "Live.getLiveSdk", r -> list(map("live_sdk", 2, "android", map("targetFps", 20, "targetGop", 2,
                "videoKBitrate", 1200, "videoKBitrateMax", 1500, "videoKBitrateMin", 800, "audioKBitrate", 64, "previewFps", 20))));
        add(m, "Live.getisRong", r -> list(map("isrong", "1")));
        // the anchor's SDK, a server setting: "agora" (the default: 201, LiveSwAnchorActivity) or "rong" (200, LiveRyAnchorActivity)
        add(m, "Live.getIsSw", r -> "rong".equals(System.getProperty("appserver.sdk", "agora"))
                ? new Reply(200, "", list(map("is_sw", 0))) : new Reply(201, "", list(map("is_sw", 1))));
        add(m, "Tx.getShengwangToken", r -> map("token", r.me().id + "@" + Store.token()));
        add(m, "Live.newcreateRoom", Rooms::createRoom);
        add(m, "Live.changeLive", r -> {
            anchorRoom(r).live = r.i("status") == 1;
            return list();
        });
        add(m, "Live.anchorCheckLive", r -> {
            Room room = Store.rooms.get(r.p("liveuid"));
            if (room == null || !room.live || !room.stream.equals(r.p("stream"))) {
                throw new Fail(1, "The live has ended");
            }
            return list();
        });
        add(m, "Live.isLeave", r -> {
            anchorRoom(r).anchorAway = r.i("isleave") == 1;
            return list();
        });
        add(m, "Live.stopLive", Rooms::stopLive);
        add(m, "Live.getLiveInfo", r -> {
            Room room = Store.rooms.get(r.p("liveuid"));
            if (room == null || !room.live) {
                throw new Fail(1, "The anchor is not live");
            }
            return list(room.json(r.user));
        });
        add(m, "Live.checkLive", Rooms::checkLive);
        add(m, "Live.roomCharge", Rooms::roomCharge);
        add(m, "Live.enterRoomNew", Rooms::enterRoom);
        add(m, "Tx.userJoinRoomNew", r -> {
            Room room = roomOf(r.p("GroupId"));
            room.viewers.add(r.me().id);
            return "";
        });
        add(m, "Tx.leaveRoomNew", r -> {
            Room room = roomOf(r.p("GroupId"));
            User me = r.me();
            if (room.viewers.remove(me.id)) {
                tell(room.uid, map("_method_", "disconnect", "action", "1", "msgtype", "0",
                        "ct", AppServer.GSON.toJson(me.brief())));
            }
            return list();
        });
        add(m, "livepk.setliveuserout", r -> {
            Room room = Store.rooms.get(r.p("liveuid"));
            if (room != null && r.user != null) {
                room.viewers.remove(r.user.id);
            }
            return list();
        });
        add(m, "Live.getUserList", Rooms::userList);
        add(m, "Live.getLiveUser", Rooms::liveUser);
        add(m, "Live.setAdmin", r -> {
            Room room = ownRoom(r);
            String touid = Accounts.user(r.p("touid")).id;
            boolean on = room.admins.add(touid);
            if (!on) {
                room.admins.remove(touid);
            }
            return list(map("isadmin", on ? 1 : 0));
        });
        add(m, "Live.setShutUp", r -> {
            Room room = managedRoom(r);
            String touid = Accounts.user(r.p("touid")).id;
            if (r.i("type") == 0) {
                room.shutUp.remove(touid);
            } else {
                long minutes = r.l("time") > 0 ? r.l("time") : 60 * 24;
                room.shutUp.put(touid, Store.now() + minutes * 60);
            }
            RongIMClient.gagChatRoomUser("g" + room.uid, touid, room.shutUp.getOrDefault(touid, 0L) * 1000);
            return list();
        });
        add(m, "Live.kicking", r -> {
            Room room = managedRoom(r);
            String touid = Accounts.user(r.p("touid")).id;
            if (touid.equals(room.uid)) {
                throw new Fail(1, "The anchor can't be kicked out");
            }
            room.kicked.add(touid);
            room.viewers.remove(touid);
            return list();
        });
        add(m, "Live.superCloseRoom", r -> {
            throw new Fail(1, "Only super administrators can close rooms");
        });

        add(m, "Live.getNewGiftList", r -> {
            Map<String, List<Object>> tabs = new LinkedHashMap<>();
            for (Object[] g : Store.GIFTS) {
                tabs.computeIfAbsent((String) g[4], k -> new ArrayList<>()).add(Store.giftJson(g));
            }
            List<Object> listarray = new ArrayList<>();
            for (Map.Entry<String, List<Object>> tab : tabs.entrySet()) {
                listarray.add(map("name", tab.getKey(), "en_name", tab.getKey(), "giftlist", tab.getValue()));
            }
            Map<String, Object> info = r.user == null ? map() : Accounts.balance(r.user);
            info.put("listarray", listarray);
            return list(info);
        });
        add(m, "Live.getGiftList", r -> {
            List<Object> gifts = new ArrayList<>();
            for (Object[] g : Store.GIFTS) {
                Map<String, Object> gift = Store.giftJson(g);
                gift.put("name", g[1]);
                gift.put("en_name", g[2]);
                gifts.add(gift);
            }
            Map<String, Object> info = r.user == null ? map() : Accounts.balance(r.user);
            info.put("giftlist", gifts);
            return list(info);
        });
        add(m, "Live.getWrapList", r -> {
            List<Object> gifts = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.me().backpack.entrySet()) {
                Map<String, Object> gift = Store.giftJson(Store.gift(e.getKey()));
                gift.put("giftnum", String.valueOf(e.getValue()));
                gift.put("num", String.valueOf(e.getValue()));
                // the backpack sends through Live.sendGiftForPage with gift_id
                gift.put("gift_id", e.getKey());
                gifts.add(gift);
            }
            return list(map("giftlist", gifts, "coin", String.valueOf(r.me().coin)));
        });
        add(m, "Live.getCoin", r -> {
            User u = r.me();
            int level = u.level();
            Map<String, Object> info = Accounts.balance(u);
            info.putAll(map("uid", u.id, "user_level", String.valueOf(level), "user_level_max", String.valueOf(Store.MAX_LEVEL),
                    "user_level_current_consumption", String.valueOf(u.consumption - Store.pointsFor(level)),
                    "user_level_upgrades", String.valueOf(level < Store.MAX_LEVEL ? Store.pointsFor(level + 1) - u.consumption : 0),
                    "user_next_level_rewards", String.valueOf(Math.min(level + 1, Store.MAX_LEVEL)),
                    "users_pack_red_dot", u.backpack.isEmpty() ? "0" : "1"));
            return list(info);
        });
        add(m, "Live.sendGiftForPage", Rooms::sendGift);
        add(m, "Live.sendGiftMsg", r -> {
            r.me();
            tellRaw(r.p("groupid"), r.p("msg"));
            if (!r.p("liveuid").isEmpty() && !r.p("liveuid").equals(r.p("groupid"))) {
                tellRaw(r.p("liveuid"), r.p("msg"));
            }
            return list();
        });
        add(m, "Live.sendZAN", r -> {
            r.me();
            Room room = Store.rooms.get(r.p("groupid"));
            if (room != null) {
                room.likes++;
            }
            return list();
        });
        add(m, "Live.sendDanmu", r -> {
            User me = r.me();
            Room room = liveRoom(r.p("liveuid"));
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "Please enter something");
            }
            if (room.shutUp.getOrDefault(me.id, 0L) > Store.now()) {
                throw new Fail(1, "You have been banned");
            }
            pay(me, room.anchor(), BARRAGE_FEE, "danmu");
            room.showVotes += BARRAGE_FEE;
            return list(map("level", me.level(), "coin", String.valueOf(me.coin), "barragetoken", Store.token(),
                    "level_fans", me.fansGroups.contains(room.uid) ? 1 : 0));
        });
        add(m, "Contribute.index", r -> {
            User anchor = Accounts.user(r.p("uid"));
            Reply reply = new Reply("", map("uid", anchor.id, "total", String.valueOf(anchor.votestotal)));
            reply.data = map("list_day", contributions(anchor.id, "day"), "list_week", contributions(anchor.id, "week"));
            return reply;
        });
        add(m, "Live.setLinkMicEnable", r -> {
            anchorRoom(r).linkMic = r.i("isshow") == 1;
            return list();
        });
        add(m, "Live.getMicList", r -> {
            Room room = Store.rooms.computeIfAbsent(Accounts.user(r.p("liveuid")).id, Room::new);
            if (!room.micOpen) {
                throw new Fail(1, "Voice link mic is off");
            }
            return list(map("userlist", micUsers(room), "nums", room.micUsers.size()));
        });
        add(m, "Live.createDrLm", r -> {
            anchorRoom(r).micOpen = true;
            return map();
        });
        add(m, "Live.delDrLm", r -> {
            Room room = anchorRoom(r);
            room.micOpen = false;
            room.micUsers.clear();
            return map();
        });
        add(m, "live.joinDrLm", r -> {
            Room room = liveRoom(r.p("roomid"));
            if (!room.linkMic || !room.micOpen) {
                throw new Fail(1, "The anchor has not opened link mic");
            }
            if (room.micUsers.size() >= 8 && !room.micUsers.contains(r.me().id)) {
                throw new Fail(1, "All mic seats are taken");
            }
            room.micUsers.add(r.me().id);
            tellMicList(room);
            return list();
        });
        add(m, "live.leaveDrLm", r -> {
            Room room = Store.rooms.get(r.p("roomid"));
            if (room != null) {
                room.micUsers.remove(r.me().id);
                tellMicList(room);
            }
            return list();
        });
        add(m, "Live.killDrLm", r -> {
            Room room = Store.rooms.get(r.p("roomid"));
            User me = r.me();
            if (room == null || !me.id.equals(room.uid)) {
                throw new Fail(1, "Only the anchor can do this");
            }
            room.micUsers.remove(r.params.get("uid").get(0));
            tellMicList(room);
            return map();
        });
        add(m, "live.getDrLm", r -> {
            Room room = Store.rooms.get(r.params.containsKey("uid") ? r.params.get("uid").get(0) : "");
            if (room == null) {
                return list();
            }
            return list(map("roomuserid", room.uid, "status", room.micOpen ? 1 : 0, "userlist", micUsers(room)));
        });
    }

    private static List<Object> micUsers(Room room) {
        List<Object> list = new ArrayList<>();
        for (String uid : room.micUsers) {
            User u = Store.users.get(uid);
            Map<String, Object> row = u.brief();
            row.putAll(map("uname", u.nick, "dress_avatar", ""));
            list.add(row);
        }
        return list;
    }

    /** Tells the room who is on the mic now. */
    private static void tellMicList(Room room) {
        tell(room.uid, map("_method_", "LivePKDRLM", "action", 5, "ct", map("userlist", micUsers(room))));
    }

    /** Sends a room message to the chat room "g" + anchor uid, from the system sender, through the IM. */
    static void tell(String anchorUid, Map<String, Object> msg) {
        tellRaw(anchorUid, AppServer.GSON.toJson(map("msg", list(msg), "retcode", "000000", "retmsg", "OK")));
    }

    static void tellRaw(String anchorUid, String json) {
        send(Message.obtain("g" + anchorUid, Conversation.ConversationType.CHATROOM, TextMessage.obtain(json)));
    }

    /** Sends a message to a game room's chat room, "v" + its id, from the system sender. */
    static void tellGame(String gameRoomId, Map<String, Object> msg) {
        send(Message.obtain("v" + gameRoomId, Conversation.ConversationType.CHATROOM,
                TextMessage.obtain(AppServer.GSON.toJson(map("msg", list(msg), "retcode", "000000", "retmsg", "OK")))));
    }

    /** Sends a message to one user, privately, from the system sender. */
    static void tellUser(String uid, Map<String, Object> msg) {
        send(Message.obtain(uid, Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(AppServer.GSON.toJson(map("msg", list(msg), "retcode", "000000", "retmsg", "OK")))));
    }

    private static void send(Message message) {
        message.setSenderUserId("__system__");
        try {
            RongIMClient.getInstance().sendMessage(message, null, null, null);
        } catch (RuntimeException e) {
            // No IM outside the app (the server run on its own): the room has no one to tell.
        }
    }

    /** The live room of an anchor. */
    static Room liveRoom(String uid) {
        Room room = Store.rooms.get(uid);
        if (room == null || !room.live) {
            throw new Fail(1, "The live has ended");
        }
        return room;
    }

    /** The room of the group id "g" + anchor uid. */
    private static Room roomOf(String groupId) {
        return liveRoom(groupId.startsWith("g") ? groupId.substring(1) : groupId);
    }

    /** The signed-in anchor's own room. */
    private static Room anchorRoom(Req r) {
        Room room = Store.rooms.get(r.me().id);
        if (room == null) {
            throw new Fail(1, "You are not live");
        }
        return room;
    }

    /** The room of liveuid, which the signed-in user must own. */
    private static Room ownRoom(Req r) {
        if (!r.me().id.equals(r.p("liveuid"))) {
            throw new Fail(1, "Only the anchor can do this");
        }
        return anchorRoom(r);
    }

    /** The room of liveuid, which the signed-in user must own or administer. */
    private static Room managedRoom(Req r) {
        Room room = Store.rooms.get(r.p("liveuid"));
        User me = r.me();
        if (room == null || !me.id.equals(room.uid) && !room.admins.contains(me.id)) {
            throw new Fail(1, "Only the anchor and the room's administrators can do this");
        }
        return room;
    }

    /** Moves coins from a user to an anchor's votes. */
    static void pay(User from, User to, long coins, String what) {
        if (from.coin < coins) {
            throw new Fail(1001, "Insufficient balance");
        }
        from.coin -= coins;
        from.consumption += coins;
        credit(from, to, coins, what);
    }

    /** An anchor's votes go up by coins paid or given by a user. */
    static void credit(User from, User to, long coins, String what) {
        credit(from, to, coins, what, 0, 0);
    }

    static void credit(User from, User to, long coins, String what, int giftId, int count) {
        if (to != null) {
            to.votes += coins;
            to.votestotal += coins;
            Store.ledger.add(new Object[]{Store.now(), from.id, to.id, coins, what, giftId, count});
        }
    }

    private static int userType(Room room, User u) {
        return u.id.equals(room.uid) ? 50 : room.admins.contains(u.id) ? 40 : 30;
    }

    private static Object createRoom(Req r) {
        User me = r.me();
        if (r.p("title").trim().isEmpty()) {
            throw new Fail(1, "Please enter a title");
        }
        int type = r.i("type");
        if (type != 0 && r.p("type_val").trim().isEmpty()) {
            throw new Fail(1, "Please set the room's password or price");
        }
        Room room = Store.rooms.computeIfAbsent(me.id, Room::new);
        room.title = r.p("title").trim();
        room.classId = r.i("liveclassid");
        room.type = type;
        room.typeVal = type == 0 ? "0" : r.p("type_val");
        room.isSw = r.i("is_sw");
        room.city = me.city;
        room.thumb = r.p("file").isEmpty() ? me.avatar : r.p("file");
        room.stream = me.id + "_" + Store.now();
        room.start = System.currentTimeMillis();
        room.live = true;
        room.shows++;
        room.showVotes = 0;
        room.likes = 0;
        room.viewers.clear();
        room.seen.clear();
        room.kicked.clear();
        room.redPackets.clear();
        room.vote = null;
        for (User fan : Store.users.values()) {
            if (fan.follows.contains(me.id) && fan.liveNotify && !fan.muted.contains(me.id)) {
                tellUser(fan.id, map("_method_", "LivePK_anchorStartLiveNotify", "anchorName", me.nick, "roomid", me.id,
                        "avatar", me.avatar, "title", room.title));
            }
        }
        String base = AppServer.base();
        return list(map("stream", room.stream, "push", "rtmp://127.0.0.1/live/" + room.stream,
                "pull", base + "/live/" + room.stream + ".flv", "barrage_fee", String.valueOf(BARRAGE_FEE),
                "votestotal", String.valueOf(me.votestotal), "userlist_time", USERLIST_TIME, "medalRankNum", "0",
                "gift_wall_lighten_number", String.valueOf(Extras.giftsGot(me.id, true).size()),
                "gift_wall_lighten_total", String.valueOf(Store.GIFTS.length), "goodnum", me.id, "guard_nums", guardCount(me.id), "jackpot_level", -1, "tx_appid", ""));
    }

    private static Object stopLive(Req r) {
        Room room = anchorRoom(r);
        if (!room.live || !room.stream.equals(r.p("stream"))) {
            throw new Fail(1, "The live has already ended");
        }
        room.live = false;
        room.viewers.clear();
        Room pk = room.pkWith == null ? null : Store.rooms.get(room.pkWith);
        if (pk != null && room.uid.equals(pk.pkWith)) {
            pk.pkWith = null;
        }
        room.pkWith = null;
        long length = (System.currentTimeMillis() - room.start) / 1000;
        String time = String.format("%02d:%02d:%02d", length / 3600, length / 60 % 60, length % 60);
        return list(map("data", map("votes", String.valueOf(room.showVotes), "length", time,
                "nums", String.valueOf(room.seen.size()))));
    }

    private static Object checkLive(Req r) {
        Room room = liveRoom(r.p("liveuid"));
        if (r.user != null && room.kicked.contains(r.user.id)) {
            throw new Fail(1, "You were kicked out of this room");
        }
        String msg;
        switch (room.type) {
            case 1:
                msg = "This room has a password";
                break;
            case 2:
                msg = "This room costs " + room.typeVal + " diamonds";
                break;
            case 3:
                msg = "This room costs " + room.typeVal + " diamonds a minute";
                break;
            default:
                msg = "";
        }
        return list(map("type", room.type, "type_val", room.typeVal, "type_msg", msg,
                "live_sdk", room.isSw == 1 ? "2" : "1", "is_shengwang", String.valueOf(room.isSw)));
    }

    private static Object roomCharge(Req r) {
        User me = r.me();
        Room room = liveRoom(r.p("liveuid"));
        if (room.type != 2 && room.type != 3) {
            throw new Fail(1, "This room is free");
        }
        if (!me.id.equals(room.uid)) {
            pay(me, room.anchor(), Long.parseLong(room.typeVal.trim()), "ticket");
        }
        return list(map("coin", String.valueOf(me.coin)));
    }

    private static Object enterRoom(Req r) {
        User me = r.me();
        Room room = liveRoom(r.p("liveuid"));
        if (room.kicked.contains(me.id)) {
            throw new Fail(1, "You were kicked out of this room");
        }
        Extras.shareMoneyLongs(room);
        boolean isNew = room.viewers.add(me.id);
        room.seen.add(me.id);
        User anchor = room.anchor();
        long[] guard = me.guards.get(room.uid);
        boolean guarding = guard != null && guard[0] > Store.now();
        Long shut = room.shutUp.get(me.id);
        Map<String, Object> enter = map("usertype", String.valueOf(userType(room, me)), "speak_limit", "0",
                "barrage_limit", "0", "barrage_fee", String.valueOf(BARRAGE_FEE), "isleave", room.anchorAway ? "1" : "0",
                "userlist_time", String.valueOf(USERLIST_TIME), "votestotal", String.valueOf(anchor.votestotal),
                "medalRankNum", "0", "isattention", me.follows.contains(room.uid) ? "1" : "0",
                "guard_nums", String.valueOf(guardCount(room.uid)), "count_fans", String.valueOf(fansGroupCount(room.uid)),
                "is_fans", me.fansGroups.contains(room.uid) ? "1" : "0", "isred", room.redPackets.isEmpty() ? "0" : "1",
                "jackpot_level", "-1", "gift_wall_lighten_number", String.valueOf(Extras.giftsGot(room.uid, true).size()),
                "gift_wall_lighten_total", String.valueOf(Store.GIFTS.length),
                "coin", String.valueOf(me.coin), "nums", String.valueOf(room.viewers.size()), "issuper", "0",
                "isconnection", "0", "linkmic_uid", "0", "linkmic_pull", "", "live_bg", "", "landscape", "0",
                "shut_time", shut != null && shut > Store.now() ? String.valueOf(shut) : "0", "greetings", list(),
                "userlists", viewerList(room), "front_task", "0", "medal_level", "0", "medal_name", "",
                "vip", map("type", "0"), "liang", map("name", ""),
                "guard", map("type", guarding ? String.valueOf(guard[1]) : "0", "guard_type", guarding ? String.valueOf(guard[1]) : "",
                        "endtime", guarding ? String.valueOf(guard[0]) : ""));
        if (room.vote != null) {
            enter.put("live_vote", room.vote);
        }
        Map<String, Object> liveInfo = room.json(me);
        liveInfo.put("push", "");
        if (isNew) {
            Map<String, Object> ct = me.brief();
            ct.putAll(map("usertype", userType(room, me), "guard_type", guarding ? guard[1] : 0, "vip_type", 0,
                    "liangname", "", "car_id", 0, "car_swf", "", "car_swftime", 0, "car_words", "", "medal_level", 0,
                    "medal_name", "", "hot_num", String.valueOf(room.hot())));
            tell(room.uid, map("_method_", "SendMsg", "action", "0", "msgtype", "0", "ct", AppServer.GSON.toJson(ct),
                    "good_num", me.id, "medal_level", 0));
            // the room's notice at a newcomer's entry: the chat list shows system lines (a guard bought) only after it
            tell(room.uid, map("_method_", "SystemNot", "action", "0", "ct", String.format(Store.ROOM_NOTICE, anchor.nick)));
        }
        return map("liveInfo", liveInfo, "enterRoomInfo", enter, "isUseHotCard", "0", "clarityType", 0,
                "sendMoneyLongStatus", room.moneyLongs.isEmpty() ? map() : map("send_money_long_key", room.moneyLongs.get(0).get("key"),
                        "uid", room.moneyLongs.get(0).get("uid"), "gold_num", String.valueOf(room.moneyLongs.get(0).get("gold"))),
                "if_viewing_duration_complete", User.today(me.viewingRewards) < Store.VIEWING_REWARDS_A_DAY ? 1 : 0,
                "quick_gift_remaining_quantity", me.backpack.getOrDefault(Store.QUICK_GIFT, 0),
                "wishList", map("img", "", "wishlist", Extras.wishes(room, 1)), "wishListProgress", Extras.wishes(room, 1).isEmpty()
                        ? null : Extras.wishes(room, 1).get(0), "guardUser", map("guardType", "", "guardUserAvatar", ""),
                "rankHour", map("isshow", "0", "rank", "", "liveuid", room.uid, "starlightVal", "0", "hourchart_h5_url", ""),
                "liveRoomActivity", list(map("img", "", "is_hidden", "0", "name", "Daily sign-in", "show_type", "1",
                        "link", AppServer.base() + "/h5/signIn/index.html?uid=" + me.id + "&token=" + me.token)));
    }

    private static List<Object> viewerList(Room room) {
        List<Object> list = new ArrayList<>();
        for (String uid : room.viewers) {
            User u = Store.users.get(uid);
            Map<String, Object> row = u.brief();
            row.put("contribution", String.valueOf(Store.sums(room.uid, 0, true).getOrDefault(uid, 0L)));
            long[] guard = u.guards.get(room.uid);
            row.put("guard_type", guard != null && guard[0] > Store.now() ? String.valueOf(guard[1]) : "0");
            list.add(row);
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) ((Map<?, ?>) b).get("contribution")),
                Long.parseLong((String) ((Map<?, ?>) a).get("contribution"))));
        return list;
    }

    private static Object userList(Req r) {
        Room room = liveRoom(r.p("liveuid"));
        List<Object> users;
        if ("guard".equals(r.p("type")) || "fans".equals(r.p("type"))) {
            users = new ArrayList<>();
            for (User u : Store.users.values()) {
                long[] g = u.guards.get(room.uid);
                boolean guard = g != null && g[0] > Store.now();
                if ("guard".equals(r.p("type")) ? guard : u.fansGroups.contains(room.uid)) {
                    Map<String, Object> row = u.brief();
                    row.put("guard_type", guard ? String.valueOf(g[1]) : "0");
                    row.put("contribution", String.valueOf(Store.sums(room.uid, 0, true).getOrDefault(u.id, 0L)));
                    users.add(row);
                }
            }
        } else {
            users = viewerList(room);
        }
        return list(map("nums", String.valueOf(room.viewers.size()), "votestotal", String.valueOf(room.anchor().votestotal),
                "userlist", Store.page(users, r.page()), "medalRankNum", "0", "medal_num", "0"));
    }

    private static Object liveUser(Req r) {
        User me = r.me();
        User to = Accounts.user(r.p("touid"));
        Room room = Store.rooms.get(r.p("liveuid"));
        int action = 0;
        if (room != null && !to.id.equals(room.uid) && to != me) {
            if (me.id.equals(room.uid)) {
                action = room.admins.contains(to.id) ? 502 : 501;
            } else if (room.admins.contains(me.id) && !room.admins.contains(to.id)) {
                action = 40;
            }
        }
        Map<String, Object> info = to.json();
        long[] guard = to.guards.get(r.p("liveuid"));
        info.putAll(map("is_anchor", to.id.equals(r.p("liveuid")) ? 1 : 0, "action", action,
                "isattention", me.follows.contains(to.id) ? "1" : "0",
                "gift_wall_lighten_number", String.valueOf(Extras.giftsGot(to.id, to.id.equals(r.p("liveuid"))).size()),
                "guard_num", guard != null && guard[0] > Store.now() ? 1 : 0, "user_love_num", 0,
                "level_fans_num", to.fansGroups.size(), "noble_id", 0, "medal_level", 0,
                "dress", map("medal_num", 0, "avatar_frame", list(), "bubble", "", "medal", list(), "wraps", list(), "medal_new", "")));
        return list(info);
    }

    static Object sendGift(Req r) {
        User me = r.me();
        Room room = liveRoom(r.p("liveuid"));
        User anchor = room.anchor();
        if (anchor == me) {
            throw new Fail(1, "You can't send gifts to yourself");
        }
        Object[] gift = Store.gift(r.i("giftid"));
        int count = r.i("giftcount");
        if (gift == null || count <= 0) {
            throw new Fail(1, "No such gift");
        }
        int giftType = (int) gift[5];
        long[] guard = me.guards.get(room.uid);
        if (giftType == 2 && (guard == null || guard[0] <= Store.now())
                || giftType == 3 && !me.fansGroups.contains(room.uid)) {
            throw new Fail(1007, giftType == 2 ? "Only guards can send this gift" : "Only fans group members can send this gift");
        }
        Object[] box = Store.blindBox((int) gift[0]), boxGift = gift;
        if (box != null && count != 1) {
            throw new Fail(1, "Blind boxes open one at a time");
        }
        long total = (long) (int) gift[3] * count;
        // gifts held in the backpack go first (the gift panel's backpack sends as its other tabs do)
        int have = me.backpack.getOrDefault((int) gift[0], 0);
        if (have >= count) {
            if (have == count) {
                me.backpack.remove((int) gift[0]);
            } else {
                me.backpack.put((int) gift[0], have - count);
            }
        } else if (me.coin < total) {
            throw new Fail(1001, "Insufficient balance");
        } else {
            me.coin -= total;
            me.consumption += total;
        }
        // a blind box opens one prize drawn from what it holds: the anchor is given the prize
        if (box != null) {
            int[] prizes = (int[]) box[4];
            gift = Store.gift(prizes[Store.RANDOM.nextInt(prizes.length)]);
            Store.blindBoxWins.add(new Object[]{Store.now(), me.id, box[0], gift[0]});
        }
        boolean lit = !Extras.giftsGot(anchor.id, true).containsKey((int) gift[0]);
        credit(me, anchor, total, "gift", (int) gift[0], count);
        if (lit) {
            tell(room.uid, map("_method_", "GiftWallIlluminate", "action", "0", "msgtype", "0", "gift_id", gift[0],
                    "new_number", Extras.giftsGot(anchor.id, true).size(), "max_number", Store.GIFTS.length));
        }
        Extras.onGift(room, me, (int) gift[0], count);
        room.showVotes += total;
        Room pk = room.pkWith == null ? null : Store.rooms.get(room.pkWith);
        // in a running multi-anchor PK every anchor's room gets the gift with the PK's scores (the gift shows in its own room only)
        Pks.DrRoom dr = Pks.inDr(room.uid);
        dr = dr == null || dr.started == 0 ? null : dr;
        long pkTotal1 = pk == null ? 0 : pkScore(room), pkTotal2 = pk == null ? 0 : pkScore(pk);
        Map<String, Object> ct = Store.giftJson(gift);
        ct.putAll(map("uid", me.id, "giftid", gift[0], "giftcount", count, "totalcoin", String.valueOf(total),
                "giftName", gift[1], "giftIcon", ct.get("gifticon"), "gifUrl", ct.get("swf"), "gitType", giftType,
                "level", me.level(), "votestotal", String.valueOf(anchor.votestotal), "action", "", "coin", String.valueOf(me.coin)));
        if (box != null) {
            int opened = Store.opened(me.id, (int) box[0]), needed = (int) box[2];
            ct.putAll(map("action", "blind_box", "blind_box_status", "true", "box_type", String.valueOf(box[1]), "box_type_name", boxGift[2],
                    "threshold_value", String.valueOf(needed), "dress_threshold_value", String.valueOf(Math.min(opened, needed)),
                    "gift_msg", me.nick + " 打開" + boxGift[1] + "獲得" + gift[1], "gift_msg_en", me.nick + " opened a " + boxGift[2] + " and got " + gift[2],
                    "gift_colour", "#FFF86C"));
            if (opened == needed) {
                ct.putAll(map("dress_name", box[3], "dress_nameen", box[3], "dress_msg", me.nick + " 贏得" + box[3],
                        "dress_msg_en", me.nick + " won the " + box[3] + " outfit", "dress_colour", "#FFF682"));
            }
        }
        Map<String, Object> msg = map("_method_", "SendGift", "action", "0", "msgtype", "1", "ct", AppServer.GSON.toJson(ct),
                "uid", me.id, "uname", me.nick, "uhead", me.avatar, "level", me.level(), "roomnum", room.uid,
                "ancherName", anchor.nick, "hot_num", String.valueOf(room.hot()), "giftname_en", gift[2], "ifpk", pk == null && dr == null ? 0 : 1,
                "pktotal1", pkTotal1, "pktotal2", pkTotal2, "drpk_status", dr == null ? "0" : "1", "userlist", dr == null ? list() : Pks.scores(dr),
                "vip_type", 0, "liangname", "", "good_num", me.id, "medal_level", 0, "medal_name", "", "votestotal", String.valueOf(anchor.votestotal), "evensend", "0");
        tell(room.uid, msg);
        if (pk != null) {
            tell(pk.uid, msg);
        }
        for (String uid : dr == null ? new ArrayList<String>() : dr.anchors) {
            if (!uid.equals(room.uid)) {
                tell(uid, msg);
            }
        }
        return list(map("coin", String.valueOf(me.coin), "gold", String.valueOf(me.gold), "level", me.level(),
                "wrap_gift_num", me.backpack.getOrDefault((int) boxGift[0], 0), "medal_level", 0, "medal_name", "", "gifttoken", Store.token(), "votestotal", String.valueOf(anchor.votestotal)));
    }

    /** The users who gave an anchor the most since the start of the day or week, as {uid, total, userinfo}. */
    private static List<Object> contributions(String anchorUid, String range) {
        List<Object> list = new ArrayList<>();
        for (Object row : Store.ranking(Store.sums(anchorUid, Store.since(range), true), null)) {
            Map<?, ?> u = (Map<?, ?>) row;
            list.add(map("uid", u.get("id"), "total", String.valueOf(u.get("total")), "dress_head", "",
                    "userinfo", Store.users.get((String) u.get("id")).json()));
        }
        return list;
    }

    /** Coins a room's anchor was given since its PK began. */
    static long pkScore(Room room) {
        long score = 0;
        for (long v : Store.sums(room.uid, room.pkStart, true).values()) {
            score += v;
        }
        return score;
    }

    static int guardCount(String anchorUid) {
        int n = 0;
        for (User u : Store.users.values()) {
            long[] g = u.guards.get(anchorUid);
            if (g != null && g[0] > Store.now()) {
                n++;
            }
        }
        return n;
    }

    static int fansGroupCount(String anchorUid) {
        int n = 0;
        for (User u : Store.users.values()) {
            if (u.fansGroups.contains(anchorUid)) {
                n++;
            }
        }
        return n;
    }
}
