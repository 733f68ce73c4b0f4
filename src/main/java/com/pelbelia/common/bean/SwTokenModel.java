/*
 * Gson-parsed reply holding one token string; a reply without the token key leaves it null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SwTokenModel extends BaseModel {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
