/*
 * Carries one count held as a String, null until setmCount sets it. The setter returns the
 * instance.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class GiftNumberEvent extends BaseModel {
    private String mCount;

    public String getmCount() {
        return mCount;
    }

    public GiftNumberEvent setmCount(String mCount) {
        this.mCount = mCount;
        return this;
    }
}
