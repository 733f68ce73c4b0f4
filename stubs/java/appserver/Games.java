// Stands in for the app's server: the noble trumpet.
package appserver;

import java.util.Map;

import appserver.AppServer.Fail;
import appserver.AppServer.Service;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

final class Games {

    static void register(Map<String, Service> m) {
        // A trumpet: the message goes to the anchor's room as a TrumpetNotify.
        add(m, "Noble.nobleUseTrumpet", r -> {
            User me = r.me();
            if (r.p("trumpet_msg").trim().isEmpty()) {
                throw new Fail(1, "Please enter what to say");
            }
            Rooms.liveRoom(r.p("anchor_id"));
            Rooms.tell(r.p("anchor_id"), map("_method_", "TrumpetNotify", "action", "0", "msgtype", "0",
                    "user_id", me.id, "user_name", me.nick, "noble_id", "0", "anchor_id", r.p("anchor_id"),
                    "trumpet_msg", r.p("trumpet_msg").trim()));
            return list();
        });
    }
}
