package com.pelbelia.common;

import android.app.Activity;
import android.app.Application;

import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.WordUtil;

/**
 * Application base: holds the app instance and a few app-wide states.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;
    /** "chinese" or "english", after the app language. */
    public static String language = "english";
    public static int liveState;
    public static int playState;
    public static int c2cMessageFlag;
    public static String homeCustomImgUs;
    public static String homeCustomImgCn;
    public static String instructorImageEn;
    public static String instructorImageDefault;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        language = WordUtil.isNewZh() ? "chinese" : "english";
    }

    /** The activity on top of the app's stack, or null. */
    public static Activity getTopActivity() {
        return AppManager.getInstance().getLastActivity();
    }
}
