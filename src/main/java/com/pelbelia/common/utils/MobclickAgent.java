/*
 * Every method has an empty body, so calls keep no state, ignore their arguments, never throw, and
 * can be made from any thread in any order.
 */
package com.pelbelia.common.utils;

import android.content.Context;

/**
 * 伪友盟统计实现模块，所有方法均为空实现。
 */
public class MobclickAgent {
    public static void onEvent(Context context, String key, Object obj) {}

    public static void onPageStart(String name) {}

    public static void onPageEnd(String name) {}

    public static void setCatchUncaughtExceptions(boolean atg) {}

    public static void onProfileSignIn(String id) {}

    public static void onProfileSignOff() {}

    public static void setPageCollectionMode(int mode) {}
}
