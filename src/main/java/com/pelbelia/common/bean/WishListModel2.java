/*
 * Like WishListModel, except that the "wishlist" key holds a JSON array of arrays of WishModel;
 * for example, [[a, b], [c]] gives two groups. Only the lowercase key is read, and with no default
 * the list is null when that key is missing.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListModel2 extends BaseModel {
    @SerializedName("img")
    private String img;
    @SerializedName("wishlist")
    private List<List<WishModel>> wishlist;

    public String getImg() {
        return this.img;
    }

    public List<List<WishModel>> getWishlist() {
        return this.wishlist;
    }

    public WishListModel2 setImg(String img) {
        this.img = img;
        return this;
    }

    public WishListModel2 setWishlist(List<List<WishModel>> list) {
        this.wishlist = list;
        return this;
    }
}
