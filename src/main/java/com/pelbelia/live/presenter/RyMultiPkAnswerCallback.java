/*
 * Receives the RTC result of answering the multi-PK invite. A failure shows a toast. On success,
 * and only when the answer was agree, it calls live.joinDRPKroom with the own uid and the
 * inviter's id as roomid, and RyMultiPkJoinRoomCallback handles the reply.
 */
package com.pelbelia.live.presenter;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;

import com.lzy.okgo.request.GetRequest;

class RyMultiPkAnswerCallback extends IRCRTCResultCallback {

    final RyMultiPkCountCallback countCallback;
    /**
     * The answer that was sent. When it is false, a successful RTC response makes no server call.
     */
    final boolean agree;

    @Override
    public void onFailed(RTCErrorCode codeReason) {
        ToastUtil.show("接受失败");
    }

    @Override
    public void onSuccess() {
        if (agree) {
            ((GetRequest) ((GetRequest) HttpClient.getInstance().get("live.joinDRPKroom", "live.joinDRPKroom").params("uid", CommonAppConfig.getInstance().getUid())).params("roomid", countCallback.acceptCallback.user.getId())).execute(new RyMultiPkJoinRoomCallback(this));
        }
    }

    RyMultiPkAnswerCallback(RyMultiPkCountCallback countCallback, boolean flag) {
        this.countCallback = countCallback;
        agree = flag;
    }
}
