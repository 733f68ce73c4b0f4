/*
 * Keeps one process-wide, lazily created CrashSaveBean that records a start time, running counts
 * of room entries, room slides and SVGA plays, and a caller-supplied list of weak activity
 * references. Other code bumps the counters through the add methods and reads them back, so the
 * counts build up for as long as the single instance lives.
 */
package com.pelbelia.common.bean;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CrashSaveBean {
    private static CrashSaveBean bean;
    private long startTime;//启动时间
    private long enterRoom;//开启房间次数
    private long slidingRoom;//滑动房间次数
    private long playSvga;//播放svga动画次数
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    private CrashSaveBean() {
    }

    /**
     * The instance is created on the first call and the same object is returned on every later
     * call.
     */
    public static CrashSaveBean getInstance() {
        if (bean == null) {
            bean = new CrashSaveBean();
        }
        return bean;
    }

    public void addEnterRoom() {
        enterRoom++;
    }

    public void addSlidingRoom() {
        slidingRoom++;
    }

    public void addPlaySvga() {
        playSvga++;
    }

    public String getActivitySize() {
        StringBuilder s = new StringBuilder();
        // Entries whose activity has been collected are skipped. Two live activities named A and B
        // give "A,B,", with the trailing comma kept, and an empty or fully cleared list gives "".
        for (WeakReference<Activity> activity : activities) {
            try {
                if (activity.get() != null) {
                    s.append(activity.get().getClass().getSimpleName());
                    s.append(",");
                }
            } catch (Exception e) {
            }
        }
        return s.toString();
    }

    public void setActivitySize(List<WeakReference<Activity>> activities) {
        // The caller's list object itself is stored, so later changes the caller makes to it show
        // up in getActivitySize.
        this.activities = activities;
    }

    public long getEnterRoom() {
        return enterRoom;
    }

    public long getSlidingRoom() {
        return slidingRoom;
    }

    public long getPlaySvga() {
        return playSvga;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
