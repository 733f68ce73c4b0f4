/*
 * Holds a single liveuid string behind a setter that returns this for chaining. The field carries
 * a SerializedName annotation with that same name.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐房间事件
 */
public class RecommendLiveRoomEvent extends BaseModel {
    @SerializedName("liveuid")
    private String liveuid;

    public String getLiveuid() {
        return liveuid;
    }

    public RecommendLiveRoomEvent setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

}
