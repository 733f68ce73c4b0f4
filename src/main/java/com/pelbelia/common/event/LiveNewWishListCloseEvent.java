/*
 * Carries four flags, dayWish, zhouXin, lunarWish and seasonalWish, all false by default. A sender
 * sets the ones that apply by chaining setters, each of which returns this.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class LiveNewWishListCloseEvent extends BaseModel {

    /**
     * Nothing links the four flags: none, some or all may be true at once.
     */
    private boolean dayWish =false;
    private boolean zhouXin=false;
    private boolean lunarWish=false;
    private boolean seasonalWish =false;

    public boolean isDayWish() {
        return dayWish;
    }

    public boolean isLunarWish() {
        return lunarWish;
    }

    public boolean isSeasonalWish() {
        return seasonalWish;
    }

    public boolean isZhouXin() {
        return zhouXin;
    }

    public LiveNewWishListCloseEvent setDayWish(boolean dayWish) {
        this.dayWish = dayWish;
        return this;
    }

    public LiveNewWishListCloseEvent setLunarWish(boolean lunarWish) {
        this.lunarWish = lunarWish;
        return this;
    }

    public LiveNewWishListCloseEvent setSeasonalWish(boolean seasonalWish) {
        this.seasonalWish = seasonalWish;
        return this;
    }

    public LiveNewWishListCloseEvent setZhouXin(boolean zhouXin) {
        this.zhouXin = zhouXin;
        return this;
    }
}
