/*
 * Holds one reward entry on a battle pass level track. It is a plain bean: each field is read and
 * written only through its own getter and setter, and no method derives one value from another.
 * Most fields carry a SerializedName annotation with a snake_case value beside the camelCase name; id, type,
 * description and sort carry none. Thresholds, amounts and display texts are Strings, while
 * counts, levels and statuses are ints, so callers must parse pointsThreshold or sendGiftNeedcoin
 * before comparing them as numbers.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class BattlePassPoints extends BaseModel {
    private int id;

    /**
     * Like every int field in this bean, it stays 0 until set, so a 0 read back cannot be told
     * apart from a value that was never supplied.
     */
    @SerializedName(value = "live_battle_pass_type_id")
    private int liveBattlePassTypeId;

    /**
     * 奖励的类型
     */
    private int type;

    /**
     * 奖励名称
     */
    @SerializedName(value = "rewards_name")
    private String rewardsName;

    /**
     * 奖励id
     */
    @SerializedName(value = "rewards_id")
    private int rewardsId;

    /**
     * 奖励图片地址
     */
    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * 解锁卡牌所需对应的积分
     */
    @SerializedName(value = "points_threshold")
    private String pointsThreshold;

    /**
     * 文本展示的数据
     */
    @SerializedName(value = "points_threshold_text")
    private String pointsThresholdText;

    /**
     * 奖励点击进入的值
     */
    @SerializedName(value = "rewards_value")
    private String rewardsValue;

    /**
     * 解锁卡牌所需对应的通行证等级
     */
    @SerializedName(value = "battle_pass_level")
    private int battlePassLevel;

    /**
     * 该奖励可兑换的数量
     */
    @SerializedName(value = "exchange_quantity")
    private int exchangeQuantity;

    /**
     * 描述
     */
    private String description;

    /**
     * 限制时间
     */
    @SerializedName(value = "restrict_time")
    private int restrictTime;

    //后台排序序号
    private int sort;

    /**
     * 兑换状态
     */
    @SerializedName(value = "exchange_status")
    private int exchangeStatus;

    /**
     * 用户领取当前道具的数量
     */
    @SerializedName(value = "user_quinty_count")
    private int userQuintyCount;

    /**
     * 兑换状态备注
     */
    @SerializedName(value = "exchange_status_remark")
    private String exchangeMark;

    /**
     * 领取奖励的类型
     */
    @SerializedName(value = "send_reward_type")
    private int sendRewardType;

    /**
     * 礼物类型
     */
    @SerializedName(value = "send_gift_type")
    private int sendGiftType;

    /**
     * 领取奖励所需的数量
     */
    @SerializedName(value = "send_gift_needcoin")
    private String sendGiftNeedcoin;

    /**
     * Returns the unlock level exactly as stored. Nothing here compares it with a user's level;
     * callers do that comparison themselves.
     */
    public int getBattlePassLevel() {
        return battlePassLevel;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The field behind this getter is named exchangeMark, but its annotation value is
     * exchange_status_remark, so search for both names when tracing it.
     */
    public String getExchangeMark() {
        return exchangeMark;
    }

    public int getExchangeQuantity() {
        return exchangeQuantity;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLiveBattlePassTypeId() {
        return liveBattlePassTypeId;
    }

    /**
     * Returns the threshold text exactly as stored, or null until set, so a numeric check needs
     * both a null test and a parse. For example, Integer.parseInt("500") gives 500, while a null
     * value throws NumberFormatException.
     */
    public String getPointsThreshold() {
        return pointsThreshold;
    }

    public String getPointsThresholdText() {
        return pointsThresholdText;
    }

    public int getRestrictTime() {
        return restrictTime;
    }

    public int getRewardsId() {
        return rewardsId;
    }

    public String getRewardsName() {
        return rewardsName;
    }

    public String getRewardsValue() {
        return rewardsValue;
    }

    /**
     * The same String handling as for getPointsThreshold applies to this needed amount; its
     * annotation value is send_gift_needcoin.
     */
    public String getSendGiftNeedcoin() {
        return sendGiftNeedcoin;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    public int getSendRewardType() {
        return sendRewardType;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the per-user count as stored; nothing in this bean bounds it by exchangeQuantity.
     */
    public int getUserQuintyCount() {
        return userQuintyCount;
    }

    /**
     * Every setter stores the argument as given, with no range or null check, so a negative level
     * or a null String is kept as it is.
     */
    public void setBattlePassLevel(int battlePassLevel) {
        this.battlePassLevel = battlePassLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeMark(String exchangeMark) {
        this.exchangeMark = exchangeMark;
    }

    public void setExchangeQuantity(int exchangeQuantity) {
        this.exchangeQuantity = exchangeQuantity;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiveBattlePassTypeId(int liveBattlePassTypeId) {
        this.liveBattlePassTypeId = liveBattlePassTypeId;
    }

    public void setPointsThreshold(String pointsThreshold) {
        this.pointsThreshold = pointsThreshold;
    }

    public void setPointsThresholdText(String pointsThresholdText) {
        this.pointsThresholdText = pointsThresholdText;
    }

    public void setRestrictTime(int restrictTime) {
        this.restrictTime = restrictTime;
    }

    public void setRewardsId(int rewardsId) {
        this.rewardsId = rewardsId;
    }

    public void setRewardsName(String rewardsName) {
        this.rewardsName = rewardsName;
    }

    public void setRewardsValue(String rewardsValue) {
        this.rewardsValue = rewardsValue;
    }

    public void setSendGiftNeedcoin(String sendGiftNeedcoin) {
        this.sendGiftNeedcoin = sendGiftNeedcoin;
    }

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    public void setSendRewardType(int sendRewardType) {
        this.sendRewardType = sendRewardType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserQuintyCount(int userQuintyCount) {
        this.userQuintyCount = userQuintyCount;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line, and unset Strings print as null, for example
        // rewardsName='null'. The last entry prints sendGiftNeedcoin under the label
        // sendRewardNeedcoin.
        return "BattlePassPoints{" +
                "id=" + id +
                ", type=" + type +
                ", rewardsName='" + rewardsName + '\'' +
                ", rewardsId=" + rewardsId +
                ", imageUrl='" + imageUrl + '\'' +
                ", pointsThreshold='" + pointsThreshold + '\'' +
                ", pointsThresholdText='" + pointsThresholdText + '\'' +
                ", rewardsValue='" + rewardsValue + '\'' +
                ", battlePassLevel=" + battlePassLevel +
                ", exchangeQuantity=" + exchangeQuantity +
                ", liveBattlePassTypeId=" + liveBattlePassTypeId +
                ", description='" + description + '\'' +
                ", restrictTime=" + restrictTime +
                ", sort=" + sort +
                ", exchangeStatus=" + exchangeStatus +
                ", userQuintyCount=" + userQuintyCount +
                ", exchangeMark='" + exchangeMark + '\'' +
                ", sendRewardType=" + sendRewardType +
                ", sendGiftType=" + sendGiftType +
                ", sendRewardNeedcoin='" + sendGiftNeedcoin + '\'' +
                '}';
    }
}
