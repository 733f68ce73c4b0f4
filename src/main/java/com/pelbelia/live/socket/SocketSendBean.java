package com.pelbelia.live.socket;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * One outgoing room message: param() collects the fields, create() wraps them in the envelope the
 * receivers parse (SocketReceiveBean: retcode, retmsg, msg[0]) and stores it in json.
 */
public class SocketSendBean {

    private final JSONObject msg = new JSONObject();
    public JSONObject json;

    public SocketSendBean param(String key, Object value) {
        msg.put(key, value);
        return this;
    }

    public SocketSendBean create() {
        JSONArray list = new JSONArray();
        list.add(msg);
        json = new JSONObject();
        json.put("retcode", "000000");
        json.put("retmsg", "ok");
        json.put("msg", list);
        return this;
    }

    @Override
    public String toString() {
        return json != null ? json.toString() : msg.toString();
    }
}
