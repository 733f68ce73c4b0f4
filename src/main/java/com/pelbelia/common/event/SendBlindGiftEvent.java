/*
 * Holds one record as a flat set of fields, each tagged with a SerializedName key string: user fields, coin
 * and level counts, gift ids and names, effect and dress fields, PK fields and blind-box fields.
 * Nearly every setter assigns its field and returns this, so a record can be filled in one chained
 * expression; the three special-gift setters return void and so end a chain. No method checks or
 * converts values. Numbers stay strings and several payloads stay Object. The only logic is the
 * English-name fallback in getGiftname_en, which reads two fields.
 */
package com.pelbelia.common.event;

import android.text.TextUtils;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class SendBlindGiftEvent extends BaseModel {
    /**
     * Every field starts null, except specialGift, which starts at 0, until something assigns it.
     * No getter except getGiftname_en substitutes a default, so readers must expect null from any
     * of them.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("action")
    private String action;
    /**
     * activeTotal, like the coin, gold, count and level fields below, is a String. Any comparison
     * or arithmetic needs a parse by the caller, and Integer.parseInt throws on a null or
     * non-numeric value.
     */
    @SerializedName("active_total")
    private String activeTotal;
    @SerializedName("totalcoin")
    private String totalcoin;
    @SerializedName("coin")
    private String coin;
    @SerializedName("gold")
    private String gold;
    @SerializedName("gifticon")
    private String gifticon;
    @SerializedName("medal_level")
    private String medalLevel;
    /**
     * giftid is a separate field from giftId, which is keyed gift_id. Nothing here keeps the two
     * in step, so a value set through setGiftid is not visible through getGiftId, and the reverse.
     */
    @SerializedName("giftid")
    private String giftid;
    @SerializedName("giftname")
    private String giftname;
    /**
     * Keyed giftnameen. getGiftname_en returns this field whenever giftname_en is null or
     * zero-length, so it acts as the secondary English name.
     */
    @SerializedName("giftnameen")
    private String giftnameen;
    @SerializedName("needcoin")
    private String needcoin;
    @SerializedName("medalRankNum")
    private String medalRankNum;
    @SerializedName("giftcount")
    private String giftcount;
    @SerializedName("level")
    private String level;

    /**
     * giftType and giftColour are plain strings. Nothing here restricts them to a set of values or
     * relates them to swftype or boxType.
     */
    @SerializedName("gift_type")
    private String giftType;
    @SerializedName("gift_colour")
    private String giftColour;
    @SerializedName("wrap_gift_num")
    private String wrapGiftNum;
    @SerializedName("mark")
    private String mark;
    /**
     * Typed Object, like nobleDress, dressType, dressId, dressDescription and displaySrc. The
     * getter hands back whatever instance was stored, so callers must check its runtime type
     * before casting.
     */
    @SerializedName("effect_src")
    private Object effectSrc;
    @SerializedName("noble_dress")
    private Object nobleDress;
    @SerializedName("medal_name")
    private String medalName;
    @SerializedName("swf")
    private String swf;
    @SerializedName("swftype")
    private String swftype;
    @SerializedName("swftime")
    private String swftime;
    @SerializedName("gift_msg")
    private String giftMsg;
    /**
     * Keyed giftname_en, which is distinct from the giftnameen key above. It is read only through
     * getGiftname_en, which prefers it whenever it is non-empty.
     */
    @SerializedName("giftname_en")
    private String giftname_en;
    /**
     * The key gift_msg_en pairs with gift_msg the way dress_msg_en pairs with dress_msg. The
     * accessors use the Java spelling giftMsgen, not the key.
     */
    @SerializedName("gift_msg_en")
    private String giftMsgen;
    @SerializedName("dress_type")
    private Object dressType;
    @SerializedName("dress_nameen")
    private String dress_nameen;
    @SerializedName("type")
    private String type;
    /**
     * ispk, pkuid, pkuid1, pkuid2, votestotal, pktotal1 and pktotal2 are all independent strings.
     * Nothing here checks that pktotal1 belongs with pkuid1 or that the totals relate to
     * votestotal.
     */
    @SerializedName("ispk")
    private String ispk;
    @SerializedName("pkuid")
    private String pkuid;
    @SerializedName("pkuid1")
    private String pkuid1;
    @SerializedName("pkuid2")
    private String pkuid2;
    @SerializedName("votestotal")
    private String votestotal;
    @SerializedName("pktotal1")
    private String pktotal1;
    @SerializedName("pktotal2")
    private String pktotal2;
    /**
     * thresholdValue and dressThresholdValue are separate keys with separate accessors. Setting
     * one leaves the other unchanged.
     */
    @SerializedName("threshold_value")
    private String thresholdValue;
    @SerializedName("userNiceName")
    private String userNiceName;
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("dress_threshold_value")
    private String dressThresholdValue;
    @SerializedName("dress_msg")
    private String dressMsg;
    @SerializedName("dress_name")
    private String dressName;
    @SerializedName("dress_msg_en")
    private String dressMsgEN;
    @SerializedName("dress_id")
    private Object dressId;
    @SerializedName("dress_description")
    private Object dressDescription;
    @SerializedName("dress_colour")
    private String dressColour;
    @SerializedName("display_src")
    private Object displaySrc;
    /**
     * Read through isDressNotification, which returns this string as stored, not a boolean.
     */
    @SerializedName("dress_notification")
    private String dressNotification;
    @SerializedName("live_gift_notify")
    private String liveGiftNotify;
    /**
     * This is the only primitive field, so an absent value reads as 0 rather than null. A reader
     * cannot tell an unset value from an explicit 0.
     */
    @SerializedName("special_gift")
    private int specialGift;
    /**
     * boxType and boxTypeName are independent strings. Setting one does not derive or update the
     * other.
     */
    @SerializedName("box_type")
    private String boxType;
    @SerializedName("box_type_name")
    private String boxTypeName;
    /**
     * Read through isBlindBoxStatus, which returns this string unchanged rather than evaluating it
     * as a boolean.
     */
    @SerializedName("blind_box_status")
    private String blindBoxStatus;
    @SerializedName("special_gift_name")
    private String specialGiftName;
    @SerializedName("special_gift_name_en")
    private String specialGiftNameEn;

    public String getAction() {
        return action;
    }

    /**
     * Setters like this one assign the field and return this, so calls chain, e.g. new
     * SendBlindGiftEvent().setAction(a).setUid(u). The receiver itself is changed and no copy is
     * made.
     */
    public SendBlindGiftEvent setAction(String action) {
        this.action = action;
        return this;
    }


    public String getActiveTotal() {
        return activeTotal;
    }

    public SendBlindGiftEvent setActiveTotal(String activeTotal) {
        this.activeTotal = activeTotal;
        return this;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public SendBlindGiftEvent setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
        return this;
    }

    public String getCoin() {
        return coin;
    }

    public SendBlindGiftEvent setCoin(String coin) {
        this.coin = coin;
        return this;
    }

    public String getGifticon() {
        return gifticon;
    }

    public SendBlindGiftEvent setGifticon(String gifticon) {
        this.gifticon = gifticon;
        return this;
    }

    public String getGold() {
        return gold;
    }

    public SendBlindGiftEvent setGold(String gold) {
        this.gold = gold;
        return this;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public SendBlindGiftEvent setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
        return this;
    }
    public String getMedalName() {
        return medalName;
    }

    public SendBlindGiftEvent setMedalName(String medalName) {
        this.medalName = medalName;
        return this;
    }

    public String getGiftcount() {
        return giftcount;
    }

    public SendBlindGiftEvent setGiftcount(String giftcount) {
        this.giftcount = giftcount;
        return this;
    }

    public String getGiftid() {
        return giftid;
    }

    public SendBlindGiftEvent setGiftid(String giftid) {
        this.giftid = giftid;
        return this;
    }

    public String getGiftname() {
        return giftname;
    }

    public SendBlindGiftEvent setGiftname(String giftname) {
        this.giftname = giftname;
        return this;
    }

    public String getGiftnameen() {
        return giftnameen;
    }

    public SendBlindGiftEvent setGiftnameen(String giftnameen) {
        this.giftnameen = giftnameen;
        return this;
    }


    public String getLevel() {
        return level;
    }

    public SendBlindGiftEvent setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getMark() {
        return mark;
    }

    public SendBlindGiftEvent setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public SendBlindGiftEvent setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
        return this;
    }

    public String getMedalRankNum() {
        return medalRankNum;
    }

    public SendBlindGiftEvent setMedalRankNum(String medalRankNum) {
        this.medalRankNum = medalRankNum;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public SendBlindGiftEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getSwf() {
        return swf;
    }

    public SendBlindGiftEvent setSwf(String swf) {
        this.swf = swf;
        return this;
    }

    public String getSwftype() {
        return swftype;
    }

    public SendBlindGiftEvent setSwftype(String swftype) {
        this.swftype = swftype;
        return this;
    }

    public String getSwftime() {
        return swftime;
    }

    public SendBlindGiftEvent setSwftime(String swftime) {
        this.swftime = swftime;
        return this;
    }

    /**
     * Returns the stored reference itself, so changing a mutable object obtained here also changes
     * what this record holds.
     */
    public Object getEffectSrc() {
        return effectSrc;
    }

    public SendBlindGiftEvent setEffectSrc(Object effectSrc) {
        this.effectSrc = effectSrc;
        return this;
    }

    public Object getNobleDress() {
        return nobleDress;
    }

    public SendBlindGiftEvent setNobleDress(Object nobleDress) {
        this.nobleDress = nobleDress;
        return this;
    }

    public String getWrapGiftNum() {
        return wrapGiftNum;
    }

    public SendBlindGiftEvent setWrapGiftNum(String wrapGiftNum) {
        this.wrapGiftNum = wrapGiftNum;
        return this;
    }

    public String getGiftType() {
        return giftType;
    }

    public SendBlindGiftEvent setGiftType(String giftType) {
        this.giftType = giftType;
        return this;
    }

    public String getGiftColour() {
        return giftColour;
    }

    public SendBlindGiftEvent setGiftColour(String giftColour) {
        this.giftColour = giftColour;
        return this;
    }

    public String getGiftMsg() {
        return giftMsg;
    }

    public SendBlindGiftEvent setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
        return this;
    }

    public String getGiftMsgen() {
        return giftMsgen;
    }

    public SendBlindGiftEvent setGiftMsgen(String giftMsgen) {
        this.giftMsgen = giftMsgen;
        return this;
    }

    public Object getDressType() {
        return dressType;
    }

    public SendBlindGiftEvent setDressType(Object dressType) {
        this.dressType = dressType;
        return this;
    }

    public String getDress_nameen() {
        return dress_nameen;
    }

    public SendBlindGiftEvent setDress_nameen(String dress_nameen) {
        this.dress_nameen = dress_nameen;
        return this;
    }

    public String getType() {
        return type;
    }

    public SendBlindGiftEvent setType(String type) {
        this.type = type;
        return this;
    }



    public String getIspk() {
        return ispk;
    }

    public SendBlindGiftEvent setIspk(String ispk) {
        this.ispk = ispk;
        return this;
    }

    public String getPkuid2() {
        return pkuid2;
    }

    public SendBlindGiftEvent setPkuid2(String pkuid2) {
        this.pkuid2 = pkuid2;
        return this;
    }

    public String getPkuid1() {
        return pkuid1;
    }

    public SendBlindGiftEvent setPkuid1(String pkuid1) {
        this.pkuid1 = pkuid1;
        return this;
    }

    public String getPktotal1() {
        return pktotal1;
    }

    public SendBlindGiftEvent setPktotal1(String pktotal1) {
        this.pktotal1 = pktotal1;
        return this;
    }

    public String getPktotal2() {
        return pktotal2;
    }

    public SendBlindGiftEvent setPktotal2(String pktotal2) {
        this.pktotal2 = pktotal2;
        return this;
    }


    public String getVotestotal() {
        return votestotal;
    }

    public SendBlindGiftEvent setVotestotal(String votestotal) {
        this.votestotal = votestotal;
        return this;
    }

    /**
     * Returns pkuid as stored, a String that may be null. Despite the is prefix, no boolean test
     * is made.
     */
    public String isPkuid() {
        return this.pkuid;
    }

    public SendBlindGiftEvent setPkuid(String pkuid) {
        this.pkuid = pkuid;
        return this;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public SendBlindGiftEvent setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public SendBlindGiftEvent setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public String getDressThresholdValue() {
        return dressThresholdValue;
    }

    public SendBlindGiftEvent setDressThresholdValue(String dressThresholdValue) {
        this.dressThresholdValue = dressThresholdValue;
        return this;
    }

    public String getThresholdValue() {
        return thresholdValue;
    }

    public SendBlindGiftEvent setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
        return this;
    }

    public String getDressMsg() {
        return dressMsg;
    }

    public SendBlindGiftEvent setDressMsg(String dressMsg) {
        this.dressMsg = dressMsg;
        return this;
    }

    public String getDressName() {
        return dressName;
    }

    public SendBlindGiftEvent setDressName(String dressName) {
        this.dressName = dressName;
        return this;
    }

    public String getDressMsgEN() {
        return dressMsgEN;
    }

    public SendBlindGiftEvent setDressMsgEN(String dressMsgEN) {
        this.dressMsgEN = dressMsgEN;
        return this;
    }

    public Object getDressId() {
        return dressId;
    }

    public SendBlindGiftEvent setDressId(Object dressId) {
        this.dressId = dressId;
        return this;
    }

    public Object getDressDescription() {
        return dressDescription;
    }

    public SendBlindGiftEvent setDressDescription(Object dressDescription) {
        this.dressDescription = dressDescription;
        return this;
    }

    public String getDressColour() {
        return dressColour;
    }

    public SendBlindGiftEvent setDressColour(String dressColour) {
        this.dressColour = dressColour;
        return this;
    }

    public Object getDisplaySrc() {
        return displaySrc;
    }

    public SendBlindGiftEvent setDisplaySrc(Object displaySrc) {
        this.displaySrc = displaySrc;
        return this;
    }

    /**
     * Returns dressNotification unchanged. Callers interpret the string themselves.
     */
    public String isDressNotification() {
        return dressNotification;
    }

    public SendBlindGiftEvent setDressNotification(String dressNotification) {
        this.dressNotification = dressNotification;
        return this;
    }

    public String getLiveGiftNotify() {
        return liveGiftNotify;
    }

    public SendBlindGiftEvent setLiveGiftNotify(String liveGiftNotify) {
        this.liveGiftNotify = liveGiftNotify;
        return this;
    }

    public String getBoxType() {
        return boxType;
    }

    public SendBlindGiftEvent setBoxType(String boxType) {
        this.boxType = boxType;
        return this;
    }

    public String getBoxTypeName() {
        return boxTypeName;
    }

    public SendBlindGiftEvent setBoxTypeName(String boxTypeName) {
        this.boxTypeName = boxTypeName;
        return this;
    }

    /**
     * Returns blindBoxStatus as stored, possibly null. No conversion to boolean happens here.
     */
    public String isBlindBoxStatus() {
        return blindBoxStatus;
    }

    public SendBlindGiftEvent setBlindBoxStatus(String blindBoxStatus) {
        this.blindBoxStatus = blindBoxStatus;
        return this;
    }

    public int getSpecialGift() {
        return specialGift;
    }

    /**
     * Unlike most setters here, this returns void, so it must be a separate statement rather than
     * part of a setter chain. The two special-gift name setters below behave the same way.
     */
    public void setSpecialGift(int specialGift) {
        this.specialGift = specialGift;
    }

    public String getSpecialGiftName() {
        return specialGiftName;
    }

    public void setSpecialGiftName(String specialGiftName) {
        this.specialGiftName = specialGiftName;
    }

    public String getSpecialGiftNameEn() {
        return specialGiftNameEn;
    }

    public void setSpecialGiftNameEn(String specialGiftNameEn) {
        this.specialGiftNameEn = specialGiftNameEn;
    }

    // Falls back to "giftnameen" when "giftname_en" is empty
    public String getGiftname_en() {
        // TextUtils.isEmpty is true for both null and zero-length strings. For example,
        // giftname_en null and giftnameen "Rose" yields "Rose". If both are empty, the result is
        // giftnameen itself, which may be null.
        if (TextUtils.isEmpty(giftname_en)) {
            return giftnameen;
        }
        return giftname_en;
    }

    /**
     * Stores the value as given. A null or zero-length value here still makes getGiftname_en fall
     * back to giftnameen, so clearing the English name needs both fields cleared.
     */
    public SendBlindGiftEvent setGiftname_en(String giftname_en) {
        this.giftname_en = giftname_en;
        return this;
    }
}
