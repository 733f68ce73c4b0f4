/*
 * Send callback for the control message built in MicExitDialogCallback. Whether delivery succeeds
 * or fails, the local copy is deleted through the manager's delete util. On success it closes the
 * audience room if the exit began with a back press. Otherwise it posts a LiveRoomChangeEvent with
 * the stored bean and indices, and then removes the remote copy as well.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.live.activity.LiveAudienceActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class MicExitSendCallback implements IRongCallback.ISendMessageCallback {
    final MicExitDialogCallback outer;
    final Conversation.ConversationType conversationType;

    /**
     * conversationType is kept so that the remote delete uses the same conversation type the
     * message was sent in.
     */
    MicExitSendCallback(final MicExitDialogCallback outer, final Conversation.ConversationType conversationType) {
        super();
        this.outer = outer;
        this.conversationType = conversationType;
    }

    @Override
    public void onAttached(final Message message) {
    }

    @Override
    public void onError(final Message message, final RongIMClient.ErrorCode errorCode) {
        Log.e("ry", "发送失敗" + errorCode.toString());
        // On failure no room close or room change happens, so the viewer stays where they are.
        PortraitLiveManager.getImDeleteUtil(this.outer.manager).deleteMessages(message.getTargetId(), message.getMessageId());
    }

    @Override
    public void onSuccess(final Message message) {
        Log.e("ry", "发送成功");
        PortraitLiveManager.getImDeleteUtil(this.outer.manager).deleteMessages(message.getTargetId(), message.getMessageId());
        if (PortraitLiveManager.isBackPressed(this.outer.manager)) {
            ((LiveAudienceActivity) PortraitLiveManager.getActivity(this.outer.manager)).closeRoom();
        } else {
            EventBus.getDefault().post(new LiveRoomChangeEvent(this.outer.liveBean, this.outer.first, this.outer.second));
        }
        // the control message is also removed from the server once delivered
        final Message[] messages = {message};
        RongIMClient.getInstance().deleteRemoteMessages(this.conversationType, message.getTargetId(), messages, null);
    }
}
