/*
 * Holds a guard expiry reminder: an overdue flag, a day count, the uid and liveuid pair with their
 * avatars and nicknames, a ct string and a guard type. All setters return void except
 * setGuardType, which returns this, so only that call can be chained. toString builds a one-line
 * dump of the fields.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GuardMaturityDateRemindModel extends BaseModel {

    /**
     * The field is method, but its key is _method_, with underscores on both sides.
     */
    @SerializedName("_method_")
    private String method;
    @SerializedName("action")
    private String action;
    /**
     * isOverdue and days are plain ints with no check between them, and both read 0 until set.
     */
    @SerializedName("is_overdue")
    private int isOverdue;
    @SerializedName("days")
    private int days;
    @SerializedName("uid")
    private String uid;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("live_avatar")
    private String liveAvatar;
    @SerializedName("live_nicename")
    private String liveNicename;
    @SerializedName("ct")
    private String ct;
    /**
     * guardType is a String here, while GuardDataTipModel and GuardGetGuardUserInfoModel hold it
     * as an int.
     */
    @SerializedName("guard_type")
    private String guardType;
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(int isOverdue) {
        this.isOverdue = isOverdue;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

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

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public void setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
    }

    public String getLiveNicename() {
        return liveNicename;
    }

    public void setLiveNicename(String liveNicename) {
        this.liveNicename = liveNicename;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getGuardType() {
        return guardType;
    }

    public GuardMaturityDateRemindModel setGuardType(String guardType) {
        this.guardType = guardType;
        return this;
    }
    /**
     * Lists method through ct in declaration order, with strings single-quoted and ints bare, so
     * null strings appear as 'null'. For isOverdue=1 and days=3 the middle reads ", isOverdue=1,
     * days=3, uid='". guardType does not appear in the output.
     */
    @Override
    public String toString() {
        return "GuardMaturityDateRemindModel{method='" + method + "', action='" + action + "', isOverdue=" + isOverdue
                + ", days=" + days + ", uid='" + uid + "', liveuid='" + liveuid + "', userAvatar='" + userAvatar
                + "', userNicename='" + userNicename + "', liveAvatar='" + liveAvatar + "', liveNicename='"
                + liveNicename + "', ct='" + ct + "'}";
    }
}
