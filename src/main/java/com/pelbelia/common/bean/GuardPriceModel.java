/*
 * Describes one guard price option: a key, original, discounted and coupon prices, discount
 * labels, an opening time and a coupon id. All prices are strings, so any comparison or sum needs
 * parsing by the caller.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GuardPriceModel extends BaseModel {

    /**
     * priceKey is the only numeric field, and it reads 0 until set.
     */
    @SerializedName("price_key")
    private int priceKey;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("discount")
    private String discount;
    /**
     * discount and discountPrice are stored separately, and nothing derives either one from
     * originalPrice.
     */
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("opening_time")
    private String openingTime;

    /**
     * The four coupon fields have getters but no setters, so outside this class they can be read
     * but never assigned through its methods.
     */
    @SerializedName("coupon_discount_price")
    private String couponDiscountPrice;
    @SerializedName("coupon_discount")
    private String couponDiscount;
    @SerializedName("coupon_discount_en")
    private String couponDiscountEn;
    @SerializedName("coupon_id")
    private String couponId;

    public String getCouponDiscountPrice() {
        return couponDiscountPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponDiscountEn() {
        return couponDiscountEn;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getPriceKey() {
        return priceKey;
    }

    public GuardPriceModel setPriceKey(int priceKey) {
        this.priceKey = priceKey;
        return this;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public GuardPriceModel setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public String getDiscount() {
        return discount;
    }

    public GuardPriceModel setDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public GuardPriceModel setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public GuardPriceModel setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
        return this;
    }
}
