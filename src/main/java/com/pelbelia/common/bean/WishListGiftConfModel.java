/*
 * Groups three lists of GiftListModel, read from the JSON keys giftList, guardList and nobleList,
 * with setters that return this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishListGiftConfModel extends BaseModel {
    /**
     * Each list starts empty, so a missing key leaves an empty list instead of null. The setters
     * store the given reference as is, so passing null makes the matching getter return null.
     */
    @SerializedName("giftList")
    private List<GiftListModel> giftList = new ArrayList();
    @SerializedName("guardList")
    private List<GiftListModel> guardList = new ArrayList();
    @SerializedName("nobleList")
    private List<GiftListModel> nobleList = new ArrayList();

    public List<GiftListModel> getGiftList() {
        return this.giftList;
    }

    public List<GiftListModel> getGuardList() {
        return this.guardList;
    }

    public List<GiftListModel> getNobleList() {
        return this.nobleList;
    }

    public WishListGiftConfModel setGiftList(List<GiftListModel> list) {
        this.giftList = list;
        return this;
    }

    public WishListGiftConfModel setGuardList(List<GiftListModel> list) {
        this.guardList = list;
        return this;
    }

    public WishListGiftConfModel setNobleList(List<GiftListModel> list) {
        this.nobleList = list;
        return this;
    }
}
