/*
 * Describes one wish entry bound from JSON: its ids, time fields, gift type, price, type, icon,
 * name, wishlist_num and wishlist_progress. Setters return this for chaining. wishCurrent and
 * wishProgress turn the two count strings into ints, falling back to 0.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishModel extends BaseModel {
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("dtime")
    private String dtime;
    @SerializedName("gift_type")
    private int giftType;
    @SerializedName("id")
    private String id;
    @Expose(serialize = false)
    private int isShow = -1;
    @SerializedName("lid")
    private String lid;
    @SerializedName("luid")
    private String luid;
    /**
     * price, type and giftType are ints, so a missing key leaves 0, and Gson throws on a
     * non-numeric JSON value for them.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("type")
    private int type;
    @SerializedName("wishlist_icon")
    private String wishlistIcon;
    @SerializedName("wishlist_name")
    private String wishlistName;
    @SerializedName("wishlist_num")
    private String wishlistNum;
    @SerializedName("wishlist_progress")
    private String wishlistProgress;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDtime() {
        return this.dtime;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public String getId() {
        return this.id;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public String getLid() {
        return this.lid;
    }

    public String getLuid() {
        return this.luid;
    }

    public int getPrice() {
        return this.price;
    }

    public int getType() {
        return this.type;
    }

    public String getWishlistIcon() {
        return this.wishlistIcon;
    }

    public String getWishlistName() {
        return this.wishlistName;
    }

    public String getWishlistNum() {
        return this.wishlistNum;
    }

    public String getWishlistProgress() {
        return this.wishlistProgress;
    }

    public WishModel setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public WishModel setDtime(String dtime) {
        this.dtime = dtime;
        return this;
    }

    public WishModel setGiftType(int giftType) {
        this.giftType = giftType;
        return this;
    }

    public WishModel setId(String id) {
        this.id = id;
        return this;
    }

    public WishModel setIsShow(int isShow) {
        this.isShow = isShow;
        return this;
    }

    public WishModel setLid(String lid) {
        this.lid = lid;
        return this;
    }

    public WishModel setLuid(String luid) {
        this.luid = luid;
        return this;
    }

    public WishModel setPrice(int price) {
        this.price = price;
        return this;
    }

    public WishModel setType(int type) {
        this.type = type;
        return this;
    }

    public WishModel setWishlistIcon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
        return this;
    }

    public WishModel setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
        return this;
    }

    public WishModel setWishlistNum(String wishlistNum) {
        this.wishlistNum = wishlistNum;
        return this;
    }

    public WishModel setWishlistProgress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
        return this;
    }

    /**
     * Parses wishlist_progress. "12" gives 12 and "-3" gives -3. Null, empty, decimals like "3.5"
     * and values beyond int range all throw NumberFormatException, which is caught here, so they
     * come back as 0.
     */
    public int wishCurrent() {
        try {
            return Integer.parseInt(this.wishlistProgress);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    /**
     * Parses wishlist_num the same way: "20" gives 20 and "abc" gives 0. A caller dividing
     * wishCurrent by this result has to guard against 0.
     */
    public int wishProgress() {
        try {
            return Integer.parseInt(this.wishlistNum);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }
}
