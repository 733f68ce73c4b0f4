package com.pelbelia.common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtil {

    /** True when any of the texts is null or empty. */
    public static boolean isEmpty(String... texts) {
        for (String s : texts) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String contact(String a, String b) {
        return a + b;
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String getDurationText(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    public static String toWan(String num) {
        return isInt(num) ? toWan(Long.parseLong(num)) : num;
    }

    /** Counts from 10000 on as ten-thousands with one decimal and a "w". */
    public static String toWan(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return toWan2(num) + "w";
    }

    /** The count in ten-thousands with one decimal, without a unit. */
    public static String toWan2(long num) {
        return new DecimalFormat("#.#").format(num / 10000d);
    }
}
