/*
 * The beauty panel's saved choices: strings in their own preferences file, read with the context
 * in FaceUnityData. getString answers null for a key never saved.
 */
package com.pelbelia.faceunity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class FaceSPUtils {
    private static FaceSPUtils instance;
    private final SharedPreferences sp;

    private FaceSPUtils() {
        sp = FaceUnityData.context.getSharedPreferences("faceunity", Context.MODE_PRIVATE);
    }

    public static synchronized FaceSPUtils getInstance() {
        if (instance == null) {
            instance = new FaceSPUtils();
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void del(String key) {
        sp.edit().remove(key).apply();
    }

    /** Deletes every key that starts with prefix. */
    public void delStart(String prefix) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
