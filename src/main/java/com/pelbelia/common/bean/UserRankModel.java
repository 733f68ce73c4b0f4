/*
 * Carries two ranking lists of ContributeModel entries, read from the JSON keys list_day and
 * list_week, plus a toString that prints both. Neither list has an initial value, so each is null
 * when its key is missing.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRankModel extends BaseModel {

    @SerializedName("list_day")
    private List<ContributeModel> listDay;
    @SerializedName("list_week")
    private List<ContributeModel> listWeek;

    public List<ContributeModel> getListDay() {
        return listDay;
    }

    public List<ContributeModel> getListWeek() {
        return listWeek;
    }

    public void setListDay(List<ContributeModel> listDay) {
        this.listDay = listDay;
    }

    public void setListWeek(List<ContributeModel> listWeek) {
        this.listWeek = listWeek;
    }

    @Override
    public String toString() {
        return "UserRankModel{" +
                "listDay=" + listDay +
                ", listWeek=" + listWeek +
                '}';
    }
}
