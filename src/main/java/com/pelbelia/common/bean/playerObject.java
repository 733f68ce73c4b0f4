/*
 * Gson-parsed pair of a user id and an avatar, both strings whose JSON keys match the field names;
 * a missing key leaves its field null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class playerObject extends BaseModel {
    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
