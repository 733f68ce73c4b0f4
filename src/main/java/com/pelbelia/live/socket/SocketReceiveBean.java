/*
 * Holds one received socket reply: a return code and message string plus a JSONArray payload,
 * filled through the no-argument constructor and setters and read back through the matching
 * getters.
 */
package com.pelbelia.live.socket;

import com.alibaba.fastjson.JSONArray;

public class SocketReceiveBean {

    private String retcode;
    private String retmsg;
    private JSONArray msg;

    public SocketReceiveBean() {
    }

    public JSONArray getMsg() {
        return msg;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setMsg(JSONArray msg) {
        this.msg = msg;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
