/*
 * Holds video lists in memory under a key, so a screen can hand a list to VideoPlayActivity
 * without parcelling it.
 */
package com.pelbelia.video.utils;

import com.pelbelia.common.bean.VideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoStorge {
    private static final VideoStorge instance = new VideoStorge();
    private final Map<String, List<VideoBean>> lists = new HashMap<>();

    public static VideoStorge getInstance() {
        return instance;
    }

    public void put(String key, List<VideoBean> list) {
        lists.put(key, list);
    }

    public List<VideoBean> get(String key) {
        return lists.get(key);
    }
}
