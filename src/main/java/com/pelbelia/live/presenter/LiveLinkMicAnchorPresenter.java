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
import com.pelbelia.live.socket.SocketClient;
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
public class LiveLinkMicAnchorPresenter {

    private Context mContext;
    private ILiveLinkMicViewHolder linkMicViewHolder;
    private final boolean isAnchor;
    private int liveSdk;
    private View rootView;
    private SocketClient socketClient;
    private String playUrl;
    private String selfStream;
    /**
     * The anchor this room is linked with, null while there is none.
     */
    private String pkUid;
    private String pkPull;
    private boolean paused;

    public LiveLinkMicAnchorPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSdk, View rootView) {
        mContext = context;
        this.linkMicViewHolder = linkMicViewHolder;
        this.isAnchor = isAnchor;
        this.liveSdk = liveSdk;
        this.rootView = rootView;
    }

    public void setLiveSdk(int liveSdk) {
        this.liveSdk = liveSdk;
    }

    public void setSocketClient(SocketClient socketClient) {
        this.socketClient = socketClient;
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
            public void onConfirmClick(Dialog dialog, String c) {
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

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void clearData() {
        pkUid = null;
        pkPull = null;
    }

    public void release() {
        clearData();
        mContext = null;
        linkMicViewHolder = null;
        rootView = null;
        socketClient = null;
    }
}
