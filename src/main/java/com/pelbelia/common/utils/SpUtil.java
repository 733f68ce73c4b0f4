/*
 * Wraps one private SharedPreferences file named SharedPreferences behind a lazily created
 * singleton; static helpers and instance methods use the same store. Writes go through apply, so
 * they reach memory at once and disk in the background.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelia.common.CommonAppContext;

import java.util.Map;

/**
 * The app's SharedPreferences.
 */
public class SpUtil {

    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = CommonAppContext.sInstance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        // Checked twice so the lock is taken only until the instance exists.
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    public static void setStringValue(String key, String value) {
        getInstance().mSharedPreferences.edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        // Returns an empty string, not null, for a missing key.
        return getInstance().mSharedPreferences.getString(key, "");
    }

    /**
     * All pairs go into one editor and one apply, so they are committed together.
     */
    public void setMultiStringValue(Map<String, String> pairs) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    public String[] getMultiStringValue(String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Values come back in key order, with empty strings for missing keys.
            values[i] = mSharedPreferences.getString(keys[i], "");
        }
        return values;
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        // A missing key reads as false.
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isExists(String key) {
        return mSharedPreferences.contains(key);
    }

    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Whether the game's "new" badge was not yet dismissed. */
    public static boolean isLiveGameNew(String gameId) {
        // For gameId 7 this reads live_game_seen_7; it stays true until that key is set to true.
        return !getInstance().getBooleanValue("live_game_seen_" + gameId);
    }
}
