/*
 * When the RTC call succeeds, builds a LivePK message with action 3 and sends it privately to the
 * stored user through RongcloudIMManager. RyPkRefuseSendCallback logs the outcome and replays the payload locally.
 * An RTC failure is ignored, so no message goes out.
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

class RyPkRefuseCallback extends IRCRTCResultCallback {

    final UserBean user;

	@Override
	public void onFailed(RTCErrorCode codeReason) {
	}

    @Override
    public void onSuccess() {
        SocketSendBean sendBean = (new SocketSendBean()).param("_method_", "LivePK").param("action", 3);
        // create() is called before json is read, so the text sent and the payload replayed in
        // RyPkRefuseSendCallback are the same object.
        sendBean.create();

        RongcloudIMManager.sendMessage(
                Message.obtain(user.getId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain(sendBean.json.toString())),
                null,
                null,
                new RyPkRefuseSendCallback(this, sendBean));
    }

	RyPkRefuseCallback(LiveRyLinkMicPkPresenter presenter, final UserBean user) {
		// Only the user is stored, for the recipient id and the error log.
		this.user = user;
	}
}
