/*
 * Carries one send_money_long record from JSON: method and action names, the user's id, name and
 * avatar, the host uid, a time, a gold amount, a countdown and a key. Every value is a string with
 * a getter and a setter. Only setCountdown and setSendMoneyLongKey return this and can be chained;
 * the rest return void. toString prints most fields.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SendMoneyLongModel extends BaseModel {

    @SerializedName("countdown")
    private String countdown;
    @SerializedName("gold_num")
    private String goldNum;
    /**
     * Mapped from the "_method_" key, while the Java name drops the underscores.
     */
    @SerializedName("_method_")
    private String method;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("uid")
    private String uid;
    @SerializedName("action")
    private String action;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("send_money_long_key")
    private String sendMoneyLongKey;
    @SerializedName("user_nicename")
    private String userNicename;

    public String getCountdown() {
        return countdown;
    }

    /**
     * One of only two chainable setters in this class.
     */
    public SendMoneyLongModel setCountdown(String countdown) {
        this.countdown = countdown;
        return this;
    }

    public String getGoldNum() {
        return goldNum;
    }

    /**
     * Returns void, so it cannot follow setCountdown in a chain and must be called as its own
     * statement.
     */
    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getSendMoneyLongKey() {
        return sendMoneyLongKey;
    }

    public SendMoneyLongModel setSendMoneyLongKey(String sendMoneyLongKey) {
        this.sendMoneyLongKey = sendMoneyLongKey;
        return this;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    /**
     * Omits countdown and sendMoneyLongKey, and prints addTime without the quotes used for the
     * other strings.
     */
    @Override
    public String toString() {
        return "SendMoneyLongModel{" +
                "method='" + method + '\'' +
                ", action='" + action + '\'' +
                ", uid='" + uid + '\'' +
                ", userNicename='" + userNicename + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", liveuid='" + liveuid + '\'' +
                ", addTime=" + addTime +
                ", goldNum='" + goldNum + '\'' +
                '}';
    }
}
