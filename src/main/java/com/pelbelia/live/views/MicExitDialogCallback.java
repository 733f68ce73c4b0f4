/*
 * Confirm-dialog callback. On confirm it clears the shared mic status and builds a LivePKDRLM
 * socket payload with action 7 and the current user's name, avatar and uid. The payload's JSON is
 * sent as a private text message to PortraitLiveManager.currentUid. MicExitSendCallback
 * handles the send result and later reads liveBean, first and second from this object to close or
 * change rooms.
 */
package com.pelbelia.live.views;

import android.app.Dialog;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class MicExitDialogCallback implements DialogUitl.SimpleCallback3 {
    final PortraitLiveManager manager;
    final LiveBean liveBean;
    final int first;
    final int second;

    MicExitDialogCallback(PortraitLiveManager manager, LiveBean liveBean, int first, int second) {
        this.manager = manager;
        this.liveBean = liveBean;
        this.first = first;
        this.second = second;
    }

    /**
     * Cancelling turns scrolling back on in the audience activity. The activity is cast to
     * LiveAudienceActivity, so any other host activity would fail the cast.
     */
    @Override
    public void onCancel() {
        ((LiveAudienceActivity) PortraitLiveManager.getActivity(this.manager)).setEnableScroll(true);
    }

    @Override
    public void onConfirmClick(final Dialog dialog) {
        MicStatusManager.getInstance().clear();
        final SocketSendBean boot = new SocketSendBean().param("_method_", "LivePKDRLM").param("action", 7).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName()).param("avatar", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("uid", CommonAppConfig.getInstance().getUid());
        boot.create();
        // The same PRIVATE type is handed to the send callback, which uses it again to delete the
        // remote message.
        final Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        final TextMessage textMessage = TextMessage.obtain(boot.json.toString());
        // The target id comes from the static currentUid at the moment of sending.
        RongcloudIMManager.sendMessage(Message.obtain(PortraitLiveManager.currentUid, conversationType, textMessage), null, null, new MicExitSendCallback(this, conversationType));
    }
}
