/*
 * Event object holding one LiveGiftBean. setLiveGiftModel stores it unchanged and returns the same
 * instance for chaining, and the getter hands it back.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveGiftBean;

public class LiveGiftItemEvent extends BaseModel {
    private LiveGiftBean liveGiftModel;

    public LiveGiftBean getLiveGiftModel() {
        return liveGiftModel;
    }

    public LiveGiftItemEvent setLiveGiftModel(LiveGiftBean liveGiftModel) {
        this.liveGiftModel = liveGiftModel;
        return this;
    }
}
