/*
 * Carries two live-room setting switches, the AI state and the wish list, each kept as a string
 * flag, and turns each into a boolean. The setters return this so they can be chained.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间设置状态信息
 */
public class LiveStetUpStatusModel extends BaseModel {
    /**
     * ai状态
     */
    @SerializedName(value = "ai_state")
    private String aiState;
    /**
     * wishList
     */
    @SerializedName(value = "wishList")
    private String wishList;

    public String getAiState() {
        return aiState;
    }

    /**
     * ai状态是否打开
     */
    public boolean getAiStateState() {
        // Only the exact string 1 counts as on. Null, empty or any other text, such as true or 01,
        // reads as off, and TextUtils.equals handles null without throwing.
        return TextUtils.equals(aiState, "1");
    }

    public String getWishList() {
        return wishList;
    }

    /**
     * wish是否打开
     */
    public boolean getWishListState() {
        // Same rule as the AI flag: only the exact string 1 is on.
        return TextUtils.equals(wishList, "1");
    }

    public LiveStetUpStatusModel setAiState(String aiState) {
        this.aiState = aiState;
        return this;
    }

    public LiveStetUpStatusModel setWishList(String wishList) {
        this.wishList = wishList;
        return this;
    }
}
