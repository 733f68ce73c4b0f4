/*
 * Carries the target room's LiveBean with its liveType and liveTypeVal, all fixed in the
 * constructor, plus a liveEnd flag that starts as false.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.LiveBean;

/**
 * Asks the audience screen to switch to another room.
 */
public class LiveRoomChangeEvent {
    private final LiveBean liveBean;
    private final int liveType;
    private final int liveTypeVal;
    private boolean liveEnd;

    public LiveRoomChangeEvent(LiveBean liveBean, int liveType, int liveTypeVal) {
        this.liveBean = liveBean;
        this.liveType = liveType;
        this.liveTypeVal = liveTypeVal;
    }

    public LiveBean getLiveBean() {
        return liveBean;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getLiveTypeVal() {
        return liveTypeVal;
    }

    public boolean isLiveEnd() {
        return liveEnd;
    }

    /**
     * Returns this so the flag can be set while posting, as in new LiveRoomChangeEvent(bean, type,
     * val).setLiveEnd(true).
     */
    public LiveRoomChangeEvent setLiveEnd(boolean liveEnd) {
        this.liveEnd = liveEnd;
        return this;
    }
}
