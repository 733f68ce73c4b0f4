/*
 * Pairs a LiveGiftBean with an int sendCount; both setters return this so they chain, and
 * sendCount stays 0 until set. Neither value is checked, so a null gift or a negative count is
 * stored as given.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveGiftBean;

public class LiveParcelItemRefreshEvent extends BaseModel {
    private LiveGiftBean liveGiftModel;
    private int sendCount;

    public LiveGiftBean getLiveGiftModel() {
        return liveGiftModel;
    }

    public int getSendCount() {
        return sendCount;
    }

    public LiveParcelItemRefreshEvent setLiveGiftModel(LiveGiftBean liveGiftModel) {
        this.liveGiftModel = liveGiftModel;
        return this;
    }

    public LiveParcelItemRefreshEvent setSendCount(int sendCount) {
        this.sendCount = sendCount;
        return this;
    }
}
