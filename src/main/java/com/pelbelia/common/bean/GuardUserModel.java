/*
 * Holds a guard type and a guard user avatar, and unlike the other models its keys are camelCase.
 * objectFromData builds a new Gson on every call, hands it the string and this class through fromJson,
 * and returns whatever fromJson gives.
 */
package com.pelbelia.common.bean;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class GuardUserModel extends BaseModel {

    @SerializedName("guardType")
    private String guardType;
    @SerializedName("guardUserAvatar")
    private String guardUserAvatar;

    public static GuardUserModel objectFromData(String json) {

        return new Gson().fromJson(json, GuardUserModel.class);
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public String getGuardUserAvatar() {
        return guardUserAvatar;
    }

    public void setGuardUserAvatar(String guardUserAvatar) {
        this.guardUserAvatar = guardUserAvatar;
    }
}
