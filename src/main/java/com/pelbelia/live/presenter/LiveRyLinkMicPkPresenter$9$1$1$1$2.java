/*
 * RTC callback passed with each LiveDRPK1 join request. Both outcomes are no-ops, so the sender
 * learns nothing about each request.
 */
package com.pelbelia.live.presenter;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

class LiveRyLinkMicPkPresenter$9$1$1$1$2 extends IRCRTCResultCallback {


    @Override
    public void onFailed(RTCErrorCode codeReason) {
    }

    @Override
    public void onSuccess() {
    }

    LiveRyLinkMicPkPresenter$9$1$1$1$2(LiveRyLinkMicPkPresenter$9$1$1$1 $this$2) {
        super();
    }
}
