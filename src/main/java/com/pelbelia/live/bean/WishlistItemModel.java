/*
 * Wishlist entry with nine string fields bound to JSON keys through SerializedName and chainable setters.
 * The constructor fills every field with an empty string, so getters return "" rather than null
 * until a setter stores something else, and getWishlistNumP joins the progress and total into one
 * label.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class WishlistItemModel extends BaseModel {

    @SerializedName("id")
    private String id;

    @SerializedName("lid")
    private String lid;

    @SerializedName("luid")
    private String luid;

    @SerializedName("wishlist_name")
    private String wishlistName;

    @SerializedName("wishlist_icon")
    private String wishlistIcon;

    @SerializedName("wishlist_progress")
    private String wishlistProgress;

    @SerializedName("wishlist_num")
    private String wishlistNum;

    @SerializedName("dtime")
    private String dtime;

    @SerializedName("create_time")
    private String createTime;

    /**
     * Every field starts as "", ids included, so a fresh object has no null fields; passing null
     * to a setter later brings null back.
     */
    public WishlistItemModel() {
        this.id = "";
        this.lid = "";
        this.luid = "";
        this.wishlistName = "";
        this.wishlistIcon = "";
        this.wishlistProgress = "";
        this.wishlistNum = "";
        this.dtime = "";
        this.createTime = "";
    }

    public String getId() {
        return id;
    }

    public WishlistItemModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getLid() {
        return lid;
    }

    public WishlistItemModel setLid(String lid) {
        this.lid = lid;
        return this;
    }

    public String getLuid() {
        return luid;
    }

    public WishlistItemModel setLuid(String luid) {
        this.luid = luid;
        return this;
    }

    public String getWishlistName() {
        return wishlistName;
    }

    public WishlistItemModel setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
        return this;
    }

    public String getWishlistIcon() {
        return wishlistIcon;
    }

    public WishlistItemModel setWishlistIcon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
        return this;
    }

    public String getWishlistProgress() {
        return wishlistProgress;
    }

    public WishlistItemModel setWishlistProgress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
        return this;
    }

    public String getWishlistNum() {
        return wishlistNum;
    }

    public String getDtime() {
        return dtime;
    }

    public WishlistItemModel setDtime(String dtime) {
        this.dtime = dtime;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public WishlistItemModel setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Builds "progress/total" by plain concatenation: progress "3" and num "10" give "3/10", a
     * fresh object gives "/", and a null field prints as "null", as in "null/10". There is no
     * arithmetic and no check that progress stays at or below num.
     */
    public String getWishlistNumP() {
        return this.wishlistProgress + "/" + this.wishlistNum;
    }
    /**
     * Returns this like the other setters, so it can end a chain such as
     * setWishlistProgress("3").setWishlistNum("10").
     */
    public WishlistItemModel setWishlistNum(String wishlistNum) {
        this.wishlistNum = wishlistNum;
        return this;
    }
}
