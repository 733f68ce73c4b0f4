/*
 * Holds the result of a live check: an int type with its value and message, the live SDK name, and
 * an is_shengwang flag kept as a String.
 */
package com.pelbelia.common.bean;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CheckLiveModel extends BaseModel {

    @SerializedName("type")
    private int type;
    @SerializedName("type_val")
    private String typeVal;
    @SerializedName("type_msg")
    private String typeMsg;
    @SerializedName("live_sdk")
    private String liveSdk;
    /**
     * Stored as a String, so any test of this flag has to compare text.
     */
    @SerializedName("is_shengwang")
    private String isShengwang;

    /**
     * Creates a new Gson for every call and returns what its k method gives for str with
     * CheckLiveModel.class; no Gson instance is kept between calls.
     */
    public static CheckLiveModel objectFromData(String json) {
        return new Gson().fromJson(json, CheckLiveModel.class);
    }

    public String getIsShengwang() {
        return isShengwang;
    }

    public String getLiveSdk() {
        return liveSdk;
    }

    public int getType() {
        return type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public void setIsShengwang(String isShengwang) {
        this.isShengwang = isShengwang;
    }

    public void setLiveSdk(String liveSdk) {
        this.liveSdk = liveSdk;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }
}
