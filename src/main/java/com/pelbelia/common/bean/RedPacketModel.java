/*
 * Carries a red packet's display state from JSON: a show value, a countdown, packet count,
 * quantity, remaining count and a condition code. All values are ints except the id, and every
 * setter returns this so an instance can be built in one chained expression.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 红包信息
 */

public class RedPacketModel extends BaseModel {

    @SerializedName("conditions")
    private int conditions;
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("is_show")
    private int isShow;
    @SerializedName("red_packet_count")
    private int redPacketCount;
    /**
     * The only non-int field, kept as a String; it has no initializer, so it is null until set,
     * while the ints start at zero.
     */
    @SerializedName("red_packet_id")
    private String redPacketId;
    @SerializedName("red_packet_quantity")
    private int redPacketQuantity;
    /**
     * Stays 0 until set, which looks the same as a real remaining count of zero.
     */
    @SerializedName("red_packet_remain")
    private int redPacketRemain;

    public int getConditions() {
        return conditions;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public int getRedPacketQuantity() {
        return redPacketQuantity;
    }

    public int getRedPacketRemain() {
        return redPacketRemain;
    }

    public RedPacketModel setConditions(int conditions) {
        this.conditions = conditions;
        return this;
    }

    public RedPacketModel setCountdown(int countdown) {
        this.countdown = countdown;
        return this;
    }

    public RedPacketModel setIsShow(int isShow) {
        this.isShow = isShow;
        return this;
    }

    public RedPacketModel setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
        return this;
    }

    public RedPacketModel setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
        return this;
    }

    public RedPacketModel setRedPacketQuantity(int redPacketQuantity) {
        this.redPacketQuantity = redPacketQuantity;
        return this;
    }

    public RedPacketModel setRedPacketRemain(int redPacketRemain) {
        this.redPacketRemain = redPacketRemain;
        return this;
    }
}
