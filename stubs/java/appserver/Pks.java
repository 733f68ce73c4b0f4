// Stands in for the app's server: random PK matching and the multi-anchor (DR) PK rooms.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import appserver.AppServer.Fail;
import appserver.AppServer.Service;
import appserver.Store.Room;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

final class Pks {

    /** Anchors waiting for a random PK: uid to since when (s). */
    static final Map<String, Long> waiting = new LinkedHashMap<>();

    /**
     * Multi-anchor PKs an anchor may start or join a day (server configuration), anchors in one (the app draws score slots
     * for the host and two or three others), and its length (s).
     */
    static final int DR_PK_DAY = 3;
    static final int DR_PK_MIN = 3;
    static final int DR_PK_MAX = 4;
    static final int DR_PK_TIME = 300;

    /** A multi-anchor PK room, by its creator's uid: the anchors in it (creator first), since when it runs (0 until started). */
    static final class DrRoom {
        final Set<String> anchors = new LinkedHashSet<>();
        long started;
    }

    static final Map<String, DrRoom> drRooms = new HashMap<>();
    /** Anchor uid to {day (start, s), multi-anchor PKs that day}. */
    static final Map<String, long[]> drDays = new HashMap<>();

    static void register(Map<String, Service> m) {
        drPk(m);
        // A random match: another live anchor with random PK on, waiting and free; else this anchor waits.
        add(m, "Livepk.setRandomPK", r -> {
            User me = r.me();
            Room mine = Rooms.liveRoom(me.id);
            if (me.randomPk != 1) {
                throw new Fail(1, "The random PK switch is not enabled");
            }
            if (mine.pkWith != null) {
                throw new Fail(1, "You are already in the PK");
            }
            waiting.keySet().removeIf(uid -> !free(uid));
            for (String uid : waiting.keySet()) {
                if (!uid.equals(me.id)) {
                    waiting.remove(uid);
                    waiting.remove(me.id);
                    return uid;
                }
            }
            waiting.putIfAbsent(me.id, Store.now());
            throw new Fail(1, "No anchor is free for a random PK yet");
        });
        // The matched PK has begun: both anchors leave the waiting list.
        add(m, "Livepk.startRandomPK", r -> {
            Room mine = Rooms.liveRoom(r.me().id);
            Room other = Rooms.liveRoom(r.p("pkuid"));
            if (mine == other || other.pkWith != null && !other.pkWith.equals(mine.uid)) {
                throw new Fail(1, "The other anchor is in another PK");
            }
            waiting.remove(mine.uid);
            waiting.remove(other.uid);
            return map("pkuid", other.uid);
        });
    }

    private static void drPk(Map<String, Service> m) {
        add(m, "live.getdrnum", r -> list(map("pk_num_day", String.valueOf(drLeft(r.me().id)))));
        add(m, "live.createDRPKroom", r -> {
            User me = r.me();
            Room mine = Rooms.liveRoom(me.id);
            if (mine.pkWith != null || inDr(me.id) != null) {
                throw new Fail(1, "You are already in the PK");
            }
            if (drLeft(me.id) <= 0) {
                throw new Fail(1, "No multi-anchor PKs left today");
            }
            DrRoom room = new DrRoom();
            room.anchors.add(me.id);
            drRooms.put(me.id, room);
            return list(map("roomid", me.id));
        });
        add(m, "live.joinDRPKroom", r -> list(join(r.me(), r.p("roomid"))));
        // The check an invited anchor's app makes before a PK; when the inviter has made a multi-anchor PK room, it joins it.
        add(m, "Livepk.changeLive", r -> {
            Room mine = Rooms.liveRoom(r.me().id);
            Room other = Rooms.liveRoom(r.p("pkuid"));
            if (mine == other) {
                throw new Fail(1, "You can't PK with yourself");
            }
            if (drRooms.containsKey(other.uid)) {
                join(r.me(), other.uid);
                return list(map("type", 1, "is_dricon", 1));
            }
            if (other.pkWith != null && !other.pkWith.equals(mine.uid)) {
                throw new Fail(1, "The other anchor is in another PK");
            }
            return list();
        });
        add(m, "Live.getDRPKroom", r -> list(map("roomid", r.p("roomid"), "userlist", scores(drRoom(r.p("roomid"))))));
        // The creator starts it with two or three others (the slots the app draws): each anchor uses one of the day's PKs,
        // and every room gets the scores and the time.
        add(m, "live.startDRPK", r -> {
            DrRoom room = ownDrRoom(r);
            if (room.anchors.size() < DR_PK_MIN) {
                throw new Fail(1, "A multi-PK needs at least two other anchors");
            }
            if (room.started > 0) {
                throw new Fail(1, "The PK has started");
            }
            room.started = Store.now();
            for (String uid : room.anchors) {
                drLeft(uid);
                drDays.get(uid)[1]++;
            }
            tellAll(room, map("_method_", "LiveDRPK", "action", 6, "msgtype", "6", "userlist", scores(room), "drpk_time", DR_PK_TIME));
            return list(map("drpk_time", DR_PK_TIME));
        });
        // The creator ends it early, or its clock ran out (jieshuDRPK): the rooms get the final scores and the end.
        add(m, "live.endDRpk", r -> list(end(ownDrRoom(r))));
        add(m, "live.jieshuDRPK", r -> list(end(ownDrRoom(r))));
        add(m, "live.leaveDRPKroom", r -> {
            User me = r.me();
            DrRoom room = drRoom(r.p("roomid"));
            if (!room.anchors.remove(me.id)) {
                throw new Fail(1, "You are not in this PK");
            }
            if (room.anchors.size() < 2 || r.p("roomid").equals(me.id)) {
                room.anchors.add(me.id);
                return list(end(room));
            }
            tellAll(room, map("_method_", "LiveDRPK", "action", 7, "msgtype", "7", "uid", me.id));
            return list(map("userlist", scores(room)));
        });
    }

    /** Joins a multi-anchor PK room not yet started; its creator hears who came (LiveDRPK action 2). */
    private static Map<String, Object> join(User me, String roomId) {
        Rooms.liveRoom(me.id);
        DrRoom room = drRoom(roomId);
        if (room.started > 0 || room.anchors.size() >= DR_PK_MAX) {
            throw new Fail(1, "This PK is full or has started");
        }
        if (drLeft(me.id) <= 0) {
            throw new Fail(1, "No multi-anchor PKs left today");
        }
        if (inDr(me.id) != null && inDr(me.id) != room) {
            throw new Fail(1, "You are already in the PK");
        }
        room.anchors.add(me.id);
        Rooms.tellUser(roomId, map("_method_", "LiveDRPK", "action", 2, "msgtype", "2", "uid", roomId, "pkuid", me.id,
                "uname", me.nick));
        return map("roomid", roomId, "userlist", scores(room));
    }

    private static Map<String, Object> end(DrRoom room) {
        List<Object> scores = scores(room);
        tellAll(room, map("_method_", "LiveDRPK", "action", 5, "msgtype", "5", "userlist", scores));
        drRooms.values().remove(room);
        return map("userlist", scores);
    }

    /** Each anchor's gift coins since the PK started (0 before), ranked. */
    static List<Object> scores(DrRoom room) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : room.anchors) {
            long score = 0;
            for (Object[] e : Store.ledger) {
                if (room.started > 0 && "gift".equals(e[4]) && uid.equals(e[2]) && (long) e[0] >= room.started) {
                    score += ((Number) e[3]).longValue();
                }
            }
            User u = Accounts.user(uid);
            rows.add(map("id", uid, "user_nicename", u.nick, "avatar", u.brief().get("avatar"), "score", score));
        }
        rows.sort((a, b) -> Long.compare((long) b.get("score"), (long) a.get("score")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("paiming", i + 1);
        }
        return new ArrayList<>(rows);
    }

    private static void tellAll(DrRoom room, Map<String, Object> msg) {
        for (String uid : room.anchors) {
            Rooms.tell(uid, msg);
        }
    }

    private static DrRoom drRoom(String roomId) {
        DrRoom room = drRooms.get(roomId);
        if (room == null) {
            throw new Fail(1, "No such PK room");
        }
        return room;
    }

    /** The caller's own room (roomid is the creator's uid). */
    private static DrRoom ownDrRoom(AppServer.Req r) {
        if (!r.me().id.equals(r.p("roomid"))) {
            throw new Fail(1, "Only the anchor who made this PK can do this");
        }
        return drRoom(r.p("roomid"));
    }

    static DrRoom inDr(String uid) {
        for (DrRoom room : drRooms.values()) {
            if (room.anchors.contains(uid)) {
                return room;
            }
        }
        return null;
    }

    /** The multi-anchor PKs the anchor has left today. */
    private static long drLeft(String uid) {
        long[] day = drDays.get(uid);
        if (day == null || day[0] != Store.since("day")) {
            day = new long[]{Store.since("day"), 0};
            drDays.put(uid, day);
        }
        return DR_PK_DAY - day[1];
    }

    /** Whether the anchor is live, has random PK on and is in no PK. */
    private static boolean free(String uid) {
        Room room = Store.rooms.get(uid);
        return room != null && room.live && room.pkWith == null && room.anchor().randomPk == 1;
    }
}
