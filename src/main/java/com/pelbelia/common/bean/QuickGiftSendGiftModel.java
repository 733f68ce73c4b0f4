/*
 * Holds three integer settings for quick gift sending: a viewing-duration flag, a remaining
 * quantity and an egg flag. Each setter returns the same instance so calls can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class QuickGiftSendGiftModel extends BaseModel {

    /**
     * @if_viewing_duration_complete 观看时长是否满足（）0没有1是
     * @quick_gift_remaining_quantity 快捷赠送剩余数量
     * @if_hidden_egg 是否开启砸蛋 1开放 0不开放 --默认开放
     */

    @SerializedName("if_viewing_duration_complete")
    private int ifViewingDurationComplete;
    /**
     * A plain counter; nothing here decrements it or keeps it from going negative.
     */
    @SerializedName("quick_gift_remaining_quantity")
    private int quickGiftRemainingQuantity;
    /**
     * Starts at 1, so the egg flag reads as open unless something sets another value.
     */
    @SerializedName("if_hidden_egg")
    private int ifHiddenEgg = 1;

    public int getIfHiddenEgg() {
        return ifHiddenEgg;
    }

    public int getIfViewingDurationComplete() {
        return ifViewingDurationComplete;
    }

    public int getQuickGiftRemainingQuantity() {
        return quickGiftRemainingQuantity;
    }

    public QuickGiftSendGiftModel setIfHiddenEgg(int ifHiddenEgg) {
        this.ifHiddenEgg = ifHiddenEgg;
        return this;
    }

    public QuickGiftSendGiftModel setIfViewingDurationComplete(int ifViewingDurationComplete) {
        this.ifViewingDurationComplete = ifViewingDurationComplete;
        return this;
    }

    public QuickGiftSendGiftModel setQuickGiftRemainingQuantity(int quickGiftRemainingQuantity) {
        this.quickGiftRemainingQuantity = quickGiftRemainingQuantity;
        return this;
    }
}
