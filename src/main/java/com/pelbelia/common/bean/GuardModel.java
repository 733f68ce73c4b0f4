/*
 * Holds an end time, a guard type and a type, all as strings, with setters that return this for
 * chaining. guard_type and type are separate keys, so setting one leaves the other unchanged.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GuardModel extends BaseModel {

    @SerializedName("endtime")
    private String endtime;
    @SerializedName("guard_type")
    private String guardType;
    @SerializedName("type")
    private String type;

    public String getEndtime() {
        return endtime;
    }

    public GuardModel setEndtime(String endtime) {
        this.endtime = endtime;
        return this;
    }

    public String getGuardType() {
        return guardType;
    }

    public GuardModel setGuardType(String guardType) {
        this.guardType = guardType;
        return this;
    }

    public String getType() {
        return type;
    }

    public GuardModel setType(String type) {
        this.type = type;
        return this;
    }
}
