/*
 * Send callback for the action 3 notice to another anchor's chatroom from
 * SwMultiPkRoomCallback; only failures are logged with their code, and nothing is
 * retried.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SwMultiPkOtherRoomNoticeCallback implements IRongCallback.ISendMessageCallback {

    SwMultiPkOtherRoomNoticeCallback(SwMultiPkRoomCallback callback) {
    }

    public void onAttached(Message message) {
    }

    public void onError(Message message, RongIMClient.ErrorCode code) {
        Log.e("tx", "aaa" + code.toString());
    }

    public void onSuccess(Message message) {
    }
}
