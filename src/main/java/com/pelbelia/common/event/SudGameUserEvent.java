/*
 * Wraps a single SudGameUserModel reference, which is null until setSudGameUserModel stores it.
 * The setter returns this, and the getter returns the same reference with no copy.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.SudGameUserModel;

public class SudGameUserEvent extends BaseModel {

    private SudGameUserModel sudGameUserModel;


    public SudGameUserModel getSudGameUserModel() {
        return sudGameUserModel;
    }

    public SudGameUserEvent setSudGameUserModel(SudGameUserModel sudGameUserModel) {
        this.sudGameUserModel = sudGameUserModel;
        return this;
    }
}
