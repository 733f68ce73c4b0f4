/*
 * Holds one guard relation between a uid and a liveuid, with level, guard type, exp, end time, an
 * open flag, avatars and languages, and serves as the user part of GuardGetGuardOpenInfoModel. Its
 * keys match GuardGetGuardUserInfoModel, yet level and endtime are Strings here, so moving values
 * between the two needs conversion. Setters return this for chaining.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class GuardUserInfoModel extends BaseModel {

    @c_2("uid")
    private String uid;
    @c_2("liveuid")
    private String liveuid;
    /**
     * A String, so a level such as "3" must be parsed before any numeric comparison. guardType
     * next to it is an int and reads 0 until set.
     */
    @c_2("level")
    private String level;
    @c_2("guard_type")
    private int guardType;
    @c_2("exp")
    private String exp;
    /**
     * endtime is a String, stored as given with no parsing or time check.
     */
    @c_2("endtime")
    private String endtime;
    /**
     * A raw string with no helper. GuardDataTipModel.isOpen shows the "1" comparison that class
     * applies to its own flag.
     */
    @c_2("is_open")
    private String isOpen;
    @c_2("live_avatar")
    private String liveAvatar;
    @c_2("user_avatar")
    private String userAvatar;
    @c_2("live_language")
    private String liveLanguage;
    @c_2("user_language")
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
