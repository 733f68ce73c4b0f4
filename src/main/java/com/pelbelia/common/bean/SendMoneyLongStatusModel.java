/*
 * Holds participation state for a send_money_long round, read from JSON. It covers a participate
 * value, start status and time, countdown, gold amount, key, and user and host details. All values
 * are strings returned unchanged, so callers interpret participate and start_status. Every setter
 * returns this for chaining.
 */
package com.pelbelia.common.bean;

import j6.JsonField;

/**
 * 判断是否参与金额接龙
 */

public class SendMoneyLongStatusModel extends BaseModel {
    /**
     * Filled from "addtime", while addTime below is filled from "add_time"; they are separate
     * fields whose Java names differ only by letter case.
     */
    @JsonField("addtime")
    private String addtime;
    @JsonField("uid")
    private String uid;
    @JsonField("send_money_long_key")
    private String sendMoneyLongKey;
    @JsonField("gold_num")
    private String goldNum;
    /**
     * Stored as given; no method here reads it as a boolean.
     */
    @JsonField("participate")
    private String participate;
    @JsonField("countdown")
    private String countdown;
    @JsonField("add_time")
    private String addTime;
    @JsonField("start_time")
    private String startTime;
    @JsonField("user_nicename")
    private String userNicename;
    @JsonField("start_status")
    private String startStatus;
    @JsonField("liveuid")
    private String liveuid;
    @JsonField("user_avatar")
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
