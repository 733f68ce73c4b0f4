/*
 * Holds the result of an upgrade check: the reached level as a String and a list of RewardsModel
 * rewards, both set through setters that return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckUpgradesModel extends BaseModel {

    @SerializedName("level")
    private String level;
    @SerializedName("rewards")
    private List<RewardsModel> rewards;

    public String getLevel() {
        return level;
    }

    public List<RewardsModel> getRewards() {
        return rewards;
    }

    public CheckUpgradesModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public CheckUpgradesModel setRewards(List<RewardsModel> rewards) {
        this.rewards = rewards;
        return this;
    }
}
