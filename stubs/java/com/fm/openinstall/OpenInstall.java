// Stand-in for OpenInstall (com.fm.openinstall), not served by Maven Central: only the members this app calls.
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Answers as the service does for an install that came from no invite link: no channel, no data.
 */
public class OpenInstall {

    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData("", ""));
    }
}
