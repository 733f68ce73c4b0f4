// Stand-in for OpenInstall (com.fm.openinstall), not served by Maven Central: only the members this app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
