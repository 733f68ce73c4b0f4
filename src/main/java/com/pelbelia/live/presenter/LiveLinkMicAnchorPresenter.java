package com.pelbelia.live.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;
import com.pelbelia.live.socket.SocketSendBean;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The link between two anchors ("LiveConnect" messages): answers another anchor's request, keeps
 * whom this room is linked with, and reports refusals, busy and unanswered requests. Answers go to
 * the applicant's room as LiveConnect messages (3 refuse, 4 accept with this room's play address,
 * 7 busy).
 */
public class LiveLinkMicAnchorPresenter extends AbsLiveLinkMicPresenter {

    private String playUrl;
    private String selfStream;
    /**
     * The anchor this room is linked with, null while there is none.
     */
    private String pkUid;
    private String pkPull;

    public LiveLinkMicAnchorPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSdk, View rootView) {
        super(context, linkMicViewHolder, isAnchor, liveSdk, rootView);
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSelfStream(String selfStream) {
        this.selfStream = selfStream;
    }

    public boolean isLinkMic() {
        return pkUid != null;
    }

    public String getPkUid() {
        return pkUid;
    }

    /**
     * False (with a note) while this room is linked with another anchor.
     */
    public boolean canOpenLinkMicAnchor() {
        if (isLinkMic()) {
            ToastUtil.show(WordUtil.isNewZh() ? "正在連麥中" : "Already linked");
            return false;
        }
        return true;
    }

    /**
     * Another anchor asks to link with this room.
     */
    public void onLinkMicAnchorApply(final UserBean u, final String stream) {
        if (isLinkMic()) {
            reply(u.getId(), 7);
            return;
        }
        String content = u.getUserNiceName() + (WordUtil.isNewZh() ? " 邀請你連麥" : " invites you to link");
        DialogUitl.showSimpleDialog(mContext, content, new DialogUitl.SimpleCallback2() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                pkUid = u.getId();
                reply(u.getId(), 4);
            }

            @Override
            public void onCancelClick() {
                reply(u.getId(), 3);
            }
        });
    }

    private void reply(String toUid, int action) {
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "LiveConnect")
                .param("action", action)
                .param("msgtype", 0)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("touid", toUid)
                .param("pkuid", CommonAppConfig.getInstance().getUid())
                .param("pkpull", playUrl)
                .param("stream", selfStream)
                .create();
        Message message = Message.obtain("g" + toUid, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * The other anchor's stream is at pkPull: the rooms are linked.
     */
    public void onLinkMicAnchorPlayUrl(String pkUid, String pkPull) {
        this.pkUid = pkUid;
        this.pkPull = pkPull;
    }

    public void onLinkMicAnchorClose() {
        pkUid = null;
        pkPull = null;
    }

    public void onLinkMicAnchorRefuse() {
        ToastUtil.show(WordUtil.isNewZh() ? "對方拒絕了連麥" : "The anchor declined the link");
    }

    public void onLinkMicAnchorBusy() {
        ToastUtil.show(R.string.link_mic_anchor_busy_2);
    }

    public void onLinkMicNotResponse() {
        ToastUtil.show(R.string.link_mic_anchor_not_response_2);
    }

    public void onlinkMicPlayGaming() {
        ToastUtil.show(R.string.live_link_mic_cannot_game);
    }

    @Override
    public void clearData() {
        pkUid = null;
        pkPull = null;
    }
}
