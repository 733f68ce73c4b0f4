/*
 * A Gson-mapped notification payload with a message type, a method tag, text content, an integer
 * type, an image, an action and an integer duration. Each field is bound to its JSON key and can
 * also be set through chained setters.
 */
package com.pelbelia.common.event;

import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.bean.BaseModel;

public class CustomFullServiceNotifyEvent extends BaseModel {
    @SerializedName("msgtype")
    private String msgtype;

    /**
     * Mapped from the _method_ key, the same key used by the other Gson payloads in this package.
     */
    @SerializedName("_method_")
    private String method;

    @SerializedName("content")
    private String content;

    /**
     * type and duration are ints, so when the JSON omits them they stay 0 rather than null.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("img")
    private String img;

    @SerializedName("action")
    private String action;

    @SerializedName("duration")
    private int duration;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public String getImg() {
        return img;
    }

    public String getMethod() {
        return method;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public int getType() {
        return type;
    }

    public CustomFullServiceNotifyEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public CustomFullServiceNotifyEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomFullServiceNotifyEvent setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public CustomFullServiceNotifyEvent setImg(String img) {
        this.img = img;
        return this;
    }

    public CustomFullServiceNotifyEvent setMethod(String method) {
        this.method = method;
        return this;
    }

    public CustomFullServiceNotifyEvent setMsgtype(String msgtype) {
        this.msgtype = msgtype;
        return this;
    }

    public CustomFullServiceNotifyEvent setType(int type) {
        this.type = type;
        return this;
    }
}
