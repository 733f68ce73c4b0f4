// Stand-in for Tencent IM's V2TIMMessage (com.tencent.imsdk.v2), not served by any registry: only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final String msgID;

    V2TIMMessage(String msgID) {
        this.msgID = msgID;
    }

    public String getMsgID() {
        return msgID;
    }
}
