/*
 * Holds one wish-list entry as plain fields, each tagged with a SerializedName annotation carrying a
 * snake_case key, and exposes them through getters and chainable setters. The count and progress
 * arrive as Strings, so two helper methods turn them into ints for callers. Both helpers fall back
 * to 0 whenever the string is not a plain integer.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class WishModel2 extends BaseModel {

    @SerializedName("create_time")
    private String createTime;
    @SerializedName("dtime")
    private String dtime;
    @SerializedName("gift_type")
    private int giftType;
    @SerializedName("id")
    private String id;
    @SerializedName("lid")
    private String lid;
    @SerializedName("luid")
    private String luid;
    @SerializedName("price")
    private int price;
    @SerializedName("type")
    private int type;
    @SerializedName("wishlist_icon")
    private String wishlistIcon;
    @SerializedName("wishlist_name")
    private String wishlistName;
    /**
     * Kept as a String even though price and giftType are ints; wishProgress parses it, so callers
     * needing a number should go through that method rather than parse it again.
     */
    @SerializedName("wishlist_num")
    private String wishlistNum;
    @SerializedName("wishlist_progress")
    private String wishlistProgress;

    public String getCreateTime() {
        return createTime;
    }

    public String getDtime() {
        return dtime;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    public String getLid() {
        return lid;
    }

    public String getLuid() {
        return luid;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public String getWishlistIcon() {
        return wishlistIcon;
    }

    public String getWishlistName() {
        return wishlistName;
    }

    public String getWishlistNum() {
        return wishlistNum;
    }

    public String getWishlistProgress() {
        return wishlistProgress;
    }

    /**
     * Setters return this so a record can be filled in one chained expression, e.g. new
     * WishModel2().setId(...).setPrice(...).
     */
    public WishModel2 setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public WishModel2 setDtime(String dtime) {
        this.dtime = dtime;
        return this;
    }

    public WishModel2 setGiftType(int giftType) {
        this.giftType = giftType;
        return this;
    }

    public WishModel2 setId(String id) {
        this.id = id;
        return this;
    }

    public WishModel2 setLid(String lid) {
        this.lid = lid;
        return this;
    }

    public WishModel2 setLuid(String luid) {
        this.luid = luid;
        return this;
    }

    public WishModel2 setPrice(int price) {
        this.price = price;
        return this;
    }

    public WishModel2 setType(int type) {
        this.type = type;
        return this;
    }

    public WishModel2 setWishlistIcon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
        return this;
    }

    public WishModel2 setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
        return this;
    }

    public WishModel2 setWishlistNum(String wishlistNum) {
        this.wishlistNum = wishlistNum;
        return this;
    }

    public WishModel2 setWishlistProgress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
        return this;
    }

    /**
     * Parses wishlistProgress with Integer.parseInt: "7" gives 7, while null, "", "7.5", " 7" or a
     * value past int range such as "3000000000" all throw NumberFormatException and give 0. A
     * result of 0 therefore cannot be told apart from a bad value.
     */
    public int wishCurrent() {
        try {
            return Integer.parseInt(this.wishlistProgress);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same parsing and 0 fallback as wishCurrent, but reads wishlistNum rather than
     * wishlistProgress; a caller dividing wishCurrent by this value must check for 0 first, since
     * int division by zero throws ArithmeticException.
     */
    public int wishProgress() {
        try {
            return Integer.parseInt(this.wishlistNum);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
