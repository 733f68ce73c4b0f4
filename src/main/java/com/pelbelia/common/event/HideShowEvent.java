/*
 * Holds two flags, isClose and hide, both false until set; each setter returns this so both can be
 * set in one chained expression.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class HideShowEvent extends BaseModel {
    private boolean isClose=false;
    private boolean hide=false;

    public boolean isClose() {
        return isClose;
    }

    public boolean isHide() {
        return hide;
    }

    public HideShowEvent setClose(boolean close) {
        isClose = close;
        return this;
    }

    public HideShowEvent setHide(boolean hide) {
        this.hide = hide;
        return this;
    }
}
