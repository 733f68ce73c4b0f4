package com.pelbelia.common.manager.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the managers that keep values on the device: one preferences file per manager, lists
 * kept as JSON.
 */
public abstract class BaseCacheManager extends BaseManager {

    private final SharedPreferences mPreferences;

    public BaseCacheManager(Context context) {
        mPreferences = context.getSharedPreferences("cache_" + getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, List<?> value) {
        put(key, new Gson().toJson(value));
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /** The list kept under key, empty when none is; type is the list type, e.g. from a TypeToken. */
    public <T> List<T> getList(String key, Type type) {
        List<T> list = new Gson().fromJson(getString(key, null), type);
        return list != null ? list : new ArrayList<>();
    }

    public void deleteByKey(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
