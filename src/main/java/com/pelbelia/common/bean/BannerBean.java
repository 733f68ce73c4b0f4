/*
 * Holds one banner or entry tile: image, link, entry url, show type, type, name, activity id, a
 * local icon resource, wishlist values, a StarChallengeStatusModel and an untyped data object.
 * Several values have two setters, an annotated void one and a chaining setm one. Both write the
 * same field, so either path changes what the getters return. Unlike the other beans here it does
 * not extend BaseModel. toString lists every field except data.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class BannerBean {

    /**
     * isStart defaults to false and activityId to 0, while the string fields start null.
     */
    private boolean isStart = false;
    private String mImageUrl;
    private String mLink;
    private String show_type;
    private String mIntoUrl;
    private int type;
    private String name;

    private int activityId = 0;

    /**
     * getmIconRes and getIconRes both read this field, and it is 0 when no resource was set.
     */
    private int mIconRes;
    //愿望图标
    @SerializedName("wishlist_icon")
    private String wishlistIcon;
    //愿望值，心的数量
    @SerializedName("wishlist_num")
    private String wishlistNum;
    //愿望进度，百分比整数
    @SerializedName("wishlist_progress")
    private String wishlistProgress;
    //愿望名称，如：标签
    @SerializedName("wishlist_name")
    private String wishlistName;

    private StarChallengeStatusModel model;

    /**
     * Typed as Object, so callers must cast it back to whatever they stored. It is left out of
     * toString.
     */
    private Object data;
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public StarChallengeStatusModel getModel() {
        return model;
    }

    /**
     * Returns this, so new BannerBean().setModel(m).setStart(true) sets both values on one
     * instance.
     */
    public BannerBean setModel(StarChallengeStatusModel model) {
        this.model = model;
        return this;
    }

    public String getWishlistIcon() {
        return wishlistIcon;
    }

    public BannerBean setWishlistIcon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
        return this;
    }

    public String getWishlistNum() {
        return wishlistNum;
    }

    public BannerBean setWishlistNum(String wishlistNum) {
        this.wishlistNum = wishlistNum;
        return this;
    }

    public String getWishlistProgress() {
        return wishlistProgress;
    }

    public BannerBean setWishlistProgress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
        return this;
    }

    public String getWishlistName() {
        return wishlistName;
    }

    public BannerBean setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
        return this;
    }

    public BannerBean() {
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public int getmIconRes() {
        return mIconRes;
    }

    public BannerBean setmIconRes(int mIconRes) {
        this.mIconRes = mIconRes;
        return this;
    }

    public boolean isStart() {
        return isStart;
    }

    public BannerBean setStart(boolean start) {
        isStart = start;
        return this;
    }

    /**
     * activityId is an int, so it can never be null; a banner without an id reports 0.
     */
    @JSONField(name = "active_id")
    public int getActivityId() {
        return activityId;
    }

    @JSONField(name = "active_id")
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * getmIntoUrl and setmIntoUrl are the only accessors for mIntoUrl; there is no chaining setter
     * for it.
     */
    @JSONField(name = "href")
    public String getmIntoUrl() {
        return mIntoUrl;
    }

    @JSONField(name = "href")
    public void setmIntoUrl(String mIntoUrl) {
        this.mIntoUrl = mIntoUrl;
    }

    public int getIconRes() {
        return mIconRes;
    }

    @JSONField(name = "slide_pic")
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * setImageUrl and setmImageUrl both assign mImageUrl; only setmImageUrl returns this for
     * chaining.
     */
    @JSONField(name = "slide_pic")
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public BannerBean setmImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    @JSONField(name = "slide_url")
    public String getLink() {
        return mLink;
    }

    public BannerBean setmLink(String link) {
        mLink = link;
        return this;
    }

    /**
     * Writes the same field as setmLink, so whichever is called last wins.
     */
    @JSONField(name = "slide_url")
    public void setLink(String link) {
        mLink = link;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Uses model's own toString when model is non-null and prints null otherwise. String
        // fields appear in single quotes, so an unset name prints as name='null'.
        return "BannerBean{" +
                "isStart=" + isStart +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mLink='" + mLink + '\'' +
                ", show_type='" + show_type + '\'' +
                ", mIntoUrl='" + mIntoUrl + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", activityId=" + activityId +
                ", mIconRes=" + mIconRes +
                ", wishlistIcon='" + wishlistIcon + '\'' +
                ", wishlistNum='" + wishlistNum + '\'' +
                ", wishlistProgress='" + wishlistProgress + '\'' +
                ", wishlistName='" + wishlistName + '\'' +
                ", model=" + model +
                '}';
    }
}
