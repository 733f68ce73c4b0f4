// Stands in for the app's server (the rest: the task centre's page, app releases, the instructors of new users).
package appserver;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public final class Misc {

    /** The latest app release the config names: version ("" none), download address, what is new. */
    static volatile String apkVer = "";
    static volatile String apkUrl = "";
    static volatile String apkDes = "";
    /** Whether the release must be installed (the config's isup and google_isup). */
    static volatile boolean apkForced;
    /** The new users' instructors (user ids): the app's admin flag ("isAdmin"), set by the server's admin. */
    static final Set<String> instructors = new HashSet<>();

    private Misc() {
    }

    /** Publishes an app release (as the server's admin does); an empty version withdraws it. */
    public static synchronized void release(String version, String des) {
        release(version, des, false);
    }

    /** Publishes an app release that the app must install before it can be used (forced), or may skip. */
    public static synchronized void release(String version, String des, boolean forced) {
        apkForced = forced && !version.isEmpty();
        apkVer = version;
        apkDes = des;
        apkUrl = version.isEmpty() ? "" : AppServer.start() + "/upload/app-" + version + ".apk";
        if (!version.isEmpty()) {
            Store.uploads.put("/upload/app-" + version + ".apk", ("package " + version).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Makes the user an instructor of new users (as the server's admin does). */
    public static void instructor(String uid) {
        synchronized (Store.class) {
            instructors.add(uid);
        }
    }

    /** What a page adds: the task centre (m=task) shows the signed-in user's tasks and offers his invite link to the app. */
    static String page(String path, String query) {
        if (query == null || !query.contains("m=task")) {
            return "";
        }
        String uid = "";
        String token = "";
        for (String kv : query.split("&")) {
            if (kv.startsWith("uid=")) {
                uid = kv.substring(4);
            } else if (kv.startsWith("token=")) {
                token = kv.substring(6);
            }
        }
        String tasks = "";
        synchronized (Store.class) {
            Store.User u = Store.users.get(uid);
            if (u != null && token.equals(u.token)) {
                tasks = Homes.taskPage(u);
            }
        }
        String link = AppServer.base() + "/public/app/download/index.html?user_id=" + uid;
        return tasks + "<button id=\"invite\" onclick=\"androidObject.androidInviteShare('" + link + "')\">Invite friends</button>";
    }
}
