/*
 * Caches the latest app-package release details in the BaseCacheManager key-value store through
 * one process-wide instance: version, download URL, description and two update flags. Setters
 * write the values and getters read them back. Both flags default to 0, and the cached version
 * string is compared against the running app by VersionUtil.
 */
package com.pelbelia.common.manager;

import android.content.Context;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.manager.base.BaseCacheManager;
import com.pelbelia.common.utils.VersionUtil;

public class APKManager extends BaseCacheManager {

    private static APKManager instance;

    public APKManager(Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call from CommonAppContext.sInstance.getBaseContext() and returns
     * that same object on every later call.
     */
    public static APKManager get() {
        if (instance == null) {
            instance = new APKManager(CommonAppContext.sInstance.getBaseContext());
        }
        return instance;
    }

    private final String verKey = "apk_ver";
    private final String urlKey = "apk_url";
    private final String desKey = "apk_des";
    private final String isUpKey = "isup";
    private final String googleIsUpKey = "google_isup";

    public void setApkVer(String ver) {
        put(verKey, ver);
    }

    public void setAPKUrl(String url) {
        put(urlKey, url);
    }

    public void setAPKDes(String des) {
        put(desKey, des);
    }

    public void setAPKIsUp(int isUp) {
        put(isUpKey, isUp);
    }

    public void setAPKGoogleIsUp(int isUp) {
        put(googleIsUpKey, isUp);
    }

    public String getAPKUrl() {
        return getString(urlKey);
    }

    public String getAPKDes() {
        return getString(desKey);
    }

    public int getApkIsUp() {
        return getInt(isUpKey, 0);
    }

    public int getAPKGoogleIsUp() {
        return getInt(googleIsUpKey, 0);
    }

    /**
     * Returns what VersionUtil.isLatest reports for the cached version string, so the answer
     * depends only on what setApkVer last stored.
     */
    public boolean getApkVerNew() {
        return VersionUtil.isLatest(getString(verKey));
    }
}
