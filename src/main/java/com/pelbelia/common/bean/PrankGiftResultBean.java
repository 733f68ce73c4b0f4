/*
 * Holds a status string, a prank type string and a list of PrankGiftBean entries with plain
 * accessors. Unlike the other beans here, its fields carry no @SerializedName keys.
 */
package com.pelbelia.common.bean;

import java.util.List;

public class PrankGiftResultBean extends BaseModel {

    private String status;
    private String prank_type;
    private List<PrankGiftBean> prank_list;

    public String getStatus() {
        return status;
    }

    public String getPrank_type() {
        return prank_type;
    }

    /**
     * Returns the list reference itself, or null if it was never set; edits made through it change
     * this bean.
     */
    public List<PrankGiftBean> getPrank_list() {
        return prank_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrank_type(String prank_type) {
        this.prank_type = prank_type;
    }

    public void setPrank_list(List<PrankGiftBean> prank_list) {
        this.prank_list = prank_list;
    }
}
