/*
 * Gson model for replies that carry only a code and a msg, mapped from the JSON keys "code" and
 * "msg"; the two-argument constructor builds one locally.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that carries only a code and a message.
 */
public class HttpCallbackModel extends BaseModel {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    /**
     * Used when Gson builds the object; code stays 0 and msg null until set from JSON.
     */
    public HttpCallbackModel() {
    }

    public HttpCallbackModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
