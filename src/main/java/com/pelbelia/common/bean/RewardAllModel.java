/*
 * Holds a reward's experience and gold values as strings read from the "experience" and "gold"
 * keys; both setters return this so they can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 全部奖励
 */

public class RewardAllModel extends BaseModel {

    @SerializedName("experience")
    private String experience;

    @SerializedName("gold")
    private String gold;

    public String getExperience() {
        return experience;
    }

    public String getGold() {
        return gold;
    }

    public RewardAllModel setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    public RewardAllModel setGold(String gold) {
        this.gold = gold;
        return this;
    }
}
