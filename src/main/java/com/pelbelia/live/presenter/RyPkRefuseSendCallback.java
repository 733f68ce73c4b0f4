/*
 * Callback for the LivePK action-3 send made by RyPkRefuseCallback. A failed send is logged with the recipient's
 * id appended, so the log shows which anchor missed the message. A successful send pushes the same
 * JSON into SocketRyClient's static handler, so the local side reacts as it would to a broadcast.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.live.socket.SocketRyClient;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class RyPkRefuseSendCallback
        implements IRongCallback.ISendMessageCallback {

    final RyPkRefuseCallback refuseCallback;
    final SocketSendBean sendBean;

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onError(Message message, io.rong.imlib.RongIMClient.ErrorCode errorcode) {
        Log.e("ry", (new StringBuilder("\u53D1\u9001\u5931\u6557")).append(refuseCallback.user.getId()).toString());
    }

    @Override
    public void onSuccess(Message message) {
        Log.e("ry", "\u53D1\u9001\u6210\u529F");
        // The handler is read once into a local and null-checked. If no socket handler is set, the
        // message is still delivered but not processed locally.
        SocketRyClient.SocketHandler socketHandler = SocketRyClient.socketHandler;
        if (socketHandler != null) {
            socketHandler.processBroadcast((new StringBuilder()).append(sendBean.json.toString()).toString());
        }
    }

    RyPkRefuseSendCallback(RyPkRefuseCallback outer, SocketSendBean socketsendbean) {
        refuseCallback = outer;
        sendBean = socketsendbean;
    }
}
