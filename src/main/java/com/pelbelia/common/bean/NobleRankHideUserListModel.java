/*
 * Holds four lists of string entries, each naming who is hidden on one of four rankings: in, out,
 * week and active. Every list starts empty, so a key missing from the response still leaves an
 * empty list that can be iterated. Getters return the stored list itself, so a caller that adds to
 * it changes this model. Setters return this so calls can be chained, and they may store null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NobleRankHideUserListModel extends BaseModel {
    @SerializedName("in_rank_hide")
    private List<String> inRankHide = new ArrayList<>();
    @SerializedName("out_rank_hide")
    private List<String> outRankHide = new ArrayList<>();

    @SerializedName("week_rank_hide")
    private List<String> weekRankHide = new ArrayList<>();

    @SerializedName("active_rank_hide")
    private List<String> activeRankHide = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getActiveRankHide() {
        return activeRankHide;
    }

    public List<String> getInRankHide() {
        return inRankHide;
    }

    public List<String> getOutRankHide() {
        return outRankHide;
    }

    public List<String> getWeekRankHide() {
        return weekRankHide;
    }

    public NobleRankHideUserListModel setActiveRankHide(List<String> activeRankHide) {
        this.activeRankHide = activeRankHide;
        return this;
    }

    public NobleRankHideUserListModel setInRankHide(List<String> inRankHide) {
        this.inRankHide = inRankHide;
        return this;
    }

    public NobleRankHideUserListModel setOutRankHide(List<String> outRankHide) {
        this.outRankHide = outRankHide;
        return this;
    }

    public NobleRankHideUserListModel setWeekRankHide(List<String> weekRankHide) {
        this.weekRankHide = weekRankHide;
        return this;
    }
}
