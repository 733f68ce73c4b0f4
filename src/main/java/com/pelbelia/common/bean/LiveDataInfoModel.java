/*
 * Carries live statistics parsed by Gson. Each field is tied by @SerializedName to a snake_case
 * JSON key, so the Java names can change freely but the annotation strings must keep matching the
 * server reply.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class LiveDataInfoModel extends BaseModel {
    /**
     * Every count here, coins and gold included, is kept as a String, so callers get the server
     * text unchanged and must parse it before any arithmetic; a key missing from the reply leaves
     * its field null.
     */
    @SerializedName("total_coin")
    private String totalCoin;
    @SerializedName("total_gold")
    private String totalGold;
    @SerializedName("accept_num")
    private String acceptNum;
    @SerializedName("enter_num")
    private String enterNum;
    @SerializedName("attention_num")
    private String attentionNum;
    /**
     * The rate fields are strings too, stored beside their matching counts; no formatting or
     * percent handling happens in this class.
     */
    @SerializedName("attention_num_rate")
    private String attentionNumRate;
    @SerializedName("fan_group_num")
    private String fanGroupNum;
    @SerializedName("fan_group_num_rate")
    private String fanGroupNumRate;

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    public String getAcceptNum() {
        return acceptNum;
    }

    public void setAcceptNum(String acceptNum) {
        this.acceptNum = acceptNum;
    }

    public String getEnterNum() {
        return enterNum;
    }

    public void setEnterNum(String enterNum) {
        this.enterNum = enterNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getAttentionNumRate() {
        return attentionNumRate;
    }

    public void setAttentionNumRate(String attentionNumRate) {
        this.attentionNumRate = attentionNumRate;
    }

    public String getFanGroupNum() {
        return fanGroupNum;
    }

    public void setFanGroupNum(String fanGroupNum) {
        this.fanGroupNum = fanGroupNum;
    }

    public String getFanGroupNumRate() {
        return fanGroupNumRate;
    }

    public void setFanGroupNumRate(String fanGroupNumRate) {
        this.fanGroupNumRate = fanGroupNumRate;
    }
}
