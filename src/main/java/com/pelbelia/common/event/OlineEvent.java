/*
 * Wraps one OlineUserlistModel, the same shape as LiveInputEvent; it is null until setModel, which
 * returns this.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.OlineUserlistModel;

public class OlineEvent extends BaseModel {
    private OlineUserlistModel model;

    public OlineUserlistModel getModel() {
        return model;
    }

    public OlineEvent setModel(OlineUserlistModel model) {
        this.model = model;
        return this;
    }
}
