/*
 * Reports the result of sending the LivePK private message. On success it passes the sent JSON to
 * the current SocketSwClient handler's processBroadcast, so this client processes the same payload
 * it sent. A failure is only logged with the target user's id.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.socket.SocketSwClient;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SwPkRefuseSendCallback implements IRongCallback.ISendMessageCallback {
    final SwPkRefuseCallback refuseCallback;
    final SocketSendBean bean;

    SwPkRefuseSendCallback(SwPkRefuseCallback callback, SocketSendBean bean) {
        this.refuseCallback = callback;
        this.bean = bean;
    }

    public void onAttached(Message message) {
    }

    public void onError(Message message, RongIMClient.ErrorCode code) {
        Log.e("ry", "发送失敗" + this.refuseCallback.user.getId());
    }

    public void onSuccess(Message message) {
        Log.e("ry", "发送成功");
        SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
        // currentHandler can be null, and then the success is only logged.
        if (handler != null) {
            handler.processBroadcast("" + this.bean.json.toString());
        }

    }
}
