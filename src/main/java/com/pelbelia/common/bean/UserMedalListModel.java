/*
 * Holds one medal group read from JSON through Gson. It pairs the group's two display images,
 * name, description and status with dressInfo, the list of UserMedalModel items in the group. Each
 * field is bound by its @SerializedName key. Every setter returns this, so values can be chained,
 * as in setDressName(n).setDressStatus(s).
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserMedalListModel extends BaseModel {
    @SerializedName("display_src")
    private String displaySrc;
    @SerializedName("display_src_second")
    private String displaySrcSecond;
    @SerializedName("dress_description")
    private String dressDescription;
    /**
     * Starts as an empty ArrayList, so when the key is absent Gson leaves it empty and callers can
     * iterate without a null check. An explicit JSON null or setDressInfo(null) still stores null.
     */
    @SerializedName("dress_info")
    private List<UserMedalModel> dressInfo = new ArrayList<>();
    @SerializedName("dress_name")
    private String dressName;
    @SerializedName("dress_status")
    private String dressStatus;

    public String getDisplaySrc() {
        return this.displaySrc;
    }

    public String getDisplaySrcSecond() {
        return this.displaySrcSecond;
    }

    public String getDressDescription() {
        return this.dressDescription;
    }

    public List<UserMedalModel> getDressInfo() {
        return this.dressInfo;
    }

    public String getDressName() {
        return this.dressName;
    }

    public String getDressStatus() {
        return this.dressStatus;
    }

    public UserMedalListModel setDisplaySrc(String displaySrc) {
        this.displaySrc = displaySrc;
        return this;
    }

    public UserMedalListModel setDisplaySrcSecond(String displaySrcSecond) {
        this.displaySrcSecond = displaySrcSecond;
        return this;
    }

    public UserMedalListModel setDressDescription(String dressDescription) {
        this.dressDescription = dressDescription;
        return this;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getDressInfo.
     */
    public UserMedalListModel setDressInfo(List<UserMedalModel> list) {
        this.dressInfo = list;
        return this;
    }

    public UserMedalListModel setDressName(String dressName) {
        this.dressName = dressName;
        return this;
    }

    public UserMedalListModel setDressStatus(String dressStatus) {
        this.dressStatus = dressStatus;
        return this;
    }
}
