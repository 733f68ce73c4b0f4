/*
 * Flat holder for one gift-wall entry: about thirty fields tagged through SerializedName with snake_case
 * strings, nearly all held as String. Getters are plain, and every setter returns this, so an
 * entry can be filled in one chained expression. No method checks or converts anything, so values
 * come back exactly as stored, null included. No state is shared with other classes here, and
 * setters may be called in any order.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike GiftWallMainTab2ClassicInfoBean, numeric-looking values such as id, needcoin, namingCoin
 * and namingCoinMax are Strings. Callers must parse them themselves and handle null or non-numeric
 * text.
 */
public class GiftWallModel extends BaseModel {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("corner_mark")
    private String cornerMark;
    @SerializedName("font_color")
    private String fontColor;
    @SerializedName("gift_count_number")
    private String giftCountNumber;
    @SerializedName("gift_description")
    private String giftDescription;
    /**
     * The gift and type start/end times are unparsed strings with no ordering enforced, so an end
     * earlier than its start is stored as-is.
     */
    @SerializedName("gift_end_time")
    private String giftEndTime;
    @SerializedName("gift_start_time")
    private String giftStartTime;
    @SerializedName("gift_uid")
    private String giftUid;
    @SerializedName("gifticon")
    private String gifticon;
    /**
     * Kept apart from gifticon; neither value is derived from the other in this class.
     */
    @SerializedName("gifticon_total")
    private String gifticonTotal;
    @SerializedName("giftname")
    private String giftname;
    /**
     * Not linked to giftUid, namingUid or namingLiveuid; each id field is set on its own.
     */
    @SerializedName("id")
    private String id;
    /**
     * The only int field. It reads 0 when never set, whereas every String field reads null.
     */
    @SerializedName("illuminate_status")
    private int illuminateStatus;
    @SerializedName("mark")
    private String mark;
    @SerializedName("name")
    private String name;
    /**
     * namingCoin and namingCoinMax are never compared or bounded against each other here; both are
     * kept as given, even if the first exceeds the second.
     */
    @SerializedName("naming_coin")
    private String namingCoin;
    @SerializedName("naming_coin_max")
    private String namingCoinMax;
    @SerializedName("naming_live_avatar")
    private String namingLiveAvatar;
    @SerializedName("naming_live_name")
    private String namingLiveName;
    @SerializedName("naming_liveuid")
    private String namingLiveuid;
    /**
     * namingStatus and releaseStatus are Strings, unlike illuminateStatus, so checks on them must
     * compare text rather than numbers.
     */
    @SerializedName("naming_status")
    private String namingStatus;
    @SerializedName("naming_uid")
    private String namingUid;
    @SerializedName("naming_user_avatar")
    private String namingUserAvatar;
    @SerializedName("naming_user_name")
    private String namingUserName;
    @SerializedName("needcoin")
    private String needcoin;
    @SerializedName("operate_image")
    private String operateImage;
    @SerializedName("operate_url")
    private String operateUrl;
    @SerializedName("release_status")
    private String releaseStatus;
    /**
     * A String here, while GiftInfo in the classic bean holds sendType as an int, so moving values
     * between the two needs a conversion by the caller.
     */
    @SerializedName("sendtype")
    private String sendtype;
    @SerializedName("swf")
    private String swf;
    @SerializedName("type")
    private String type;
    @SerializedName("type_end_time")
    private String typeEndTime;
    /**
     * typeSort is a String, so sorting entries by it compares text: "10" comes before "9" unless
     * the caller parses it first.
     */
    @SerializedName("type_sort")
    private String typeSort;
    @SerializedName("type_start_time")
    private String typeStartTime;
    @SerializedName("user_nicename")
    private String userNicename;

    public String getAvatar() {
        return avatar;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getGiftCountNumber() {
        return giftCountNumber;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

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

    public String getGifticonTotal() {
        return gifticonTotal;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getId() {
        return id;
    }

    public int getIlluminateStatus() {
        return illuminateStatus;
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

    public String getNamingCoinMax() {
        return namingCoinMax;
    }

    public String getNamingLiveAvatar() {
        return namingLiveAvatar;
    }

    public String getNamingLiveName() {
        return namingLiveName;
    }

    public String getNamingLiveuid() {
        return namingLiveuid;
    }

    public String getNamingStatus() {
        return namingStatus;
    }

    public String getNamingUid() {
        return namingUid;
    }

    public String getNamingUserAvatar() {
        return namingUserAvatar;
    }

    public String getNamingUserName() {
        return namingUserName;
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

    public String getUserNicename() {
        return userNicename;
    }

    /**
     * Returns this instead of void, so calls chain, for example new
     * GiftWallModel().setId(a).setName(b). Each setter assigns its field and returns the same
     * instance, not a copy.
     */
    public GiftWallModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GiftWallModel setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
        return this;
    }

    public GiftWallModel setFontColor(String fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public GiftWallModel setGiftCountNumber(String giftCountNumber) {
        this.giftCountNumber = giftCountNumber;
        return this;
    }

    public GiftWallModel setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
        return this;
    }

    public GiftWallModel setGiftEndTime(String giftEndTime) {
        this.giftEndTime = giftEndTime;
        return this;
    }

    public GiftWallModel setGiftStartTime(String giftStartTime) {
        this.giftStartTime = giftStartTime;
        return this;
    }

    public GiftWallModel setGiftUid(String giftUid) {
        this.giftUid = giftUid;
        return this;
    }

    public GiftWallModel setGifticon(String gifticon) {
        this.gifticon = gifticon;
        return this;
    }

    public GiftWallModel setGifticonTotal(String gifticonTotal) {
        this.gifticonTotal = gifticonTotal;
        return this;
    }

    public GiftWallModel setGiftname(String giftname) {
        this.giftname = giftname;
        return this;
    }

    public GiftWallModel setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Takes an int to match its field; it is the only setter here whose argument is not a String.
     */
    public GiftWallModel setIlluminateStatus(int illuminateStatus) {
        this.illuminateStatus = illuminateStatus;
        return this;
    }

    public GiftWallModel setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public GiftWallModel setName(String name) {
        this.name = name;
        return this;
    }

    public GiftWallModel setNamingCoin(String namingCoin) {
        this.namingCoin = namingCoin;
        return this;
    }

    public GiftWallModel setNamingCoinMax(String namingCoinMax) {
        this.namingCoinMax = namingCoinMax;
        return this;
    }

    public GiftWallModel setNamingLiveAvatar(String namingLiveAvatar) {
        this.namingLiveAvatar = namingLiveAvatar;
        return this;
    }

    public GiftWallModel setNamingLiveName(String namingLiveName) {
        this.namingLiveName = namingLiveName;
        return this;
    }

    public GiftWallModel setNamingLiveuid(String namingLiveuid) {
        this.namingLiveuid = namingLiveuid;
        return this;
    }

    public GiftWallModel setNamingStatus(String namingStatus) {
        this.namingStatus = namingStatus;
        return this;
    }

    public GiftWallModel setNamingUid(String namingUid) {
        this.namingUid = namingUid;
        return this;
    }

    public GiftWallModel setNamingUserAvatar(String namingUserAvatar) {
        this.namingUserAvatar = namingUserAvatar;
        return this;
    }

    public GiftWallModel setNamingUserName(String namingUserName) {
        this.namingUserName = namingUserName;
        return this;
    }

    public GiftWallModel setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
        return this;
    }

    public GiftWallModel setOperateImage(String operateImage) {
        this.operateImage = operateImage;
        return this;
    }

    public GiftWallModel setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
        return this;
    }

    public GiftWallModel setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
        return this;
    }

    public GiftWallModel setSendtype(String sendtype) {
        this.sendtype = sendtype;
        return this;
    }

    public GiftWallModel setSwf(String swf) {
        this.swf = swf;
        return this;
    }

    public GiftWallModel setType(String type) {
        this.type = type;
        return this;
    }

    public GiftWallModel setTypeEndTime(String typeEndTime) {
        this.typeEndTime = typeEndTime;
        return this;
    }

    public GiftWallModel setTypeSort(String typeSort) {
        this.typeSort = typeSort;
        return this;
    }

    public GiftWallModel setTypeStartTime(String typeStartTime) {
        this.typeStartTime = typeStartTime;
        return this;
    }

    /**
     * Like every setter here, it overwrites any earlier value, so calling it twice keeps only the
     * second argument, and a null argument clears the field.
     */
    public GiftWallModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }
}
