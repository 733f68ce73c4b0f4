/*
 * Wraps an image string and a list of wishlist entries; the constructor sets "" and an empty
 * ArrayList, so neither getter returns null on a fresh object.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishlistModel extends BaseModel {

    @SerializedName("img")
    private String img;

    @SerializedName("wishlist")
    private List<WishlistItemModel> wishlist;


    public WishlistModel(){
        this.img = "";
        this.wishlist = new ArrayList<>();
    }

    public String getImg() {
        return img;
    }

    public WishlistModel setImg(String img) {
        this.img = img;
        return this;
    }

    public List<WishlistItemModel> getWishlist() {
        return wishlist;
    }

    /**
     * Stores the given list reference itself, so later changes by the caller show here, and
     * passing null makes getWishlist return null.
     */
    public WishlistModel setWishlist(List<WishlistItemModel> wishlist) {
        this.wishlist = wishlist;
        return this;
    }
}
