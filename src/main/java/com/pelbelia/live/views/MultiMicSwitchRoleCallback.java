/*
 * Callback for switching the local RTC user to audience. When the switch succeeds it calls
 * live.leaveDrLm with the current room id and then leaves the RTC room. MultiMicLeaveRoomCallback
 * handles that result. A failed switch is only logged, so the exit stops there.
 */
package com.pelbelia.live.views;

import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;


class MultiMicSwitchRoleCallback extends IRCRTCSwitchRoleCallback {
    final MultiMicExitDialogCallback outer;

    MultiMicSwitchRoleCallback(final MultiMicExitDialogCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFailed(final RTCErrorCode errorCode) {
        Log.e("ry", "下麦失败" + errorCode);
    }

    @Override
    public void onKicked() {
    }

    @Override
    public void onSuccess() {
        Log.e("ry", "下麦成功");
        HttpClient.getInstance().get("live.leaveDrLm", "live.leaveDrLm").params("roomid", PortraitLiveManager.currentLiveUid).execute(new HttpCallback() {
            @Override
            public void onSuccess(final int code, final String msg, final String[] info) {
                Log.e("ry", code + "退出多人");
            }
        });
        // leaveRoom starts without waiting for the HTTP reply, which is only logged. The room
        // close or change does not depend on the server's answer.
        RCRTCEngine.getInstance().leaveRoom(new MultiMicLeaveRoomCallback(this));
    }
}
