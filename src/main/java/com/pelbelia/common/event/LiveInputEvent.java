/*
 * Wraps one OlineUserlistModel, null until setModel is called; setModel returns this so creation
 * and filling fit in one expression.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.OlineUserlistModel;

public class LiveInputEvent extends BaseModel {
    private OlineUserlistModel model;

    public OlineUserlistModel getModel() {
        return model;
    }

    public LiveInputEvent setModel(OlineUserlistModel model) {
        this.model = model;
        return this;
    }
}
