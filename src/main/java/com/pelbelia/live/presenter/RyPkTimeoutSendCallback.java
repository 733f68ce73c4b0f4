/*
 * Handles the result of sending a LivePK text message over the RongCloud IM client. On error it
 * logs under tag "ry" with the target user's id appended. On success it passes the same JSON to
 * the shared socket handler, so this side processes its own message too.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class RyPkTimeoutSendCallback
        implements IRongCallback.ISendMessageCallback {

    final RyPkTimeoutCallback timeoutCallback;
    final SocketSendBean sendBean;

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, io.rong.imlib.RongIMClient.ErrorCode errorcode) {
        Log.e("ry", (new StringBuilder("\u53D1\u9001\u5931\u6557")).append(timeoutCallback.user.getId()).toString());
    }

    @Override
    public void onSuccess(Message message) {
        Log.e("ry", "\u53D1\u9001\u6210\u529F");
        // socketHandler is a static field and the check shows it can be null. Without the check, a
        // send that finishes before a handler is set would throw.
        SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
        if (socketHandler != null) {
            socketHandler.processBroadcast((new StringBuilder()).append(sendBean.json.toString()).toString());
        }
    }

    RyPkTimeoutSendCallback(RyPkTimeoutCallback outer, SocketSendBean socketsendbean) {
        timeoutCallback = outer;
        sendBean = socketsendbean;
    }
}
