/*
 * When the RTC operation succeeds, builds a LivePK message with action 8 and sends it as a private
 * text message to the stored user, with RyPkTimeoutSendCallback watching the send. A failed RTC operation sends
 * nothing.
 */
package com.pelbelia.live.presenter;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class RyPkTimeoutCallback extends IRCRTCResultCallback {

    final UserBean user;

    @Override
    public void onFailed(RTCErrorCode codeReason) {
    }

    @Override
    public void onSuccess() {
        // create() runs before json is read. The IM message and the later local replay both use
        // this one json object.
        SocketSendBean sendBean = (new SocketSendBean()).param("_method_", "LivePK").param("action", 8);
        sendBean.create();

        RongcloudIMManager.sendMessage(
                Message.obtain(user.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(sendBean.json.toString())),
                null,
                null,
                new RyPkTimeoutSendCallback(this, sendBean));
    }

    RyPkTimeoutCallback(LiveRyLinkMicPkPresenter presenter, UserBean userbean) {
        // The presenter argument is dropped. Only the user is kept, because the send callback
        // reads its id for the error log.
        user = userbean;
    }
}
