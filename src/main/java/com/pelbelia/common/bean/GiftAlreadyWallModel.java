/*
 * Holds a gift wall as a list of GiftWallModel entries together with two counts of lit gifts, with
 * setters that return this so calls can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftAlreadyWallModel extends BaseModel {

    @SerializedName("gift_wall")
    private List<GiftWallModel> giftWall;
    /**
     * Both counts are strings, so any ratio or comparison of number to total must parse them
     * first.
     */
    @SerializedName("gift_wall_lighten_number")
    private String giftWallLightenNumber;
    @SerializedName("gift_wall_lighten_total")
    private String giftWallLightenTotal;

    public List<GiftWallModel> getGiftWall() {
        return giftWall;
    }

    public String getGiftWallLightenNumber() {
        return giftWallLightenNumber;
    }

    public String getGiftWallLightenTotal() {
        return giftWallLightenTotal;
    }

    /**
     * Stores the list reference as given.
     */
    public GiftAlreadyWallModel setGiftWall(List<GiftWallModel> giftWall) {
        this.giftWall = giftWall;
        return this;
    }

    public GiftAlreadyWallModel setGiftWallLightenNumber(String giftWallLightenNumber) {
        this.giftWallLightenNumber = giftWallLightenNumber;
        return this;
    }

    public GiftAlreadyWallModel setGiftWallLightenTotal(String giftWallLightenTotal) {
        this.giftWallLightenTotal = giftWallLightenTotal;
        return this;
    }
}
