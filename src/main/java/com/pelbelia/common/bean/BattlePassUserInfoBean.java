/*
 * Carries one user's standing in the current battle pass: points, experience with the bounds of
 * the current level, the claim records of the three pass tiers, purchase status, the period's name
 * and times, and the level configuration list. It is a plain holder: the getters and setters each
 * touch one field, and no method derives one value from another. Progress, such as how far
 * battlePassExp lies between lastLevelExp and nextLevelExp, is therefore worked out by callers.
 * toString prints every field, including the whole configuration list.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户的积分管理
 */
public class BattlePassUserInfoBean extends BaseModel {


    /**
     * 用户id
     */
    private String uid;

    /**
     * 积分
     */
    private int points;

    /**
     * 通行证exp值
     */
    @SerializedName(value = "battle_pass_exp")
    private int battlePassExp;

    /**
     * 1级通行证领取记录
     */

    @SerializedName(value = "battle_pass_user_records_1")
    private int battlePassUserRecords1;

    /**
     * 2级通行证领取记录
     */
    @SerializedName(value = "battle_pass_user_records_2")
    private int battlePassUserRecords2;

    /**
     * 3级通行证领取记录
     */
    @SerializedName(value = "battle_pass_user_records_3")
    private int battlePassUserRecords3;

    /**
     * 用户等级
     */
    private int level;

    /**
     * 上一级exp
     */
    @SerializedName(value = "last_level_exp")
    private int lastLevelExp;

    /**
     * 下一级exp
     */
    @SerializedName(value = "next_level_exp")
    private int nextLevelExp;

    /**
     * 通行证本期id
     */
    private String id;
    /**
     * The pass name is kept as text beside the period id, with no link to the configuration list.
     */
    @SerializedName(value = "battle_pass_name")
    private String battlePassName;
    /**
     * Start and end times are stored as unparsed Strings, so any date comparison needs a parse in
     * a format the caller knows.
     */
    @SerializedName(value = "start_time")
    private String startTime;
    @SerializedName(value = "end_time")
    private String endTime;

    /**
     * 通行证购买状态
     */
    @SerializedName(value = "battle_pass_status")
    private boolean battlePassStatus;

    /**
     * 通行证最高等级exp
     */
    @SerializedName(value = "max_level_exp")
    private long maxLevelExp;

    /**
     * 通行证最高级别
     */
    @SerializedName(value = "max_level")
    private int maxLevel;

    /**
     * 等级配置信息
     */
    private List<LiveBattlePassRewardsBean.BattlePassType> live_battle_pass_type;

    /**
     * Worked progress example: with lastLevelExp 100, nextLevelExp 300 and battlePassExp 160, the
     * fraction is (160 - 100) / (300 - 100) = 0.3. Equal bounds leave a zero divisor, so check
     * them before dividing.
     */
    public int getBattlePassExp() {
        return battlePassExp;
    }

    public String getBattlePassName() {
        return battlePassName;
    }

    /**
     * The records for tiers 1 to 3 are separate int fields, each 0 until set, rather than a list.
     * Adding a tier therefore means a new field, getter, setter and toString entry.
     */
    public int getBattlePassUserRecords1() {
        return battlePassUserRecords1;
    }

    public int getBattlePassUserRecords2() {
        return battlePassUserRecords2;
    }

    public int getBattlePassUserRecords3() {
        return battlePassUserRecords3;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getLastLevelExp() {
        return lastLevelExp;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the list reference itself, which is null until set; none of its BattlePassType
     * elements are read anywhere in this bean.
     */
    public List<LiveBattlePassRewardsBean.BattlePassType> getLive_battle_pass_type() {
        return live_battle_pass_type;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    /**
     * maxLevelExp is a long, while battlePassExp and the level bounds are ints, so comparing them
     * widens the int side.
     */
    public long getMaxLevelExp() {
        return maxLevelExp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public int getPoints() {
        return points;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUid() {
        return uid;
    }

    /**
     * False until set, which reads the same as a pass that was not bought.
     */
    public boolean isBattlePassStatus() {
        return battlePassStatus;
    }

    public void setBattlePassExp(int battlePassExp) {
        this.battlePassExp = battlePassExp;
    }

    public void setBattlePassName(String battlePassName) {
        this.battlePassName = battlePassName;
    }

    public void setBattlePassStatus(boolean battlePassStatus) {
        this.battlePassStatus = battlePassStatus;
    }

    public void setBattlePassUserRecords1(int battlePassUserRecords1) {
        this.battlePassUserRecords1 = battlePassUserRecords1;
    }

    public void setBattlePassUserRecords2(int battlePassUserRecords2) {
        this.battlePassUserRecords2 = battlePassUserRecords2;
    }

    public void setBattlePassUserRecords3(int battlePassUserRecords3) {
        this.battlePassUserRecords3 = battlePassUserRecords3;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastLevelExp(int lastLevelExp) {
        this.lastLevelExp = lastLevelExp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive_battle_pass_type(List<LiveBattlePassRewardsBean.BattlePassType> live_battle_pass_type) {
        this.live_battle_pass_type = live_battle_pass_type;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setMaxLevelExp(long maxLevelExp) {
        this.maxLevelExp = maxLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields print quoted, with unset ones shown as 'null'; the configuration list
        // prints through its own toString.
        return "BattlePassUserInfoBean{" +
                "uid='" + uid + '\'' +
                ", points=" + points +
                ", battlePassExp=" + battlePassExp +
                ", battlePassUserRecords1=" + battlePassUserRecords1 +
                ", battlePassUserRecords2=" + battlePassUserRecords2 +
                ", battlePassUserRecords3=" + battlePassUserRecords3 +
                ", level=" + level +
                ", lastLevelExp=" + lastLevelExp +
                ", nextLevelExp=" + nextLevelExp +
                ", id='" + id + '\'' +
                ", battlePassName='" + battlePassName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", battlePassStatus=" + battlePassStatus +
                ", maxLevelExp=" + maxLevelExp +
                ", maxLevel=" + maxLevel +
                ", live_battle_pass_type=" + live_battle_pass_type +
                '}';
    }
}
