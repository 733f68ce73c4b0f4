/*
 * Outer reply envelope holding ret and msg, with the nested ResponseData in data. A typed payload
 * is therefore reached as getData().getInfo(). Setters return this for chaining.
 */
package com.pelbelia.common.http;

import com.google.gson.annotations.SerializedName;

public class ResponseModel<T> {
    @SerializedName("msg")
    private String msg;
    @SerializedName("ret")
    private int ret;
    @SerializedName("data")
    private ResponseData<T> data;

    public String getMsg() {
        return msg;
    }

    public ResponseModel<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getRet() {
        return ret;
    }

    public ResponseModel<T> setRet(int ret) {
        this.ret = ret;
        return this;
    }

    public ResponseData<T> getData() {
        return data;
    }

    public ResponseModel<T> setData(ResponseData<T> data) {
        this.data = data;
        return this;
    }
}
