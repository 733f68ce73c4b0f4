/*
 * Wraps a GiftWallModel together with two boolean flags, csb and unlit. All three are set through
 * setters that return the same instance.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.GiftWallModel;

public class GiftWallItemEvent extends BaseModel {
    private boolean csb;
    private boolean unlit;

    /**
     * Null until setGiftWallModel is called. The reference is stored without copying, so later
     * changes to that model are seen through this event.
     */
    private GiftWallModel giftWallModel;

    public GiftWallModel getGiftWallModel() {
        return giftWallModel;
    }

    public boolean isCsb() {
        return csb;
    }

    public boolean isUnlit() {
        return unlit;
    }

    public GiftWallItemEvent setCsb(boolean csb) {
        this.csb = csb;
        return this;
    }

    public GiftWallItemEvent setGiftWallModel(GiftWallModel giftWallModel) {
        this.giftWallModel = giftWallModel;
        return this;
    }

    public GiftWallItemEvent setUnlit(boolean unlit) {
        this.unlit = unlit;
        return this;
    }
}
