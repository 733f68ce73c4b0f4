/*
 * Carries one guard relation between a uid and a liveuid: level, guard type, exp, end time, an
 * open flag, both avatars and both languages. Its annotation keys match those of
 * GuardUserInfoModel, but here level is an int and endtime a long where that class uses strings,
 * so values cannot move between the two without conversion. Every setter returns this for
 * chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GuardGetGuardUserInfoModel extends BaseModel {

    @SerializedName("uid")
    private String uid;
    @SerializedName("liveuid")
    private String liveuid;
    /**
     * An int, so until set the level reads 0, and a caller cannot tell level 0 from an unset
     * value.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("guard_type")
    private int guardType;
    /**
     * exp is a String even though level is numeric, so any arithmetic on it requires the caller to
     * parse it first.
     */
    @SerializedName("exp")
    private String exp;
    /**
     * A long holding the value as given. This class neither interprets its unit nor compares it
     * with the current time.
     */
    @SerializedName("endtime")
    private long endtime;
    /**
     * Unlike GuardDataTipModel there is no isOpen helper here, so callers compare the raw string
     * themselves.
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
