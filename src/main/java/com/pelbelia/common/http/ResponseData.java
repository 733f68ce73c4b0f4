/*
 * Inner part of the reply envelope. It holds a code and message, a payload of the caller's type in
 * info, and a separate data field fixed to UserRankModel. Setters return this for chaining, except
 * setData.
 */
package com.pelbelia.common.http;

import com.pelbelia.common.bean.UserRankModel;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("info")
    private T info;
    @SerializedName("data")
    private UserRankModel data;

    public String getMsg() {
        return msg;
    }

    public ResponseData<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ResponseData<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public T getInfo() {
        return info;
    }

    public UserRankModel getData() {
        return data;
    }

    public void setData(UserRankModel data) {
        this.data = data;
    }

    public ResponseData<T> setInfo(T info) {
        this.info = info;
        return this;
    }
}
