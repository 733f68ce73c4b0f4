/*
 * Holds a single liveuid string behind a setter that returns this for chaining. The field carries
 * a c_2 annotation with that same name.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;

import j6.c_2;

/**
 * 推荐房间事件
 */
public class RecommendLiveRoomEvent extends BaseModel {
    @c_2("liveuid")
    private String liveuid;

    public String getLiveuid() {
        return liveuid;
    }

    public RecommendLiveRoomEvent setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

}
