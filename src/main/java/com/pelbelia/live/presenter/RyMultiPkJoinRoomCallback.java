/*
 * Handles the server reply to live.joinDRPKroom; a non-zero code ends it. It first sends a
 * LiveDRPK action-10 message carrying the own uid to a chatroom named after that uid. When info
 * has data, it joins the inviting anchor's room and sends a LiveDRPK1 join request to every other
 * anchor in the "userlist" taken from info[0]. Finally it closes the prank view if the room view
 * holder exists.
 */
package com.pelbelia.live.presenter;

import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.live.socket.SocketSendBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Arrays;

class RyMultiPkJoinRoomCallback extends HttpCallback {

    final RyMultiPkAnswerCallback answerCallback;

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        Log.i("多人PK", (new StringBuilder("code = ")).append(code).append(", msg = ").append(msg).append(", info = ").append(Arrays.deepToString(info)).toString());
        if (code != 0) {
            return;
        }
        SocketSendBean sendBean = (new SocketSendBean()).param("_method_", "LiveDRPK").param("action", 10).param("uid", CommonAppConfig.getInstance().getUid());
        sendBean.create();
        // The chatroom id is "g" followed by the own uid, so uid 1001 gives g1001. RyMultiPkJoinNoticeCallback
        // replays the payload locally once the send succeeds.
        RongcloudIMManager.sendMessage(
                Message.obtain((new StringBuilder("g")).append(CommonAppConfig.getInstance().getUid()).toString(), Conversation.ConversationType.CHATROOM, TextMessage.obtain(sendBean.json.toString())),
                null,
                null,
                new RyMultiPkJoinNoticeCallback(this, sendBean));
        // With empty info the chatroom message above has still gone out, but no room is joined and
        // no requests are sent.
        if (info.length == 0) {
        } else {
            JSONArray userListData = JSON.parseObject(info[0]).getJSONArray("userlist");
            JSONObject item;
            // Joins the inviter's room, passing 1, before any requests to the other anchors are
            // sent.
            answerCallback.countCallback.acceptCallback.presenter.dRjoinOtherRoom(answerCallback.countCallback.acceptCallback.user.getId(), 1);

            // ask every other anchor in the list to join, skipping self and the inviting anchor
            for (int index = 0; index < userListData.size(); index++) {
                item = userListData.getJSONObject(index);
                Log.e("ry", AbsLinkMicPkPresenter.pkUserId + "VS" + item.getString("id") + "列表");
                // Skips the own uid and the inviter. For a userlist of self, inviter and one more
                // anchor, only that third anchor gets a request.
                if (!item.getString("id").equals(CommonAppConfig.getInstance().getUid()) && !item.getString("id").equals(CommonAppConfig.getInstance().getUid()) && !item.getString("id").equals(answerCallback.countCallback.acceptCallback.user.getId())) {
                    IMRTCManager.getInstance().requestJoinOtherRoom(item.getString("id"), false, "LiveDRPK1", new RyMultiPkJoinRequestCallback(this));
                }
            }

            // The view holder can be null, and then this step is skipped.
            if (answerCallback.countCallback.acceptCallback.presenter.liveRoomViewHolder != null) {
                answerCallback.countCallback.acceptCallback.presenter.liveRoomViewHolder.closePrankView();
            }
        }
    }

    RyMultiPkJoinRoomCallback(RyMultiPkAnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }
}
