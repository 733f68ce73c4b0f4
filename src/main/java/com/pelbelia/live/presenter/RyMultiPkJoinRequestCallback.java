/*
 * RTC callback passed with each LiveDRPK1 join request. Both outcomes are no-ops, so the sender
 * learns nothing about each request.
 */
package com.pelbelia.live.presenter;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

class RyMultiPkJoinRequestCallback extends IRCRTCResultCallback {


    @Override
    public void onFailed(RTCErrorCode codeReason) {
    }

    @Override
    public void onSuccess() {
    }

    RyMultiPkJoinRequestCallback(RyMultiPkJoinRoomCallback joinRoomCallback) {
        super();
    }
}
