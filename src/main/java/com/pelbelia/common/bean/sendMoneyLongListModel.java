/*
 * Gson-parsed row keyed by snake_case JSON names: a user's avatar and nickname, a gold amount, a
 * participate value, a countdown and a key, all stored as strings.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class sendMoneyLongListModel extends BaseModel {
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_nicename")
    private String userNicename;
    /**
     * goldNum and countdown look numeric but are kept as text; callers must parse them, and a
     * missing or null key leaves the field null.
     */
    @SerializedName("gold_num")
    private String goldNum;
    @SerializedName("participate")
    private String participate;
    @SerializedName("countdown")
    private String countdown;
    /**
     * sendMoneyLongKey is only carried through; no code here builds or checks it.
     */
    @SerializedName("send_money_long_key")
    private String sendMoneyLongKey;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getParticipate() {
        return participate;
    }

    public void setParticipate(String participate) {
        this.participate = participate;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getSendMoneyLongKey() {
        return sendMoneyLongKey;
    }

    public void setSendMoneyLongKey(String sendMoneyLongKey) {
        this.sendMoneyLongKey = sendMoneyLongKey;
    }
}
