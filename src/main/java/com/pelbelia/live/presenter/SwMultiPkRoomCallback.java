/*
 * Handles the Live.getDRPKroom response for a multi-anchor PK. It reloads the presenter's PK user
 * list from the userlist field, sends Rong messages for every user other than the current one, and
 * then joins the other room and updates the anchor UI. For each other user it sends a private
 * action 2 invitation, an action 3 notice to the current anchor's chatroom and, unless that user
 * is pkUserId, an action 3 notice to that user's chatroom. Send results go to the three
 * SwMultiPkInviteSendCallback, SwMultiPkOwnRoomNoticeCallback and SwMultiPkOtherRoomNoticeCallback,
 * which only log errors.
 */
package com.pelbelia.live.presenter;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class SwMultiPkRoomCallback extends HttpCallback {
    final SwMultiPkJoinRoomCallback joinRoomCallback;

    SwMultiPkRoomCallback(SwMultiPkJoinRoomCallback callback) {
        this.joinRoomCallback = callback;
    }

    public void onSuccess(int code, String msg, String[] info) {
        // An empty info array skips everything, including the room join and the UI updates below.
        if (info.length > 0) {
            JSONObject json = JSON.parseObject(info[0]);
            // This replaces the list trimmed by the previous callback, so it can contain the
            // current uid again; that is why each step of the loop compares the id with getUid().
            LiveSwLinkMicPkPresenter.setDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter, JSON.parseArray(json.getString("userlist"), DrPkbean.class));

            // Example: with list ids 1, 2 and 3, current uid 1 and pkUserId 2, id 1 sends nothing;
            // id 2 gets a private invite and chatroom g1 gets a notice; id 3 gets an invite, and
            // chatrooms g1 and g3 each get a notice.
            for(int i = 0; i < LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).size(); ++i) {
                // invite every other anchor of the room privately
                if (!CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()))) {
                    SocketSendBean bean = (new SocketSendBean()).param("_method_", "LiveDRPK").param("action", 2).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName()).param("pkuid", CommonAppConfig.getInstance().getUid()).param("msgtype", 2).param("uid", ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()).param("uhead", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                    bean.create();
                    DebugLog.eSw("uiduiduiduiduiduiduiduid" + ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId());
                    Message message = Message.obtain(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()), Conversation.ConversationType.PRIVATE, TextMessage.obtain(bean.json.toString()));
                    RongIMClient.getInstance().sendMessage(message, (String)null, (String)null, new SwMultiPkInviteSendCallback(this));
                    // Runs once per invited user, right after that user's invitation is sent.
                    this.joinRoomCallback.countCallback.acceptCallback.presenter.pushViewHolder.setAnDrPkRtc(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()), -1);
                    DebugLog.eSw("onLinkDRMicPkApplyOk(UserBean u)-点击接收 1 " + this.joinRoomCallback.countCallback.acceptCallback.user.getUserNiceName());
                    DebugLog.eSw("發送action = 2");
                }

                Message roomMessage;
                SocketSendBean roomBean;
                // announce to the own live room
                if (!CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()))) {
                    roomBean = (new SocketSendBean()).param("_method_", "LiveDRPK").param("action", 3).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName()).param("msgtype", 3).param("uid", ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()).param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                    roomBean.create();
                    DebugLog.eSw("發送給自己直播間" + ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId());
                    // Chatroom ids are "g" plus the anchor uid. This is the current anchor's own
                    // room, so it receives one notice per other user, each naming that user in
                    // uid.
                    roomMessage = Message.obtain("g" + CommonAppConfig.getInstance().getUid(), Conversation.ConversationType.CHATROOM, TextMessage.obtain(roomBean.json.toString()));
                    RongIMClient.getInstance().sendMessage(roomMessage, (String)null, (String)null, new SwMultiPkOwnRoomNoticeCallback(this));
                }

                // announce to the live rooms of the other anchors
                if (!AbsLinkMicPkPresenter.pkUserId.equals(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId())) && !CommonAppConfig.getInstance().getUid().equals(String.valueOf(((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()))) {
                    roomBean = (new SocketSendBean()).param("_method_", "LiveDRPK").param("action", 3).param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName()).param("pkuid", CommonAppConfig.getInstance().getUid()).param("msgtype", 3).param("uid", ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId()).param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                    roomBean.create();
                    DebugLog.eSw("發送給其他主播直播间" + ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId());
                    roomMessage = Message.obtain("g" + ((DrPkbean)LiveSwLinkMicPkPresenter.getDrPkUsers(this.joinRoomCallback.countCallback.acceptCallback.presenter).get(i)).getId(), Conversation.ConversationType.CHATROOM, TextMessage.obtain(roomBean.json.toString()));
                    RongIMClient.getInstance().sendMessage(roomMessage, (String)null, (String)null, new SwMultiPkOtherRoomNoticeCallback(this));
                }
            }

            // These run after the loop however many messages were sent, even when userlist is
            // empty.
            this.joinRoomCallback.countCallback.acceptCallback.presenter.dRjoinOtherRoom(this.joinRoomCallback.countCallback.acceptCallback.user);
            // The anchor holder is a static on LiveSwAnchorActivity; its PK room id is set to
            // pkUserId, the same room id sent in the request.
            LiveSwAnchorActivity.ryAnchorHolder.setDrpkRoomId(AbsLinkMicPkPresenter.pkUserId);
            LiveSwAnchorActivity.ryAnchorHolder.showEndPkBt();
            LiveRoomViewHolder liveRoomViewHolder = this.joinRoomCallback.countCallback.acceptCallback.presenter.liveRoomViewHolder;
            // liveRoomViewHolder can be null, and then closing the prank view is skipped.
            if (liveRoomViewHolder != null) {
                liveRoomViewHolder.closePrankView();
            }

        }
    }
}
