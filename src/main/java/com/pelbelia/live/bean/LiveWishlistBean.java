/*
 * Holds one wishlist entry for a live room as eight string fields, with a getter and a setter for
 * each. Every accessor carries a b_2 annotation whose name equals the snake_case key in the
 * accessor's own name, such as wishlist_icon for wishlistIcon, while the backing fields use
 * camelCase. The count and progress are kept as raw strings, so any numeric use must parse them
 * first and deal with null or non-numeric text.
 */
package com.pelbelia.live.bean;

import e1.b_2;

public class LiveWishlistBean {
    private String id;
    private String dtime;
    private String lid;
    private String luid;
    private String wishlistIcon;
    private String wishlistNum;
    private String wishlistProgress;
    private String wishlistName;


    @b_2(name = "dtime")
    public String getDtime() {
        return dtime;
    }

    @b_2(name = "id")
    public String getId() {
        return id;
    }

    @b_2(name = "lid")
    public String getLid() {
        return lid;
    }

    @b_2(name = "luid")
    public String getLuid() {
        return luid;
    }

    /**
     * The getter and setter for each key carry identical b_2 names; keep both in step when
     * renaming a key.
     */
    @b_2(name = "wishlist_icon")
    public String getWishlist_icon() {
        return wishlistIcon;
    }

    @b_2(name = "wishlist_name")
    public String getWishlist_name() {
        return wishlistName;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    @b_2(name = "wishlist_num")
    public String getWishlist_num() {
        return wishlistNum;
    }

    @b_2(name = "wishlist_progress")
    public String getWishlist_progress() {
        return wishlistProgress;
    }

    @b_2(name = "dtime")
    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    @b_2(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @b_2(name = "lid")
    public void setLid(String lid) {
        this.lid = lid;
    }

    @b_2(name = "luid")
    public void setLuid(String luid) {
        this.luid = luid;
    }

    @b_2(name = "wishlist_icon")
    public void setWishlist_icon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
    }

    @b_2(name = "wishlist_name")
    public void setWishlist_name(String wishlistName) {
        this.wishlistName = wishlistName;
    }

    @b_2(name = "wishlist_num")
    public void setWishlist_num(String wishlistNum) {
        this.wishlistNum = wishlistNum;
    }

    @b_2(name = "wishlist_progress")
    public void setWishlist_progress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
    }
}
