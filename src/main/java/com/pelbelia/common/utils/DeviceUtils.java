package com.pelbelia.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

public class DeviceUtils {

    private static long sLastRxBytes;
    private static long sLastTime;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Download speed in KB/s since the previous call. */
    public static long getNetSpeed(Context context) {
        long rx = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        long now = System.currentTimeMillis();
        long speed = 0;
        if (sLastTime > 0 && now > sLastTime && rx >= sLastRxBytes) {
            speed = (rx - sLastRxBytes) * 1000 / (now - sLastTime) / 1024;
        }
        sLastRxBytes = rx;
        sLastTime = now;
        return speed;
    }

    /** Total memory of the device in bytes. */
    public static String getMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
