// Stands in for the app's server: the noble trumpet and the prank page.
package appserver;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** The prank page (Turntable&a=prank) lists the anchor's gift pranks: gift, number, what the anchor will do. */
    static String page(String query) {
        if (query == null || !query.contains("m=Turntable&a=prank")) {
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
}
