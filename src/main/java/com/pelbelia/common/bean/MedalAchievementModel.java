/*
 * Holds the medal summary: how many medals are lit, how many exist in total, and the list of
 * individual medals. Both counts are kept as strings, so they need parsing before any arithmetic.
 * Every setter returns this so calls can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 所有的勋章
 */
public class MedalAchievementModel extends BaseModel {
    /**
     * 当前点亮勋章数量
     */
    @SerializedName(value = "medal_light_number")
    private String medalLightNumber;
    /**
     * 勋章总量
     */
    @SerializedName(value = "medal_total_number")
    private String medalTotalNumber;
    /**
     * 勋章信息列表
     */
    @SerializedName(value = "medal_data")
    private List<UserMedalListModel> medalData;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<UserMedalListModel> getMedalData() {
        return medalData;
    }

    public MedalAchievementModel setMedalData(List<UserMedalListModel> medalData) {
        this.medalData = medalData;
        return this;
    }

    public String getMedalLightNumber() {
        return medalLightNumber;
    }

    public MedalAchievementModel setMedalLightNumber(String medalLightNumber) {
        this.medalLightNumber = medalLightNumber;
        return this;
    }

    public String getMedalTotalNumber() {
        return medalTotalNumber;
    }

    public MedalAchievementModel setMedalTotalNumber(String medalTotalNumber) {
        this.medalTotalNumber = medalTotalNumber;
        return this;
    }
}
