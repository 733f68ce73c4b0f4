// Stands in for the app's server (the rest: the task centre's invite, app releases).
package appserver;

import java.nio.charset.StandardCharsets;

public final class Misc {

    /** The latest app release the config names: version ("" none), download address, what is new. */
    static volatile String apkVer = "";
    static volatile String apkUrl = "";
    static volatile String apkDes = "";

    private Misc() {
    }

    /** Publishes an app release (as the server's admin does); an empty version withdraws it. */
    public static synchronized void release(String version, String des) {
        apkVer = version;
        apkDes = des;
        apkUrl = version.isEmpty() ? "" : AppServer.start() + "/upload/app-" + version + ".apk";
        if (!version.isEmpty()) {
            Store.uploads.put("/upload/app-" + version + ".apk", ("package " + version).getBytes(StandardCharsets.UTF_8));
        }
    }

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
