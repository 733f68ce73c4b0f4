/*
 * Result callback for leaving the RTC room after switching to audience. On success it either
 * clears the mic status and closes the audience room, when back was pressed, or posts a
 * LiveRoomChangeEvent. That event is built from the fields of the enclosing MultiMicExitDialogCallback.
 * A failure is only logged, so neither happens.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.live.activity.LiveAudienceActivity;

class MultiMicLeaveRoomCallback extends IRCRTCResultCallback {
    final MultiMicSwitchRoleCallback outer;

    MultiMicLeaveRoomCallback(final MultiMicSwitchRoleCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFailed(final RTCErrorCode errorCode) {
        Log.e("ry", errorCode + "退出多人房间失敗");
    }

    @Override
    public void onSuccess() {
        Log.e("ry", "退出多人房间成功");
        // outer.outer reaches the MultiMicExitDialogCallback instance, which holds the manager and the
        // target room data.
        if (PortraitLiveManager.isBackPressed(this.outer.outer.manager)) {
            MicStatusManager.getInstance().clear();
            ((LiveAudienceActivity) PortraitLiveManager.getActivity(this.outer.outer.manager)).closeRoom();
        } else {
            EventBus.getDefault().post(new LiveRoomChangeEvent(this.outer.outer.liveBean, this.outer.outer.first, this.outer.outer.second));
        }
    }
}
