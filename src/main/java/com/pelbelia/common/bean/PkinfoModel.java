/*
 * Holds a block of PK-related values for one room, mostly strings keyed by SerializedName names such as ifpk,
 * pkuid and pk_time. It also holds a nested PkTopUsersModel and a userlist of type JsonArray. Every
 * field has a getter and a setter, and nothing here parses or checks the values.
 */
package com.pelbelia.common.bean;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public class PkinfoModel extends BaseModel {
    /**
     * Status, time and id values all stay strings, so any flag comparison or time arithmetic must
     * parse them first and handle null.
     */
    @SerializedName("anyway")
    private String anyway;
    @SerializedName("drpk_roomid")
    private String drpkRoomid;
    @SerializedName("drpk_status")
    private String drpkStatus;
    /**
     * drpk_time, end_pk_time and pk_time are separate keys, and none is derived from another here.
     */
    @SerializedName("drpk_time")
    private String drpkTime;
    @SerializedName("end_pk_time")
    private String endPkTime;
    @SerializedName("ifpk")
    private String ifpk;
    /**
     * The two pk_gift values are kept in separate fields keyed by pk_gift_liveuid and
     * pk_gift_pkuid.
     */
    @SerializedName("pk_gift_liveuid")
    private String pkGiftLiveuid;
    @SerializedName("pk_gift_pkuid")
    private String pkGiftPkuid;
    @SerializedName("pk_time")
    private String pkTime;
    /**
     * pk_top_users is a PkTopUsersModel, which declares no accessors, so its six entries cannot be
     * reached through getters.
     */
    @SerializedName("pk_top_users")
    private PkTopUsersModel pkTopUsers;
    @SerializedName("pkpull")
    private String pkpull;
    @SerializedName("pkuid")
    private String pkuid;
    @SerializedName("pkuimg")
    private String pkuimg;
    @SerializedName("pkuname")
    private String pkuname;
    /**
     * userlist keeps type JsonArray rather than a typed list, so any conversion into entry objects is
     * left to the caller.
     */
    @SerializedName("userlist")
    private JsonArray userlist;

    public String getAnyway() {
        return this.anyway;
    }

    public String getDrpkRoomid() {
        return this.drpkRoomid;
    }

    public String getDrpkStatus() {
        return this.drpkStatus;
    }

    public String getDrpkTime() {
        return this.drpkTime;
    }

    public String getEndPkTime() {
        return this.endPkTime;
    }

    public String getIfpk() {
        return this.ifpk;
    }

    public String getPkGiftLiveuid() {
        return this.pkGiftLiveuid;
    }

    public String getPkGiftPkuid() {
        return this.pkGiftPkuid;
    }

    public String getPkTime() {
        return this.pkTime;
    }

    public PkTopUsersModel getPkTopUsers() {
        return this.pkTopUsers;
    }

    public String getPkpull() {
        return this.pkpull;
    }

    public String getPkuid() {
        return this.pkuid;
    }

    public String getPkuimg() {
        return this.pkuimg;
    }

    public String getPkuname() {
        return this.pkuname;
    }

    /**
     * Returns the stored JsonArray reference itself, so changes made through it affect this model.
     */
    public JsonArray getUserlist() {
        return this.userlist;
    }

    public PkinfoModel setAnyway(String anyway) {
        this.anyway = anyway;
        return this;
    }

    public PkinfoModel setDrpkRoomid(String drpkRoomid) {
        this.drpkRoomid = drpkRoomid;
        return this;
    }

    public PkinfoModel setDrpkStatus(String drpkStatus) {
        this.drpkStatus = drpkStatus;
        return this;
    }

    public PkinfoModel setDrpkTime(String drpkTime) {
        this.drpkTime = drpkTime;
        return this;
    }

    public PkinfoModel setEndPkTime(String endPkTime) {
        this.endPkTime = endPkTime;
        return this;
    }

    public PkinfoModel setIfpk(String ifpk) {
        this.ifpk = ifpk;
        return this;
    }

    public PkinfoModel setPkGiftLiveuid(String pkGiftLiveuid) {
        this.pkGiftLiveuid = pkGiftLiveuid;
        return this;
    }

    public PkinfoModel setPkGiftPkuid(String pkGiftPkuid) {
        this.pkGiftPkuid = pkGiftPkuid;
        return this;
    }

    public PkinfoModel setPkTime(String pkTime) {
        this.pkTime = pkTime;
        return this;
    }

    public PkinfoModel setPkTopUsers(PkTopUsersModel pkTopUsers) {
        this.pkTopUsers = pkTopUsers;
        return this;
    }

    public PkinfoModel setPkpull(String pkpull) {
        this.pkpull = pkpull;
        return this;
    }

    public PkinfoModel setPkuid(String pkuid) {
        this.pkuid = pkuid;
        return this;
    }

    public PkinfoModel setPkuimg(String pkuimg) {
        this.pkuimg = pkuimg;
        return this;
    }

    public PkinfoModel setPkuname(String pkuname) {
        this.pkuname = pkuname;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so in a chain such as
     * setPkuid(a).setUserlist(b), setUserlist must come last.
     */
    public void setUserlist(JsonArray userlist) {
        this.userlist = userlist;
    }
}
