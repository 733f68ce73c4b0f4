/*
 * Holds one red packet's details as read from the JSON keys named in the @SerializedName annotations.
 * These cover user profile fields, timing, conditions, amounts, two gift lists, and receive and
 * follow state. Most values stay as raw strings and are returned untouched; only the fans value is
 * turned into a boolean when read. Most setters return this so calls can be chained, but setIsFans
 * and setRedPacketType return nothing. The super jackpot flag is the one field with no JSON key,
 * and only its own setter changes it.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 红包信息model
 */

public class RedPacketInfoModel extends BaseModel{
    @SerializedName("amount_diamond")
    private String amountDiamond;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    @SerializedName("conditions")
    private String conditions;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Filled from the "gift" key, while the separate "red_packet_gift" key fills packetGiftModels,
     * so the two lists are independent. Neither has an initializer, so each is null until set.
     */
    @SerializedName("gift")
    private List<RedPacketGiftModel> giftModels;
    @SerializedName("id")
    private String id;
    @SerializedName("is_attention")
    private String isAttention;
    @SerializedName("is_fans")
    private String isFans;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("red_packet_gift")
    private List<RedPacketGiftModel> packetGiftModels;
    @SerializedName("receive_status")
    private String receiveStatus;
    @SerializedName("red_packet_id")
    private String redPacketId;
    @SerializedName("red_packet_money")
    private String redPacketMoney;
    @SerializedName("red_packet_quantity")
    private String redPacketQuantity;
    /**
     * The only numeric field here; every other scalar, including red_packet_quantity and
     * red_packet_money, is kept as a String.
     */
    @SerializedName("red_packet_type")
    private int redPacketType;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("super_jackpot_id")
    private String superJackpotId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("user_exists")
    private String userExists;
    @SerializedName("user_golden_bean")
    private String userGoldenBean;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_nicename")
    private String userNicename;

    private boolean isSuperJackpot = false;

    public String getAmountDiamond() {
        return amountDiamond;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public String getConditions() {
        return conditions;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<RedPacketGiftModel> getGiftModels() {
        return giftModels;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw string, unlike getIsFans, which converts its value to a boolean.
     */
    public String getIsAttention() {
        return isAttention;
    }

    /**
     * True only when the stored value is exactly "1"; null, "0", " 1" or any other text gives
     * false. Calling equals on the literal keeps a null field from throwing.
     */
    public boolean getIsFans() {
        return "1".equals(isFans);
    }

    public String getLiveuid() {
        return liveuid;
    }

    public List<RedPacketGiftModel> getPacketGiftModels() {
        return packetGiftModels;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public String getRedPacketQuantity() {
        return redPacketQuantity;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuperJackpotId() {
        return superJackpotId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserExists() {
        return userExists;
    }

    public String getUserGoldenBean() {
        return userGoldenBean;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public boolean isSuperJackpot() {
        return isSuperJackpot;
    }

    /**
     * Like most setters here it returns this, so calls can be chained, e.g. new
     * RedPacketInfoModel().setId(a).setUid(b).
     */
    public RedPacketInfoModel setAmountDiamond(String amountDiamond) {
        this.amountDiamond = amountDiamond;
        return this;
    }

    public RedPacketInfoModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RedPacketInfoModel setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        return this;
    }

    public RedPacketInfoModel setConditions(String conditions) {
        this.conditions = conditions;
        return this;
    }

    public RedPacketInfoModel setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public RedPacketInfoModel setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public RedPacketInfoModel setGiftModels(List<RedPacketGiftModel> giftModels) {
        this.giftModels = giftModels;
        return this;
    }

    public RedPacketInfoModel setId(String id) {
        this.id = id;
        return this;
    }

    public RedPacketInfoModel setIsAttention(String isAttention) {
        this.isAttention = isAttention;
        return this;
    }

    /**
     * Returns void, so it ends any setter chain; the stored text is only interpreted when
     * getIsFans compares it with "1".
     */
    public void setIsFans(String isFans) {
        this.isFans = isFans;
    }

    public RedPacketInfoModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getPacketGiftModels.
     */
    public RedPacketInfoModel setPacketGiftModels(List<RedPacketGiftModel> packetGiftModels) {
        this.packetGiftModels = packetGiftModels;
        return this;
    }

    public RedPacketInfoModel setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
        return this;
    }

    public RedPacketInfoModel setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
        return this;
    }

    public RedPacketInfoModel setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
        return this;
    }

    public RedPacketInfoModel setRedPacketQuantity(String redPacketQuantity) {
        this.redPacketQuantity = redPacketQuantity;
        return this;
    }

    /**
     * Also returns void, unlike the neighbouring setters, so it cannot sit in the middle of a
     * chain.
     */
    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public RedPacketInfoModel setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Sets the flag that no JSON key fills; it is independent of superJackpotId, so setting one
     * does not change the other.
     */
    public RedPacketInfoModel setSuperJackpot(boolean superJackpot) {
        isSuperJackpot = superJackpot;
        return this;
    }

    public RedPacketInfoModel setSuperJackpotId(String superJackpotId) {
        this.superJackpotId = superJackpotId;
        return this;
    }

    public RedPacketInfoModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public RedPacketInfoModel setUserExists(String userExists) {
        this.userExists = userExists;
        return this;
    }

    public RedPacketInfoModel setUserGoldenBean(String userGoldenBean) {
        this.userGoldenBean = userGoldenBean;
        return this;
    }

    public RedPacketInfoModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RedPacketInfoModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }
}
