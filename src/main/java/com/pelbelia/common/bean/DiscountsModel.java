/*
 * Holds one coupon: its description, discount, end time, image, name, quantity and the user's
 * coupon id, each tied to the key string in its SerializedName annotation. It also declares eight int type
 * codes from 1 to 8. Unlike the other models here, the setters return void and cannot be chained.
 * toString lists every field for logging.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class DiscountsModel extends BaseModel {

    /**
     * Consecutive int codes from 1 to 8. No field of this class stores them.
     */
    public static final int TYPE_VISCOUNT = 1;
    public static final int TYPE_MARQUIS = 2;
    public static final int TYPE_DUKE = 3;
    public static final int TYPE_KING = 4;
    public static final int TYPE_EMPEROR = 5;
    public static final int TYPE_WEEKS = 6;
    public static final int TYPE_MONTH = 7;
    public static final int TYPE_YEARS = 8;

    @SerializedName("describe")
    private String describe;//		优惠券描述	String
    @SerializedName("discount")
    private double discount;//		折扣	number
    /**
     * A long, read and written as is with no unit conversion in this class.
     */
    @SerializedName("endTime")
    private long endTime;//		截止时间	number
    @SerializedName("img")
    private String img;//		优惠券图片	String
    @SerializedName("name")
    private String name;//		优惠券名称	String
    @SerializedName("num")
    private int num;//		优惠券数量	number
    /**
     * The field is spelled userCouponID but is tied to the key "userCouponId". A rename must leave
     * the annotation string alone.
     */
    @SerializedName("userCouponId")
    private int userCouponID;//用户优惠券id

    public String getDescribe() {
        return describe;
    }

    public double getDiscount() {
        return discount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getUserCouponID() {
        return userCouponID;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUserCouponID(int userCouponID) {
        this.userCouponID = userCouponID;
    }

    @Override
    public String toString() {
        // Fields are printed starting with userCouponID rather than in declaration order, and
        // string fields are single-quoted, so null prints as 'null'.
        return "DiscountsModel{" +
                "userCouponID=" + userCouponID +
                ", num=" + num +
                ", endTime=" + endTime +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", discount=" + discount +
                ", describe='" + describe + '\'' +
                '}';
    }
}
