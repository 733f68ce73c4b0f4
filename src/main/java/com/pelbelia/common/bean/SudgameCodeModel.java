/*
 * Holds a code string and its expireDate long, each under a c_2 key. expireDate is 0 and code is
 * null until set, and both setters return this for chaining.
 */
package com.pelbelia.common.bean;

import j6.c_2;

public class SudgameCodeModel extends BaseModel {
    @c_2("expireDate")
    private long expireDate;
    @c_2("code")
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
