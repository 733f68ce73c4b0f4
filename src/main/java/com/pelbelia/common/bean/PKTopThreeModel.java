/*
 * Holds an image string and two id strings, uid and liveuid, each with a getter and a setter that
 * returns this for chaining. Values are stored as given, null included, and nothing here checks
 * them.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class PKTopThreeModel extends BaseModel {
    @SerializedName("img")
    private String img;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("uid")
    private String uid;

    public String getImg() {
        return this.img;
    }

    public String getLiveuid() {
        return this.liveuid;
    }

    public String getUid() {
        return this.uid;
    }

    public PKTopThreeModel setImg(String img) {
        this.img = img;
        return this;
    }

    public PKTopThreeModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public PKTopThreeModel setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
