/*
 * Carries one message record with about thirty fields: sender values such as uid, uname and uhead,
 * medal and vip values, gift names and counts, and swf and svg values with their timing and type.
 * Each field is tagged with a SerializedName annotation naming its key. It has no logic: getters return
 * fields as stored, and every setter returns this, so a record can be filled in one chained
 * expression. Four fields (goodNum, level, swftype, type) are ints and read 0 when never set; all
 * the others are Strings that stay null until set.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class XydCompleteModel extends BaseModel {
    @SerializedName("action")
    private String action;
    /**
     * Key and field both keep the spelling ancherName, and userName below is a separate String
     * from uname; each getter returns only its own field.
     */
    @SerializedName("ancherName")
    private String ancherName;
    @SerializedName("bubble")
    private String bubble;
    @SerializedName("equipment")
    private String equipment;
    @SerializedName("evensend")
    private String evensend;
    @SerializedName("giftname")
    private String giftname;
    /**
     * goodNum and level are ints while the medal fields below, including medalLevel, are Strings,
     * so comparing a level with a medal level needs a parse first.
     */
    @SerializedName("good_num")
    private int goodNum;
    @SerializedName("guard_type")
    private String guardType;
    @SerializedName("level")
    private int level;
    @SerializedName("liangname")
    private String liangname;
    @SerializedName("liveId")
    private String liveId;
    @SerializedName("medal")
    private String medal;
    @SerializedName("medal_honor")
    private String medalHonor;
    @SerializedName("medal_level")
    private String medalLevel;
    @SerializedName("medal_name")
    private String medalName;
    /**
     * The key string "_method_" differs from the field name method, unlike the other fields here,
     * which reuse their key's spelling or its camelCase form.
     */
    @SerializedName("_method_")
    private String method;
    @SerializedName("msg")
    private String msg;
    @SerializedName("msgtype")
    private String msgtype;
    @SerializedName("roomnum")
    private String roomnum;
    @SerializedName("svg")
    private String svg;
    @SerializedName("swf")
    private String swf;
    /**
     * swftime is a String while swftype is an int; nothing in this class converts between them or
     * checks their values.
     */
    @SerializedName("swftime")
    private String swftime;
    @SerializedName("swftype")
    private int swftype;
    /**
     * type is an int and msgtype a String; they are separate fields, and no link between them is
     * kept here.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("uhead")
    private String uhead;
    @SerializedName("uid")
    private String uid;
    @SerializedName("uname")
    private String uname;
    @SerializedName("userName")
    private String userName;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("xydgiftname")
    private String xydgiftname;

    /**
     * Getters hand back the stored reference directly; because the String fields are immutable,
     * callers cannot change this record through them.
     */
    public String getAction() {
        return action;
    }

    public String getAncherName() {
        return ancherName;
    }

    public String getBubble() {
        return bubble;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getEvensend() {
        return evensend;
    }

    public String getGiftname() {
        return giftname;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getGuardType() {
        return guardType;
    }

    public int getLevel() {
        return level;
    }

    public String getLiangname() {
        return liangname;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getMedal() {
        return medal;
    }

    public String getMedalHonor() {
        return medalHonor;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMethod() {
        return method;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public String getSvg() {
        return svg;
    }

    public String getSwf() {
        return swf;
    }

    public String getSwftime() {
        return swftime;
    }

    public int getSwftype() {
        return swftype;
    }

    public int getType() {
        return type;
    }

    public String getUhead() {
        return uhead;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipType() {
        return vipType;
    }

    public String getXydgiftname() {
        return xydgiftname;
    }

    /**
     * Each setter assigns without any check and returns this; null is accepted for String fields,
     * and the matching getter then returns null.
     */
    public XydCompleteModel setAction(String action) {
        this.action = action;
        return this;
    }

    public XydCompleteModel setAncherName(String ancherName) {
        this.ancherName = ancherName;
        return this;
    }

    public XydCompleteModel setBubble(String bubble) {
        this.bubble = bubble;
        return this;
    }

    public XydCompleteModel setEquipment(String equipment) {
        this.equipment = equipment;
        return this;
    }

    public XydCompleteModel setEvensend(String evensend) {
        this.evensend = evensend;
        return this;
    }

    public XydCompleteModel setGiftname(String giftname) {
        this.giftname = giftname;
        return this;
    }

    public XydCompleteModel setGoodNum(int goodNum) {
        this.goodNum = goodNum;
        return this;
    }

    public XydCompleteModel setGuardType(String guardType) {
        this.guardType = guardType;
        return this;
    }

    public XydCompleteModel setLevel(int level) {
        this.level = level;
        return this;
    }

    public XydCompleteModel setLiangname(String liangname) {
        this.liangname = liangname;
        return this;
    }

    public XydCompleteModel setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public XydCompleteModel setMedal(String medal) {
        this.medal = medal;
        return this;
    }

    public XydCompleteModel setMedalHonor(String medalHonor) {
        this.medalHonor = medalHonor;
        return this;
    }

    public XydCompleteModel setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
        return this;
    }

    public XydCompleteModel setMedalName(String medalName) {
        this.medalName = medalName;
        return this;
    }

    public XydCompleteModel setMethod(String method) {
        this.method = method;
        return this;
    }

    public XydCompleteModel setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public XydCompleteModel setMsgtype(String msgtype) {
        this.msgtype = msgtype;
        return this;
    }

    public XydCompleteModel setRoomnum(String roomnum) {
        this.roomnum = roomnum;
        return this;
    }

    public XydCompleteModel setSvg(String svg) {
        this.svg = svg;
        return this;
    }

    public XydCompleteModel setSwf(String swf) {
        this.swf = swf;
        return this;
    }

    public XydCompleteModel setSwftime(String swftime) {
        this.swftime = swftime;
        return this;
    }

    public XydCompleteModel setSwftype(int swftype) {
        this.swftype = swftype;
        return this;
    }

    public XydCompleteModel setType(int type) {
        this.type = type;
        return this;
    }

    public XydCompleteModel setUhead(String uhead) {
        this.uhead = uhead;
        return this;
    }

    public XydCompleteModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public XydCompleteModel setUname(String uname) {
        this.uname = uname;
        return this;
    }

    public XydCompleteModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public XydCompleteModel setVipType(String vipType) {
        this.vipType = vipType;
        return this;
    }

    public XydCompleteModel setXydgiftname(String xydgiftname) {
        this.xydgiftname = xydgiftname;
        return this;
    }

}
