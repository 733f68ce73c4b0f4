/*
 * Describes one reward with a numeric id, an image path and a display name, each mapped to a JSON
 * key. The setters return this for chaining; the id starts at 0 and the strings start null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 奖励
 */

public class RewardsModel extends BaseModel {

    @SerializedName("id")
    private int id;

    /**
     * Written with value = explicitly, unlike the id field; both forms name the JSON key the same
     * way.
     */
    @SerializedName(value = "image_path")
    private String imagePath;

    @SerializedName(value = "reward_name")
    private String rewardName;

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRewardName() {
        return rewardName;
    }

    public RewardsModel setId(int id) {
        this.id = id;
        return this;
    }

    public RewardsModel setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public RewardsModel setRewardName(String rewardName) {
        this.rewardName = rewardName;
        return this;
    }
}
