/*
 * Holds one received socket reply: a return code and message string plus a SocketMessage payload,
 * filled through the no-argument constructor and setters and read back through the matching
 * getters.
 */
package com.pelbelia.live.socket;

import message.SocketMessage;

public class SocketReceiveBean {

    private String retcode;
    private String retmsg;
    private SocketMessage msg;

    public SocketReceiveBean() {
    }

    public SocketMessage getMsg() {
        return msg;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setMsg(SocketMessage msg) {
        this.msg = msg;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
