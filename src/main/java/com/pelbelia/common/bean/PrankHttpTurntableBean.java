/*
 * Holds one turntable configuration: two coin amounts, an id, an anchor id, a usage status and six
 * slot strings. hopeCoin and coin start at 1000 when the object is built with new; other numbers
 * start at 0 and strings at null. All accessors are plain gets and sets with no checks.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class PrankHttpTurntableBean extends BaseModel {

    /**
     * Both amounts are long, so values beyond the int range fit. Nothing here checks that either
     * amount is positive or relates one to the other.
     */
    @SerializedName(value = "hope_coin")
    private long hopeCoin = 1000; // 需要送出的价格 (虚拟惩罚数量)
    @SerializedName(value = "coin")
    private long coin = 1000; // 即将得到的金币数量 (预设真实中奖数量)
    /**
     * id is an int while anchor_id stays a string, so the two are never compared directly.
     */
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "anchor_id")
    private String anchor_id;
    /**
     * setStatus accepts any int, not just 0 or 1.
     */
    @SerializedName(value = "status")
    private int status; // 本期是否使用 0:未使用，1：使用中
    // ------------------------------------- 转盘礼物
    @SerializedName(value = "turntable_one")
    private String turntable1;
    /**
     * turntable1 to turntable6 map to turntable_one through turntable_six as independent strings.
     * Nothing requires all six to be set, so readers must handle null slots.
     */
    @SerializedName(value = "turntable_two")
    private String turntable2;
    @SerializedName(value = "turntable_three")
    private String turntable3;
    @SerializedName(value = "turntable_four")
    private String turntable4;
    @SerializedName(value = "turntable_five")
    private String turntable5;
    @SerializedName(value = "turntable_six")
    private String turntable6;


    public long getHopeCoin() {
        return hopeCoin;
    }

    public void setHopeCoin(long hopeCoin) {
        this.hopeCoin = hopeCoin;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Slot getters return null for any slot that was never set.
     */
    public String getTurntable1() {
        return turntable1;
    }

    public void setTurntable1(String turntable1) {
        this.turntable1 = turntable1;
    }

    public String getTurntable2() {
        return turntable2;
    }

    public void setTurntable2(String turntable2) {
        this.turntable2 = turntable2;
    }

    public String getTurntable3() {
        return turntable3;
    }

    public void setTurntable3(String turntable3) {
        this.turntable3 = turntable3;
    }

    public String getTurntable4() {
        return turntable4;
    }

    public void setTurntable4(String turntable4) {
        this.turntable4 = turntable4;
    }

    public String getTurntable5() {
        return turntable5;
    }

    public void setTurntable5(String turntable5) {
        this.turntable5 = turntable5;
    }

    public String getTurntable6() {
        return turntable6;
    }

    public void setTurntable6(String turntable6) {
        this.turntable6 = turntable6;
    }
}
