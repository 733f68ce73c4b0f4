/*
 * Send callback for the private LiveDRPK action 2 invitation sent by
 * SwMultiPkRoomCallback; only an error is acted on, by logging its code, and nothing is
 * retried.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class SwMultiPkInviteSendCallback implements IRongCallback.ISendMessageCallback {

    SwMultiPkInviteSendCallback(SwMultiPkRoomCallback callback) {
    }

    public void onAttached(Message message) {
    }

    public void onError(Message message, RongIMClient.ErrorCode code) {
        Log.e("tx", "aaa" + code.toString());
    }

    public void onSuccess(Message message) {
    }
}
