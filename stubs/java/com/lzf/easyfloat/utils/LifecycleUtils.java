// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.utils;

import android.app.ActivityManager;

public final class LifecycleUtils {
    public static final LifecycleUtils INSTANCE = new LifecycleUtils();

    private LifecycleUtils() {
    }

    /** Whether this app's process is the one in front. */
    public boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
