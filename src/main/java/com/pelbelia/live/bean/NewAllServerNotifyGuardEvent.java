/*
 * Holds one server-wide guard notification: the method name, the user who acted (uid, uname,
 * avatar, onlooker flag), the action, a message in two language variants, the live room's uid and
 * the guard type. Every field is a String annotated with SerializedName carrying its key, so flags and types
 * stay as raw text that callers compare or parse. Setters return this, so an event can be filled
 * in one chained expression, and getters return null for any key never set.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class NewAllServerNotifyGuardEvent extends BaseModel {
    /**
     * This key is _method_, with underscores on both sides, unlike the other keys.
     */
    @SerializedName("_method_")
    private String method;

    @SerializedName("uid")
    private String uid;

    @SerializedName("uname")
    private String uname;

    @SerializedName("avatar")
    private String avatar;

    /**
     * The flag is kept as text, not a boolean; compare its string value.
     */
    @SerializedName("is_onlookers")
    private  String isOnlookers;

    @SerializedName("action")
    private String action;

    @SerializedName("msg_cn")
    private String msgCn;

    @SerializedName("msg_en")
    private String msgEn;

    @SerializedName("liveuid")
    private String liveuid;

    @SerializedName("guard_type")
    private String guardType;



    public String getAction() {
        return action;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGuardType() {
        return guardType;
    }

    public String getIsOnlookers() {
        return isOnlookers;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getMethod() {
        return method;
    }

    public String getMsgCn() {
        return msgCn;
    }

    public String getMsgEn() {
        return msgEn;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    /**
     * Returns the same instance, not a copy, so chained calls all change one object.
     */
    public NewAllServerNotifyGuardEvent setAction(final String action) {
        this.action = action;
        return this;
    }

    public NewAllServerNotifyGuardEvent setAvatar(final String avatar) {
        this.avatar = avatar;
        return this;
    }

    public NewAllServerNotifyGuardEvent setGuardType(final String guardType) {
        this.guardType = guardType;
        return this;
    }

    public NewAllServerNotifyGuardEvent setIsOnlookers(final String isOnlookers) {
        this.isOnlookers = isOnlookers;
        return this;
    }

    public NewAllServerNotifyGuardEvent setLiveuid(final String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public NewAllServerNotifyGuardEvent setMethod(final String method) {
        this.method = method;
        return this;
    }

    public NewAllServerNotifyGuardEvent setMsgCn(final String msgCn) {
        this.msgCn = msgCn;
        return this;
    }

    public NewAllServerNotifyGuardEvent setMsgEn(final String msgEn) {
        this.msgEn = msgEn;
        return this;
    }

    public NewAllServerNotifyGuardEvent setUid(final String uid) {
        this.uid = uid;
        return this;
    }

    public NewAllServerNotifyGuardEvent setUname(final String uname) {
        this.uname = uname;
        return this;
    }
}
