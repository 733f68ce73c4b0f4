/*
 * Pairs a numeric guard type with two text labels, read from the "cn" and "en" keys. guardType is
 * a primitive int, so when the key is missing it reads as 0 rather than null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class NewGuardLevelModel extends BaseModel{
    @SerializedName("guard_type")
    private int guardType;
    @SerializedName("cn")
    private String cn;
    @SerializedName("en")
    private String en;

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }
}
