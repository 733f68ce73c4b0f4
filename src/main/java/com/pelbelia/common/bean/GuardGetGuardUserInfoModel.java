/*
 * Carries one guard relation between a uid and a liveuid: level, guard type, exp, end time, an
 * open flag, both avatars and both languages. Its annotation keys match those of
 * GuardUserInfoModel, but here level is an int and endtime a long where that class uses strings,
 * so values cannot move between the two without conversion. Every setter returns this for
 * chaining.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class GuardGetGuardUserInfoModel extends BaseModel {

    @c_2("uid")
    private String uid;
    @c_2("liveuid")
    private String liveuid;
    /**
     * An int, so until set the level reads 0, and a caller cannot tell level 0 from an unset
     * value.
     */
    @c_2("level")
    private int level;
    @c_2("guard_type")
    private int guardType;
    /**
     * exp is a String even though level is numeric, so any arithmetic on it requires the caller to
     * parse it first.
     */
    @c_2("exp")
    private String exp;
    /**
     * A long holding the value as given. This class neither interprets its unit nor compares it
     * with the current time.
     */
    @c_2("endtime")
    private long endtime;
    /**
     * Unlike GuardDataTipModel there is no isOpen helper here, so callers compare the raw string
     * themselves.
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

    public GuardGetGuardUserInfoModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public GuardGetGuardUserInfoModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public GuardGetGuardUserInfoModel setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getGuardType() {
        return guardType;
    }

    public GuardGetGuardUserInfoModel setGuardType(int guardType) {
        this.guardType = guardType;
        return this;
    }

    public String getExp() {
        return exp;
    }

    public GuardGetGuardUserInfoModel setExp(String exp) {
        this.exp = exp;
        return this;
    }

    public long getEndtime() {
        return endtime;
    }

    public GuardGetGuardUserInfoModel setEndtime(long endtime) {
        this.endtime = endtime;
        return this;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public GuardGetGuardUserInfoModel setIsOpen(String isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public GuardGetGuardUserInfoModel setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public GuardGetGuardUserInfoModel setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public String getLiveLanguage() {
        return liveLanguage;
    }

    public GuardGetGuardUserInfoModel setLiveLanguage(String liveLanguage) {
        this.liveLanguage = liveLanguage;
        return this;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public GuardGetGuardUserInfoModel setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
        return this;
    }
}
