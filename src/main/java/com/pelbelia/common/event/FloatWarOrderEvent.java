/*
 * Carries one boolean that starts false, read by isFloatWarOrder and set through a setter that can
 * be chained.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class FloatWarOrderEvent extends BaseModel {

    private boolean floatWarOrder;

    public boolean isFloatWarOrder() {
        return floatWarOrder;
    }

    public FloatWarOrderEvent setFloatWarOrder(boolean floatWarOrder) {
        this.floatWarOrder = floatWarOrder;
        return this;
    }
}
