/*
 * Process-wide map from string keys to LiveBean lists, reached through one instance that
 * getInstance creates under a class lock. get returns the list stored under a key or null, and
 * clear and remove change that map directly.
 */
package com.pelbelia.live.utils;

import com.pelbelia.common.bean.LiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveStorge {

    private static LiveStorge instance = null;
    /**
     * Raw map, so get casts values back to List<LiveBean> unchecked.
     */
    private Map storage = new HashMap();

    private LiveStorge() {
    }

    public static LiveStorge getInstance() {
        if (instance == null) {
            synchronized (LiveStorge.class) {
                if (instance == null) {
                    instance = new LiveStorge();
                }
            }
        }
        return instance;
    }

    public void put(String key, List<LiveBean> value) {
    }

    public void clear() {
        if (storage != null) {
            storage.clear();
        }
    }

    public List<LiveBean> get(String key) {
        // Returns null both when the key is missing and when it maps to null.
        if (storage != null && storage.get(key) != null) {
            return (List<LiveBean>) storage.get(key);
        }
        return null;
    }

    public void remove(String index) {
        if (storage != null) {
            storage.remove(index);
        }
    }
}
