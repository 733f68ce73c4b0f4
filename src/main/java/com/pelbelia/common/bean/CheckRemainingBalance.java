/*
 * Holds the reply to a balance check: the remaining golden bean balance, a status code and a
 * deduct money key.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class CheckRemainingBalance extends BaseModel {

    /* 金豆余额 */
    @SerializedName(value = "golden_bean_remaining_balance")
    private int goldenBeanRemainingBalance;
    /* 状态码 */
    @SerializedName(value = "status")
    private int status;
    /**
     * setDeductMoneyKey and setStatus return this for chaining, but setGoldenBeanRemainingBalance
     * returns void, so that setter cannot be chained.
     */
    @SerializedName(value = "deduct_money_key")
    private String deductMoneyKey;

    public String getDeductMoneyKey() {
        return deductMoneyKey;
    }

    public int getGoldenBeanRemainingBalance() {
        return goldenBeanRemainingBalance;
    }

    public int getStatus() {
        return status;
    }

    public CheckRemainingBalance setDeductMoneyKey(String deductMoneyKey) {
        this.deductMoneyKey = deductMoneyKey;
        return this;
    }

    public void setGoldenBeanRemainingBalance(int goldenBeanRemainingBalance) {
        this.goldenBeanRemainingBalance = goldenBeanRemainingBalance;
    }

    public CheckRemainingBalance setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Prints all three fields, with an unset key shown as 'null'.
        return "CheckRemainingBalance{" +
                "goldenBeanRemainingBalance=" + goldenBeanRemainingBalance +
                ", status=" + status +
                ", deductMoneyKey='" + deductMoneyKey + '\'' +
                '}';
    }
}
