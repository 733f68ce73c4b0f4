/*
 * Send callback for the action 3 notice to the current anchor's own chatroom from
 * SwMultiPkRoomCallback; errors are only logged with their code, and success is
 * ignored.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SwMultiPkOwnRoomNoticeCallback implements IRongCallback.ISendMessageCallback {

    SwMultiPkOwnRoomNoticeCallback(SwMultiPkRoomCallback callback) {
    }

    public void onAttached(Message message) {
    }

    public void onError(Message message, RongIMClient.ErrorCode code) {
        Log.e("tx", "aaa" + code.toString());
    }

    public void onSuccess(Message message) {
    }
}
