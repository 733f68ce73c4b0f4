/*
 * Bundles a list of GuardDataTipModel tiers with one GuardUserInfoModel, using setters that return
 * this for chaining. The user part is GuardUserInfoModel, whose level and endtime are strings, not
 * the numeric ones in GuardGetGuardUserInfoModel.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardGetGuardOpenInfoModel extends BaseModel {

    @SerializedName("guard_data")
    private List<GuardDataTipModel> guardData;
    @SerializedName("user_info")
    private GuardUserInfoModel userInfo;

    public List<GuardDataTipModel> getGuardData() {
        return guardData;
    }

    public GuardGetGuardOpenInfoModel setGuardData(List<GuardDataTipModel> guardData) {
        this.guardData = guardData;
        return this;
    }

    public GuardUserInfoModel getUserInfo() {
        return userInfo;
    }

    public GuardGetGuardOpenInfoModel setUserInfo(GuardUserInfoModel userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
