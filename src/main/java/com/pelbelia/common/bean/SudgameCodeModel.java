/*
 * Holds a code string and its expireDate long, each under a SerializedName key. expireDate is 0 and code is
 * null until set, and both setters return this for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class SudgameCodeModel extends BaseModel {
    @SerializedName("expireDate")
    private long expireDate;
    @SerializedName("code")
    private String code;


    public String getCode() {
        return code;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public SudgameCodeModel setCode(String code) {
        this.code = code;
        return this;
    }

    public SudgameCodeModel setExpireDate(long expireDate) {
        this.expireDate = expireDate;
        return this;
    }
}
