/*
 * Carries one success flag that is false until setUpDataSuccess sets it. The setter returns the
 * instance.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class DataUserInfoEvent extends BaseModel {

    private boolean upDataSuccess = false;

    public boolean isUpDataSuccess() {
        return upDataSuccess;
    }

    public DataUserInfoEvent setUpDataSuccess(boolean upDataSuccess) {
        this.upDataSuccess = upDataSuccess;
        return this;
    }
}
