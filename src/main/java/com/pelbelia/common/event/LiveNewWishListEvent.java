/*
 * Pairs a GiftListModel, null until set, with an int type that starts at 0; both setters return
 * this so they chain.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.GiftListModel;

public class LiveNewWishListEvent extends BaseModel {

    private GiftListModel model;
    /**
     * An event built without setType reads as type 0.
     */
    private int type =0;

    public GiftListModel getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public LiveNewWishListEvent setModel(GiftListModel model) {
        this.model = model;
        return this;
    }

    public LiveNewWishListEvent setType(int type) {
        this.type = type;
        return this;
    }
}
