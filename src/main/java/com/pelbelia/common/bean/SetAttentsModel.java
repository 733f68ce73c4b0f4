/*
 * Holds the isattent value from JSON as a string that starts empty instead of null; its setter
 * returns this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 设置关注
 */

public class SetAttentsModel extends BaseModel {
    @SerializedName("isattent")
    private String isattent="";

    public String getIsattent() {
        return isattent;
    }

    public SetAttentsModel setIsattent(String isattent) {
        this.isattent = isattent;
        return this;
    }
}
