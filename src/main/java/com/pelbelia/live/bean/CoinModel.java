/*
 * Holds a user's balance and level data read from string fields keyed by SerializedName annotations, and
 * formats the coin and gold amounts for display. getCoin and getGold parse their strings as longs
 * and shorten large values with a "k" or "M" suffix. getGold also caches the parsed number in
 * goldMoney, so getGoldMoney is only current after getGold or setGoldMoney has run.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CoinModel extends BaseModel {

    @SerializedName("coin")
    private String coin;
    @SerializedName("gold")
    private String gold;
    @SerializedName("uid")
    private String uid;
    @SerializedName("user_level")
    private String userLevel;
    @SerializedName("user_level_current_consumption")
    private String userLevelCurrentConsumption;
    @SerializedName("user_level_max")
    private String userLevelMax;
    @SerializedName("user_level_upgrades")
    private String userLevelUpgrades;
    @SerializedName("user_next_level_rewards")
    private String userNextLevelRewards;
    @SerializedName("users_pack_red_dot")
    private String usersPackRedDot;

    /**
     * Has no SerializedName key; filled only as a side effect of getGold or through setGoldMoney, and stays 0
     * until then.
     */
    private long goldMoney;

    public CoinModel() {
    }

    public String getCoin() {
        // Throws NumberFormatException when coin is null, empty or not a whole number, because no
        // check comes first.
        long coinMoney = Long.parseLong(coin);
        String money = coin;
        // From 1,000,000,000 up to 999,999,999,999 the last three digits are cut off and "k"
        // added, so "1234567890" becomes "1234567k"; digits are truncated, not rounded.
        if (999999999 < coinMoney && coinMoney <= 999999999999L) {
            money = money.substring(0, money.length() - 3) + "k";
        }
        // From 10^12 up to 999,999,999,999,999 the last six digits are cut off and "M" added, so
        // "1234567890123" becomes "1234567M"; values at or below 999,999,999, and values above
        // this range, come back unchanged.
        if (999999999999L < coinMoney && coinMoney <= 999999999999999L) {
            money = money.substring(0, money.length() - 6) + "M";
        }
        return money;
    }
    public Long getCoinLong() {
        // Same parse as getCoin with the same NumberFormatException on bad input, but it returns
        // the full unshortened number, boxed.
        return Long.parseLong(coin);
    }

    public String getGold() {
        // Stores the parsed amount in goldMoney before formatting, so getGoldMoney can read it
        // afterwards; a bad string throws here and goldMoney keeps its old value.
        goldMoney = Long.parseLong(gold);
        String money = gold;
        // Same thresholds and truncation as getCoin, for example "5000000000" becomes "5000000k".
        if (999999999 < goldMoney && goldMoney <= 999999999999L) {
            money = money.substring(0, money.length() - 3);
            money = money + "k";
        }
        if (999999999999L < goldMoney && goldMoney <= 999999999999999L) {
            money = money.substring(0, money.length() - 6);
            money = money + "M";
        }
        return money;
    }

    /**
     * Returns 0, or whatever setGoldMoney set, unless getGold has been called since gold last
     * changed.
     */
    public long getGoldMoney() {
        return goldMoney;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserLevelCurrentConsumption() {
        return userLevelCurrentConsumption;
    }

    public String getUserLevelMax() {
        return userLevelMax;
    }

    public String getUserLevelUpgrades() {
        return userLevelUpgrades;
    }

    public String getUserNextLevelRewards() {
        return userNextLevelRewards;
    }

    public String getUsersPackRedDot() {
        return usersPackRedDot;
    }

    public CoinModel setCoin(String coin) {
        this.coin = coin;
        return this;
    }

    public CoinModel setGold(String gold) {
        this.gold = gold;
        return this;
    }

    public CoinModel setGoldMoney(long goldMoney) {
        this.goldMoney = goldMoney;
        return this;
    }

    public CoinModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public CoinModel setUserLevel(String userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    public CoinModel setUserLevelCurrentConsumption(String userLevelCurrentConsumption) {
        this.userLevelCurrentConsumption = userLevelCurrentConsumption;
        return this;
    }

    public CoinModel setUserLevelMax(String userLevelMax) {
        this.userLevelMax = userLevelMax;
        return this;
    }

    public CoinModel setUserLevelUpgrades(String userLevelUpgrades) {
        this.userLevelUpgrades = userLevelUpgrades;
        return this;
    }

    public CoinModel setUserNextLevelRewards(String userNextLevelRewards) {
        this.userNextLevelRewards = userNextLevelRewards;
        return this;
    }

    public CoinModel setUsersPackRedDot(String usersPackRedDot) {
        this.usersPackRedDot = usersPackRedDot;
        return this;
    }
}
