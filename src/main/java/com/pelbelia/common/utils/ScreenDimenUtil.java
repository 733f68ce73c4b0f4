/*
 * Caches the screen's pixel width and height, read once from the application's display metrics
 * when the single instance is first requested.
 */
package com.pelbelia.common.utils;

import android.util.DisplayMetrics;

import com.pelbelia.common.CommonAppContext;

public class ScreenDimenUtil {

    private static ScreenDimenUtil sInstance;
    private final int mScreenWdith;
    private final int mScreenHeight;

    private ScreenDimenUtil() {
        // Read only here, so later rotations or display changes are not reflected.
        DisplayMetrics dm = CommonAppContext.sInstance.getResources().getDisplayMetrics();
        mScreenWdith = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    public static ScreenDimenUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenDimenUtil();
        }
        return sInstance;
    }

    public int getScreenWdith() {
        return mScreenWdith;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }
}
