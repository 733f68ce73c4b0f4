/*
 * Pairs an image string with a list of WishModel entries read through Gson.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishListModel extends BaseModel {
    @SerializedName("img")
    private String img;
    /**
     * Gson reads this list from either "wishList" or "wishlist" and writes it back as "wishList".
     * It starts empty, so a missing key leaves an empty list.
     */
    @SerializedName(alternate = {"wishlist"}, value = "wishList")
    private List<WishModel> wishList = new ArrayList();

    public String getImg() {
        return this.img;
    }

    public List<WishModel> getWishList() {
        return this.wishList;
    }

    public WishListModel setImg(String img) {
        this.img = img;
        return this;
    }

    public WishListModel setWishList(List<WishModel> list) {
        this.wishList = list;
        return this;
    }
}
