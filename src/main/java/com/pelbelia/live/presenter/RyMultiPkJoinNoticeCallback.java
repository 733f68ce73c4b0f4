/*
 * Watches the LiveDRPK action-10 chatroom send made after joining a multi-anchor PK room. On
 * success the JSON is handed to the socket handler, if one is set, so the local side applies the
 * announcement too. Unlike the private-message callbacks, the error log carries no user id, and
 * the outer instance is not kept.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class RyMultiPkJoinNoticeCallback
        implements IRongCallback.ISendMessageCallback {

    final SocketSendBean sendBean;

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, io.rong.imlib.RongIMClient.ErrorCode errorcode) {
        Log.e("ry", "\u53D1\u9001\u5931\u6557");
    }

    @Override
    public void onSuccess(Message message) {
        Log.e("ry", "\u53D1\u9001\u6210\u529F");
        SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
        if (socketHandler != null) {
            socketHandler.processBroadcast((new StringBuilder()).append(sendBean.json.toString()).toString());
        }
    }

    RyMultiPkJoinNoticeCallback(RyMultiPkJoinRoomCallback outer, SocketSendBean socketsendbean) {
        // Only the sent bean is kept, for the local replay on success.
        sendBean = socketsendbean;
    }
}
