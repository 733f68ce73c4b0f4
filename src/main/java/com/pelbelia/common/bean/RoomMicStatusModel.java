/*
 * Holds a room's im_status and mic_status values as raw strings with plain getters and void
 * setters, so nothing here checks or converts what those codes mean.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 房间麦序状态model
 */

public class RoomMicStatusModel extends BaseModel {
    @SerializedName("im_status")
    private String imStatus;
    @SerializedName("mic_status")
    private String micStatus;

    public String getImStatus() {
        return imStatus;
    }

    public String getMicStatus() {
        return micStatus;
    }

    public void setImStatus(String imStatus) {
        this.imStatus = imStatus;
    }

    public void setMicStatus(String micStatus) {
        this.micStatus = micStatus;
    }
}
