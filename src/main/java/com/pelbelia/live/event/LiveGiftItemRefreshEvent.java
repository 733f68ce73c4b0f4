/*
 * Same shape as LiveGiftItemEvent: one LiveGiftBean held by reference, set through a setter that
 * returns this for chaining, and read back with the getter.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveGiftBean;

public class LiveGiftItemRefreshEvent extends BaseModel {
    private LiveGiftBean liveGiftModel;

    public LiveGiftBean getLiveGiftModel() {
        return liveGiftModel;
    }

    public LiveGiftItemRefreshEvent setLiveGiftModel(LiveGiftBean liveGiftModel) {
        this.liveGiftModel = liveGiftModel;
        return this;
    }
}
