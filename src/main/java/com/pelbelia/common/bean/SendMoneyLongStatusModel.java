/*
 * Holds participation state for a send_money_long round, read from JSON. It covers a participate
 * value, start status and time, countdown, gold amount, key, and user and host details. All values
 * are strings returned unchanged, so callers interpret participate and start_status. Every setter
 * returns this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 判断是否参与金额接龙
 */

public class SendMoneyLongStatusModel extends BaseModel {
    /**
     * Filled from "addtime", while addTime below is filled from "add_time"; they are separate
     * fields whose Java names differ only by letter case.
     */
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("uid")
    private String uid;
    @SerializedName("send_money_long_key")
    private String sendMoneyLongKey;
    @SerializedName("gold_num")
    private String goldNum;
    /**
     * Stored as given; no method here reads it as a boolean.
     */
    @SerializedName("participate")
    private String participate;
    @SerializedName("countdown")
    private String countdown;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("start_status")
    private String startStatus;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("user_avatar")
    private String userAvatar;

    /**
     * Returns the "add_time" value, while getAddtime just below returns the "addtime" one, so the
     * wrong getter by case gives the other key's value.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getParticipate() {
        return participate;
    }

    public String getSendMoneyLongKey() {
        return sendMoneyLongKey;
    }

    public String getStartStatus() {
        return startStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUid() {
        return uid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public SendMoneyLongStatusModel setAddTime(String addTime) {
        this.addTime = addTime;
        return this;
    }

    /**
     * Sets only the "addtime" field and leaves addTime untouched.
     */
    public SendMoneyLongStatusModel setAddtime(String addtime) {
        this.addtime = addtime;
        return this;
    }

    public SendMoneyLongStatusModel setCountdown(String countdown) {
        this.countdown = countdown;
        return this;
    }

    public SendMoneyLongStatusModel setGoldNum(String goldNum) {
        this.goldNum = goldNum;
        return this;
    }

    public SendMoneyLongStatusModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public SendMoneyLongStatusModel setParticipate(String participate) {
        this.participate = participate;
        return this;
    }

    public SendMoneyLongStatusModel setSendMoneyLongKey(String sendMoneyLongKey) {
        this.sendMoneyLongKey = sendMoneyLongKey;
        return this;
    }

    public SendMoneyLongStatusModel setStartStatus(String startStatus) {
        this.startStatus = startStatus;
        return this;
    }

    public SendMoneyLongStatusModel setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public SendMoneyLongStatusModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SendMoneyLongStatusModel setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public SendMoneyLongStatusModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }
}
