/*
 * An event carrying a jump type, which is 0 unless set; the setter returns this for chaining.
 */
package com.pelbelia.main.event;

import com.pelbelia.common.bean.BaseModel;

public class AnchorSearchEvent extends BaseModel {
    private int jumpType = 0;

    public int getJumpType() {
        return jumpType;
    }

    public AnchorSearchEvent setJumpType(int jumpType) {
        this.jumpType = jumpType;
        return this;
    }
}
