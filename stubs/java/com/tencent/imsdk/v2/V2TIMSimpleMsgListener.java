// Stand-in for Tencent IM's V2TIMSimpleMsgListener (com.tencent.imsdk.v2), not served by any registry: only the members this app calls.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }
}
