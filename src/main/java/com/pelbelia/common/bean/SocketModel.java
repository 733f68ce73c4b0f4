/*
 * Holds a list of MsgModel entries with retcode and retmsg strings. The list starts as an empty
 * ArrayList and the strings as empty, so getters return non-null until a setter replaces them.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SocketModel extends BaseModel {
    @SerializedName("msg")
    private List<MsgModel> msg = new ArrayList<>();
    @SerializedName("retcode")
    private String retcode = "";
    @SerializedName("retmsg")
    private String retmsg = "";

    public List<MsgModel> getMsg() {
        return msg;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    /**
     * Stores the given list itself, so the caller's later changes show through getMsg.
     */
    public SocketModel setMsg(List<MsgModel> msg) {
        this.msg = msg;
        return this;
    }

    public SocketModel setRetcode(String retcode) {
        this.retcode = retcode;
        return this;
    }

    public SocketModel setRetmsg(String retmsg) {
        this.retmsg = retmsg;
        return this;
    }
}
