/*
 * Describes one followed anchor inside MsgSwitchDetailModel's followList: id, avatar, nickname and
 * a status string. All four values are taken straight from JSON keys, start as null, and are
 * returned and set without any checks or conversion.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class MsgSwitchFollowlModel extends BaseModel {
    @SerializedName("liveuid")
    String liveuid;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("user_nicename")
    String user_nicename;

    @SerializedName("status")
    String status;

    public String getAvatar() {
        return avatar;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
