/*
 * Carries one flag, false by default, set through a setter that returns the instance for chaining.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class CompleteInformationEvent extends BaseModel {
    private boolean completeInformation = false;

    public boolean isCompleteInformation() {
        return completeInformation;
    }

    public CompleteInformationEvent setCompleteInformation(boolean completeInformation) {
        this.completeInformation = completeInformation;
        return this;
    }
}
