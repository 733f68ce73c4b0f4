/*
 * Holds one wishlist entry for a live room as eight string fields, with a getter and a setter for
 * each. Every accessor carries a JSONField annotation whose name equals the snake_case key in the
 * accessor's own name, such as wishlist_icon for wishlistIcon, while the backing fields use
 * camelCase. The count and progress are kept as raw strings, so any numeric use must parse them
 * first and deal with null or non-numeric text.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveWishlistBean {
    private String id;
    private String dtime;
    private String lid;
    private String luid;
    private String wishlistIcon;
    private String wishlistNum;
    private String wishlistProgress;
    private String wishlistName;


    @JSONField(name = "dtime")
    public String getDtime() {
        return dtime;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "lid")
    public String getLid() {
        return lid;
    }

    @JSONField(name = "luid")
    public String getLuid() {
        return luid;
    }

    /**
     * The getter and setter for each key carry identical JSONField names; keep both in step when
     * renaming a key.
     */
    @JSONField(name = "wishlist_icon")
    public String getWishlist_icon() {
        return wishlistIcon;
    }

    @JSONField(name = "wishlist_name")
    public String getWishlist_name() {
        return wishlistName;
    }

    /**
     * Returns whatever string was last set, or null if none was.
     */
    @JSONField(name = "wishlist_num")
    public String getWishlist_num() {
        return wishlistNum;
    }

    @JSONField(name = "wishlist_progress")
    public String getWishlist_progress() {
        return wishlistProgress;
    }

    @JSONField(name = "dtime")
    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "lid")
    public void setLid(String lid) {
        this.lid = lid;
    }

    @JSONField(name = "luid")
    public void setLuid(String luid) {
        this.luid = luid;
    }

    @JSONField(name = "wishlist_icon")
    public void setWishlist_icon(String wishlistIcon) {
        this.wishlistIcon = wishlistIcon;
    }

    @JSONField(name = "wishlist_name")
    public void setWishlist_name(String wishlistName) {
        this.wishlistName = wishlistName;
    }

    @JSONField(name = "wishlist_num")
    public void setWishlist_num(String wishlistNum) {
        this.wishlistNum = wishlistNum;
    }

    @JSONField(name = "wishlist_progress")
    public void setWishlist_progress(String wishlistProgress) {
        this.wishlistProgress = wishlistProgress;
    }
}
