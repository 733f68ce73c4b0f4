/*
 * Confirm-dialog callback that ends the viewer's mic session before closing or changing rooms.
 * When isLiveSdkSw is true for the manager, it ends the mic on the play view holder, calls
 * live.leaveDrLm, and closes or changes rooms at once. Otherwise it goes through the RTC engine:
 * it switches the local user to audience, and MultiMicSwitchRoleCallback continues the exit.
 * liveBean, first and second feed the LiveRoomChangeEvent posted when the exit did not start with
 * a back press.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.util.Log;

import cn.rongcloud.rtc.api.RCRTCEngine;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.activity.LiveAudienceActivity;


class MultiMicExitDialogCallback implements DialogUitl.SimpleCallback3 {
    final PortraitLiveManager manager;
    final LiveBean liveBean;
    final int first;
    final int second;

    MultiMicExitDialogCallback(PortraitLiveManager manager, LiveBean liveBean, int first, int second) {
        this.manager = manager;
        this.liveBean = liveBean;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirmClick(final Dialog dialog) {
        if (PortraitLiveManager.isLiveSdkSw(this.manager)) {
            final LiveRoomPlayViewHolder playViewHolder = this.manager.playViewHolder;
            // Without a play view holder nothing happens at all, including the room close or
            // change.
            if (playViewHolder != null) {
                playViewHolder.endLiveMic();
                HttpClient.getInstance().get("live.leaveDrLm", "live.leaveDrLm").params("roomid", PortraitLiveManager.currentLiveUid).execute(new HttpCallback() {
                    @Override
                    public void onSuccess(final int code, final String msg, final String[] info) {
                        Log.e("ry", code + "退出多人");
                    }
                });
                // The HTTP call is not awaited, so the room is closed or changed before the server
                // replies.
                if (PortraitLiveManager.isBackPressed(manager)) {
                    MicStatusManager.getInstance().clear();
                    ((LiveAudienceActivity) PortraitLiveManager.getActivity(manager)).closeRoom();
                } else {
                    EventBus.getDefault().post(new LiveRoomChangeEvent(liveBean, first, second));
                }
            }
        } else if (RCRTCEngine.getInstance().getRoom() != null && RCRTCEngine.getInstance().getRoom().getLocalUser() != null) {
            // leave the mic through the RTC room first, then leave the room
            ToastUtil.show("下麥中，稍等.....");
            // This only runs when an RTC room with a local user exists. Otherwise confirming does
            // nothing beyond dismissing.
            RCRTCEngine.getInstance().getRoom().getLocalUser().switchToAudience(new MultiMicSwitchRoleCallback(this));
        }
    }
}
