/*
 * Holds one gift list entry of five string properties mapped by SerializedName field annotations, with
 * chaining setters and a toString that prints every field.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GiftListModel extends BaseModel {

    @SerializedName("gift_type")
    private String giftType;
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;

    public String getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public GiftListModel setGiftType(String giftType) {
        this.giftType = giftType;
        return this;
    }

    public GiftListModel setId(String id) {
        this.id = id;
        return this;
    }

    public GiftListModel setImg(String img) {
        this.img = img;
        return this;
    }

    public GiftListModel setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Price is kept as a string; callers that sum or compare prices must parse it.
     */
    public GiftListModel setPrice(String price) {
        this.price = price;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in the order name, price, img, id, giftType, and an unset field prints as
        // null: with only name "Rose" and price "10" set, the result is GiftListModel{name='Rose',
        // price='10', img='null', id='null', giftType='null'}.
        return "GiftListModel{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", img='" + img + '\'' +
                ", id='" + id + '\'' +
                ", giftType='" + giftType + '\'' +
                '}';
    }
}
