/*
 * Holds one gift quantity option with its display colour and id, all as strings mapped by SerializedName
 * field annotations, with setters that return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GiftQuantityModel extends BaseModel {

    @SerializedName("font_colour")
    private String fontColour;
    /**
     * The quantity is text; any arithmetic on it needs parsing first, and an unset value reads
     * null.
     */
    @SerializedName("gift_quantity")
    private String giftQuantity;
    @SerializedName("id")
    private String id;

    public String getFontColour() {
        return fontColour;
    }

    public String getGiftQuantity() {
        return giftQuantity;
    }

    public String getId() {
        return id;
    }

    public GiftQuantityModel setFontColour(String fontColour) {
        this.fontColour = fontColour;
        return this;
    }

    public GiftQuantityModel setGiftQuantity(String giftQuantity) {
        this.giftQuantity = giftQuantity;
        return this;
    }

    public GiftQuantityModel setId(String id) {
        this.id = id;
        return this;
    }
}
