/*
 * Holds one gift together with its naming data: who holds the naming on the anchor side and the
 * user side, their avatars, names and coin amounts, plus timing, display and rank-hide settings,
 * all mapped by SerializedName annotations on fields. Most setters return this for chaining, but the two
 * rank-hide setters return void. getNamingStatus is the only accessor with logic: it reports "0"
 * whenever either naming id is "0", overriding the stored status.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class GiftNamingInfoModel extends BaseModel {
    /** 角标(礼物标签) */
    @SerializedName("corner_mark")
    private String cornerMark;

    /**
     * fansLevel is a string, so any level comparison must parse it; it is separate from the int
     * levelid of FansModel.
     */
    @SerializedName("fans_level")
    private String fansLevel;

    /*礼物描述*/
    @SerializedName("gift_description")
    private String giftDescription;

    /*礼物结束时间*/
    @SerializedName("gift_end_time")
    private String giftEndTime;

    /*礼物开始时间*/
    @SerializedName("gift_start_time")
    private String giftStartTime;

    /**
     * The gift_uid, gifticon, giftname, id, mark, needcoin, sendtype, swf and type keys are the
     * same as in GiftModel.
     */
    @SerializedName("gift_uid")
    private String giftUid;

    @SerializedName("gifticon")
    private String gifticon;

    @SerializedName("giftname")
    private String giftname;

    @SerializedName("id")
    private String id;

    /*周星礼物*/
    @SerializedName("isweek")
    private String isweek;

    @SerializedName("mark")
    private String mark;

    @SerializedName("name")
    private String name;

    /**
     * namingCoin, namingLiveCoin and namingUserCoin map to three separate keys and are stored
     * independently; nothing here sums or compares them.
     */
    @SerializedName("naming_coin")
    private String namingCoin;

    /** 主播头像*/
    @SerializedName("naming_live_avatar")
    private String namingLiveAvatar;

    @SerializedName("naming_live_coin")
    private String namingLiveCoin;

    /** 直播间昵称*/
    @SerializedName("naming_live_name")
    private String namingLiveName;

    /** 冠名主播ID*/
    @SerializedName("naming_live_id")
    private String namingLiveuid;

    /**0：无冠名*/
    @SerializedName("naming_status")
    private String namingStatus;

    /** 冠名用户ID*/
    @SerializedName("naming_user_id")
    private String namingUid;

    /** 冠名用户头像*/
    @SerializedName("naming_user_avatar")
    private String namingUserAvatar;

    /** 冠名用户冠名消耗 */
    @SerializedName("naming_user_coin")
    private String namingUserCoin;

    /** 冠名用户昵称*/
    @SerializedName("naming_user_name")
    private String namingUserName;

    /**
     * These two ints are the only fields here that carry a JSONField name as well as a SerializedName key, both set
     * to the raw key, and the field names keep the underscores of that key.
     */
    @JSONField(name = "naming_live_gift_hall_rank_hide")
    @SerializedName("naming_live_gift_hall_rank_hide")
    private int naming_live_gift_hall_rank_hide;
    @JSONField(name = "naming_user_gift_hall_rank_hide")
    @SerializedName("naming_user_gift_hall_rank_hide")
    private int naming_user_gift_hall_rank_hide;

    @SerializedName("needcoin")
    private String needcoin;

    /**
     * operateImage and operateUrl are stored as given, with no check that either is set when the
     * other is.
     */
    @SerializedName("operate_image")
    private String operateImage;

    @SerializedName("operate_url")
    private String operateUrl;

    /**
     * releaseStatus is kept as raw text and does not feed into getNamingStatus.
     */
    @SerializedName("release_status")
    private String releaseStatus;

    @SerializedName("sendtype")
    private String sendtype;

    @SerializedName("swf")
    private String swf;

    @SerializedName("type")
    private String type;

    /**
     * typeStartTime, typeEndTime and typeSort are separate from giftStartTime and giftEndTime and
     * are stored as strings without parsing or ordering checks.
     */
    @SerializedName("type_end_time")
    private String typeEndTime;

    @SerializedName("type_sort")
    private String typeSort;

    @SerializedName("type_start_time")
    private String typeStartTime;

    public String getCornerMark() {
        return cornerMark;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    /**
     * giftStartTime and giftEndTime stay strings; nothing here checks that the start comes before
     * the end.
     */
    public String getGiftEndTime() {
        return giftEndTime;
    }

    public String getGiftStartTime() {
        return giftStartTime;
    }

    public String getGiftUid() {
        return giftUid;
    }

    public String getGifticon() {
        return gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getId() {
        return id;
    }

    /**
     * isweek is a string flag, so callers compare text, not a boolean.
     */
    public String getIsweek() {
        return isweek;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public String getNamingCoin() {
        return namingCoin;
    }

    public String getNamingLiveAvatar() {
        return namingLiveAvatar;
    }

    public String getNamingLiveCoin() {
        return namingLiveCoin;
    }

    public String getNamingLiveName() {
        return namingLiveName;
    }

    /**
     * Returns the id read from the naming_live_id key; getNamingStatus checks this value against
     * "0".
     */
    public String getNamingLiveuid() {
        return namingLiveuid;
    }

    // Without both a naming anchor and a naming user the status is "0"
    public String getNamingStatus() {
        // TextUtils.equals tolerates null, and a null id is not equal to "0", so a missing id does
        // not force the override; only an explicit "0" on either side does. For example,
        // namingLiveuid "25", namingUid "0" and a stored status "1" give "0".
        if (TextUtils.equals(namingLiveuid, "0") || TextUtils.equals(namingUid, "0"))
            return "0";
        // Reached only when neither id is "0": with ids "25" and "31" the stored status comes back
        // unchanged, and it may be null if never set.
        return namingStatus;
    }

    public String getNamingUid() {
        return namingUid;
    }

    public String getNamingUserAvatar() {
        return namingUserAvatar;
    }

    public String getNamingUserCoin() {
        return namingUserCoin;
    }

    public String getNamingUserName() {
        return namingUserName;
    }

    public int getNaming_live_gift_hall_rank_hide() {
        return naming_live_gift_hall_rank_hide;
    }

    public int getNaming_user_gift_hall_rank_hide() {
        return naming_user_gift_hall_rank_hide;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getOperateImage() {
        return operateImage;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public String getSendtype() {
        return sendtype;
    }

    public String getSwf() {
        return swf;
    }

    public String getType() {
        return type;
    }

    public String getTypeEndTime() {
        return typeEndTime;
    }

    public String getTypeSort() {
        return typeSort;
    }

    public String getTypeStartTime() {
        return typeStartTime;
    }

    public GiftNamingInfoModel setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
        return this;
    }

    public GiftNamingInfoModel setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
        return this;
    }

    public GiftNamingInfoModel setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
        return this;
    }

    public GiftNamingInfoModel setGiftEndTime(String giftEndTime) {
        this.giftEndTime = giftEndTime;
        return this;
    }

    public GiftNamingInfoModel setGiftStartTime(String giftStartTime) {
        this.giftStartTime = giftStartTime;
        return this;
    }

    public GiftNamingInfoModel setGiftUid(String giftUid) {
        this.giftUid = giftUid;
        return this;
    }

    public GiftNamingInfoModel setGifticon(String gifticon) {
        this.gifticon = gifticon;
        return this;
    }

    public GiftNamingInfoModel setGiftname(String giftname) {
        this.giftname = giftname;
        return this;
    }

    public GiftNamingInfoModel setId(String id) {
        this.id = id;
        return this;
    }

    public GiftNamingInfoModel setIsweek(String isweek) {
        this.isweek = isweek;
        return this;
    }

    public GiftNamingInfoModel setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public GiftNamingInfoModel setName(String name) {
        this.name = name;
        return this;
    }

    public GiftNamingInfoModel setNamingCoin(String namingCoin) {
        this.namingCoin = namingCoin;
        return this;
    }

    public GiftNamingInfoModel setNamingLiveAvatar(String namingLiveAvatar) {
        this.namingLiveAvatar = namingLiveAvatar;
        return this;
    }

    public GiftNamingInfoModel setNamingLiveCoin(String namingLiveCoin) {
        this.namingLiveCoin = namingLiveCoin;
        return this;
    }

    public GiftNamingInfoModel setNamingLiveName(String namingLiveName) {
        this.namingLiveName = namingLiveName;
        return this;
    }

    /**
     * Changing this id can change what getNamingStatus returns without touching namingStatus.
     */
    public GiftNamingInfoModel setNamingLiveuid(String namingLiveuid) {
        this.namingLiveuid = namingLiveuid;
        return this;
    }

    /**
     * Stores the raw status; a later getNamingStatus call may still return "0" if either naming id
     * is "0", so reading back does not always give the value set here.
     */
    public GiftNamingInfoModel setNamingStatus(String namingStatus) {
        this.namingStatus = namingStatus;
        return this;
    }

    /**
     * Like setNamingLiveuid, setting "0" here makes getNamingStatus return "0" whatever status is
     * stored.
     */
    public GiftNamingInfoModel setNamingUid(String namingUid) {
        this.namingUid = namingUid;
        return this;
    }

    public GiftNamingInfoModel setNamingUserAvatar(String namingUserAvatar) {
        this.namingUserAvatar = namingUserAvatar;
        return this;
    }

    public GiftNamingInfoModel setNamingUserCoin(String namingUserCoin) {
        this.namingUserCoin = namingUserCoin;
        return this;
    }

    public GiftNamingInfoModel setNamingUserName(String namingUserName) {
        this.namingUserName = namingUserName;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a setter chain;
     * call it as a separate statement.
     */
    public void setNaming_live_gift_hall_rank_hide(int naming_live_gift_hall_rank_hide) {
        this.naming_live_gift_hall_rank_hide = naming_live_gift_hall_rank_hide;
    }

    /**
     * Same void return as the live-side setter; both hide flags read 0 until set.
     */
    public void setNaming_user_gift_hall_rank_hide(int naming_user_gift_hall_rank_hide) {
        this.naming_user_gift_hall_rank_hide = naming_user_gift_hall_rank_hide;
    }

    public GiftNamingInfoModel setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
        return this;
    }

    public GiftNamingInfoModel setOperateImage(String operateImage) {
        this.operateImage = operateImage;
        return this;
    }

    public GiftNamingInfoModel setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
        return this;
    }

    public GiftNamingInfoModel setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
        return this;
    }

    public GiftNamingInfoModel setSendtype(String sendtype) {
        this.sendtype = sendtype;
        return this;
    }

    public GiftNamingInfoModel setSwf(String swf) {
        this.swf = swf;
        return this;
    }

    public GiftNamingInfoModel setType(String type) {
        this.type = type;
        return this;
    }

    public GiftNamingInfoModel setTypeEndTime(String typeEndTime) {
        this.typeEndTime = typeEndTime;
        return this;
    }

    public GiftNamingInfoModel setTypeSort(String typeSort) {
        this.typeSort = typeSort;
        return this;
    }

    public GiftNamingInfoModel setTypeStartTime(String typeStartTime) {
        this.typeStartTime = typeStartTime;
        return this;
    }
}
