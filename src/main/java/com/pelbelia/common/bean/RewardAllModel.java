/*
 * Holds a reward's experience and gold values as strings read from the "experience" and "gold"
 * keys; both setters return this so they can be chained.
 */
package com.pelbelia.common.bean;

import j6.JsonField;

/**
 * 全部奖励
 */

public class RewardAllModel extends BaseModel {

    @JsonField("experience")
    private String experience;

    @JsonField("gold")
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
