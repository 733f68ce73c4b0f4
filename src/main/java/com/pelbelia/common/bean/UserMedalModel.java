/*
 * Describes a single medal item bound from JSON by Gson keys: its image, name, description,
 * status, sort value, id and users_dress_id. It also implements BaseBannerInfo, and both banner accessors
 * required by BaseBannerInfo return null here. Most setters return this for chaining, but setUse_status
 * returns nothing.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class UserMedalModel extends BaseModel implements BaseBannerInfo {
    @SerializedName("display_src")
    private String displaySrc;
    @SerializedName("dress_description")
    private String dressDescription;
    @SerializedName("dress_name")
    private String dressName;
    @SerializedName("dress_status")
    private String dressStatus;
    @SerializedName("id")
    private String id;
    @SerializedName("sort")
    private String sort;
    /**
     * Each field keeps the JSON key spelling, and getUseStatus and getUsersDressId read them.
     * Every value here, sort and id included, is a string, so ordering by sort needs a parse
     * first; as text, "10" sorts before "9".
     */
    @SerializedName("use_status")
    private String use_status;
    @SerializedName("users_dress_id")
    private String users_dress_id;

    public String getDisplaySrc() {
        return this.displaySrc;
    }

    public String getDressDescription() {
        return this.dressDescription;
    }

    public String getDressName() {
        return this.dressName;
    }

    public String getDressStatus() {
        return this.dressStatus;
    }

    public String getId() {
        return this.id;
    }

    public String getSort() {
        return this.sort;
    }

    public String getUseStatus() {
        return this.use_status;
    }

    public String getUsersDressId() {
        return this.users_dress_id;
    }

    public UserMedalModel setDisplaySrc(String displaySrc) {
        this.displaySrc = displaySrc;
        return this;
    }

    public UserMedalModel setDressDescription(String dressDescription) {
        this.dressDescription = dressDescription;
        return this;
    }

    public UserMedalModel setDressName(String dressName) {
        this.dressName = dressName;
        return this;
    }

    public UserMedalModel setDressStatus(String dressStatus) {
        this.dressStatus = dressStatus;
        return this;
    }

    public UserMedalModel setId(String id) {
        this.id = id;
        return this;
    }

    public UserMedalModel setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }

    /**
     * Always returns null, so code using this item through BaseBannerInfo gets no title text.
     */
    @Override
    public String getXBannerTitle() {
        return null;
    }

    public Object getXBannerUrl() {
        return null;
    }
}
