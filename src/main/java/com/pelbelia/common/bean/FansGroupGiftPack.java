/*
 * A mutable bean for one pack entry with an int id and quantity plus string end time, name, price
 * and icon, each tagged with a SerializedName key. Setters return void, and toString prints the string fields
 * inside single quotes.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 粉丝团礼包
 */
public class FansGroupGiftPack extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("quantity")
    private int quantity;
    /**
     * Held as raw text; this class performs no parsing or format check on it.
     */
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("giftname")
    private String giftName; // 礼物名称
    /**
     * The unit price is a String while quantity is an int, so a total needs needCoin parsed first,
     * e.g. "20" with quantity 3 gives 60.
     */
    @SerializedName("needcoin")
    private String needCoin; // 礼物单价
    /**
     * The field icon is keyed gifticon; getIcon and setIcon follow the field name.
     */
    @SerializedName("gifticon")
    private String icon; // 礼物icon

    public String getEndTime() {
        return endTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getNeedCoin() {
        return needCoin;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedCoin(String needCoin) {
        this.needCoin = needCoin;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "FansGroupGiftPack{" +
            "id=" + id +
            ", quantity=" + quantity +
            ", endTime='" + endTime + '\'' +
            ", giftName='" + giftName + '\'' +
            ", needCoin='" + needCoin + '\'' +
            ", icon='" + icon + '\'' +
            '}';
    }
}
