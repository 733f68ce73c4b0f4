/*
 * Mutable holder pairing a gift title string with an int position; both setters return this so
 * calls chain, and unset fields read as null and 0.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.BaseModel;

public class GiftTitleEvent extends BaseModel {

    public String getGiftTitle() {
        return giftTitle;
    }

    public int getmPosition() {
        return mPosition;
    }

    private String giftTitle;

    public GiftTitleEvent setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
        return this;
    }

    public GiftTitleEvent setmPosition(int mPosition) {
        this.mPosition = mPosition;
        return this;
    }

    private int mPosition;
}
