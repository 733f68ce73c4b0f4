/*
 * Holds one guard relation between a uid and a liveuid, with level, guard type, exp, end time, an
 * open flag, avatars and languages, and serves as the user part of GuardGetGuardOpenInfoModel. Its
 * keys match GuardGetGuardUserInfoModel, yet level and endtime are Strings here, so moving values
 * between the two needs conversion. Setters return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GuardUserInfoModel extends BaseModel {

    @SerializedName("uid")
    private String uid;
    @SerializedName("liveuid")
    private String liveuid;
    /**
     * A String, so a level such as "3" must be parsed before any numeric comparison. guardType
     * next to it is an int and reads 0 until set.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("guard_type")
    private int guardType;
    @SerializedName("exp")
    private String exp;
    /**
     * endtime is a String, stored as given with no parsing or time check.
     */
    @SerializedName("endtime")
    private String endtime;
    /**
     * A raw string with no helper. GuardDataTipModel.isOpen shows the "1" comparison that class
     * applies to its own flag.
     */
    @SerializedName("is_open")
    private String isOpen;
    @SerializedName("live_avatar")
    private String liveAvatar;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("live_language")
    private String liveLanguage;
    @SerializedName("user_language")
    private String userLanguage;

    public String getUid() {
        return uid;
    }

    public GuardUserInfoModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public GuardUserInfoModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public GuardUserInfoModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public int getGuardType() {
        return guardType;
    }

    public GuardUserInfoModel setGuardType(int guardType) {
        this.guardType = guardType;
        return this;
    }

    public String getExp() {
        return exp;
    }

    public GuardUserInfoModel setExp(String exp) {
        this.exp = exp;
        return this;
    }

    public String getEndtime() {
        return endtime;
    }

    public GuardUserInfoModel setEndtime(String endtime) {
        this.endtime = endtime;
        return this;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public GuardUserInfoModel setIsOpen(String isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public GuardUserInfoModel setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public GuardUserInfoModel setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public String getLiveLanguage() {
        return liveLanguage;
    }

    public GuardUserInfoModel setLiveLanguage(String liveLanguage) {
        this.liveLanguage = liveLanguage;
        return this;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public GuardUserInfoModel setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
        return this;
    }
}
