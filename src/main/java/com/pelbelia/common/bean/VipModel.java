/*
 * Binds the admin_id and type keys of a JSON object through Gson, with setters that chain. type
 * starts as "", so it reads as empty rather than null when the key is absent, unless the JSON
 * sends null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class VipModel extends BaseModel {
    @SerializedName("admin_id")
    private String adminId;
    @SerializedName("type")
    private String type = "";

    public String getAdminId() {
        return this.adminId;
    }

    public String getType() {
        return this.type;
    }

    public VipModel setAdminId(String adminId) {
        this.adminId = adminId;
        return this;
    }

    public VipModel setType(String type) {
        this.type = type;
        return this;
    }
}
