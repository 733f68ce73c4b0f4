// Stands in for the app's server: random PK matching and the multi-anchor (DR) PK rooms.
package appserver;

import java.util.LinkedHashMap;
import java.util.Map;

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

    static void register(Map<String, Service> m) {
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

    /** Whether the anchor is live, has random PK on and is in no PK. */
    private static boolean free(String uid) {
        Room room = Store.rooms.get(uid);
        return room != null && room.live && room.pkWith == null && room.anchor().randomPk == 1;
    }
}
