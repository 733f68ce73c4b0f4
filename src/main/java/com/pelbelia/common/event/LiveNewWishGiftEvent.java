/*
 * Wraps a single GiftListModel, null until setModel stores it; setModel returns this so creation
 * and filling fit in one expression.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.GiftListModel;

public class LiveNewWishGiftEvent extends BaseModel {

    private GiftListModel model;

    public GiftListModel getModel() {
        return model;
    }

    public LiveNewWishGiftEvent setModel(GiftListModel model) {
        this.model = model;
        return this;
    }
}
