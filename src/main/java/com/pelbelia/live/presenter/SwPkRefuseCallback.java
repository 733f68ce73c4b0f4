/*
 * Once an RTC operation succeeds, sends the given user a private Rong text message carrying a
 * LivePK action 3 JSON payload, with SwPkRefuseSendCallback handling the send result;
 * onFailed does nothing.
 */
package com.pelbelia.live.presenter;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class SwPkRefuseCallback extends IRCRTCResultCallback {
    final UserBean user;

    SwPkRefuseCallback(LiveSwLinkMicPkPresenter presenter, UserBean user) {
        this.user = user;
    }

    public void onFailed(RTCErrorCode code) {
    }

    public void onSuccess() {
        SocketSendBean bean = (new SocketSendBean()).param("_method_", "LivePK").param("action", 3);
        // create() runs before bean.json is read here for the message body and later by the send
        // callback.
        bean.create();
        Message message = Message.obtain(this.user.getId(), Conversation.ConversationType.PRIVATE,
                TextMessage.obtain(bean.json.toString()));

        RongIMClient.getInstance().sendMessage(message, (String)null, (String)null, new SwPkRefuseSendCallback(this, bean));
    }
}
