/*
 * Holds the three Gson-mapped values pkuid, pkuimg and pkuname. None of them has an initial value,
 * so each stays null when its key is missing.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class LivePkMicModel extends BaseModel {
    @SerializedName(value = "pkuid")
    private String pkuid;
    @SerializedName(value = "pkuimg")
    private String pkuimg;
    @SerializedName(value = "pkuname")
    private String pkuname;

    public String getPkuid() {
        return pkuid;
    }

    /**
     * The setters here return nothing, unlike the chainable setters of the neighbouring models.
     */
    public void setPkuid(String pkuid) {
        this.pkuid = pkuid;
    }

    public String getPkuimg() {
        return pkuimg;
    }

    public void setPkuimg(String pkuimg) {
        this.pkuimg = pkuimg;
    }

    public String getPkuname() {
        return pkuname;
    }

    public void setPkuname(String pkuname) {
        this.pkuname = pkuname;
    }
}
