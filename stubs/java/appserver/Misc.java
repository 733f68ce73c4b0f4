// Stands in for the app's server (the rest: the task centre's invite).
package appserver;

final class Misc {

    /** What a page adds: the task centre (m=task) offers the signed-in user's invite link to the app. */
    static String page(String path, String query) {
        if (query == null || !query.contains("m=task")) {
            return "";
        }
        String uid = "";
        for (String kv : query.split("&")) {
            if (kv.startsWith("uid=")) {
                uid = kv.substring(4);
            }
        }
        String link = AppServer.base() + "/public/app/download/index.html?user_id=" + uid;
        return "<button id=\"invite\" onclick=\"androidObject.androidInviteShare('" + link + "')\">Invite friends</button>";
    }
}
