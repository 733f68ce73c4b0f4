/*
 * Holds a block of PK-related values for one room, mostly strings keyed by c_2 names such as ifpk,
 * pkuid and pk_time. It also holds a nested PkTopUsersModel and a userlist of type e_2. Every
 * field has a getter and a setter, and nothing here parses or checks the values.
 */
package com.pelbelia.common.bean;

import com.google.gson.e_2;

import j6.c_2;

public class PkinfoModel extends BaseModel {
    /**
     * Status, time and id values all stay strings, so any flag comparison or time arithmetic must
     * parse them first and handle null.
     */
    @c_2("anyway")
    private String anyway;
    @c_2("drpk_roomid")
    private String drpkRoomid;
    @c_2("drpk_status")
    private String drpkStatus;
    /**
     * drpk_time, end_pk_time and pk_time are separate keys, and none is derived from another here.
     */
    @c_2("drpk_time")
    private String drpkTime;
    @c_2("end_pk_time")
    private String endPkTime;
    @c_2("ifpk")
    private String ifpk;
    /**
     * The two pk_gift values are kept in separate fields keyed by pk_gift_liveuid and
     * pk_gift_pkuid.
     */
    @c_2("pk_gift_liveuid")
    private String pkGiftLiveuid;
    @c_2("pk_gift_pkuid")
    private String pkGiftPkuid;
    @c_2("pk_time")
    private String pkTime;
    /**
     * pk_top_users is a PkTopUsersModel, which declares no accessors, so its six entries cannot be
     * reached through getters.
     */
    @c_2("pk_top_users")
    private PkTopUsersModel pkTopUsers;
    @c_2("pkpull")
    private String pkpull;
    @c_2("pkuid")
    private String pkuid;
    @c_2("pkuimg")
    private String pkuimg;
    @c_2("pkuname")
    private String pkuname;
    /**
     * userlist keeps type e_2 rather than a typed list, so any conversion into entry objects is
     * left to the caller.
     */
    @c_2("userlist")
    private e_2 userlist;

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
     * Returns the stored e_2 reference itself, so changes made through it affect this model.
     */
    public e_2 getUserlist() {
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
    public void setUserlist(e_2 userlist) {
        this.userlist = userlist;
    }
}
