/*
 * Compares the installed app's version name with a given version, part by part between the dots,
 * as integers.
 */
package com.pelbelia.common.utils;

import android.text.TextUtils;

import com.pelbelia.common.CommonAppContext;

public class VersionUtil {

    /** Whether the running app is at least the given version (an empty version counts as latest). */
    public static boolean isLatest(String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        String[] latest = version.split("\\.");
        String[] current = DeviceUtils.getVersionName(CommonAppContext.sInstance).split("\\.");
        // Runs to the longer of the two, and a missing part counts as 0, so 1.2 equals 1.2.0. The
        // first part that differs decides: current 1.10 against given 1.9 compares 10 with 9 and
        // returns true.
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int a = i < current.length ? toInt(current[i]) : 0;
            int b = i < latest.length ? toInt(latest[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return true;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
