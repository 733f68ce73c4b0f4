/*
 * Sends link-mic PK signals between anchors as Rong IM text messages. Accepting a PK chains two
 * HTTP calls, Livepk.changeLive and then Livepk.setPK, and only when both return code 0 does it
 * post an action 4 payload to a chatroom built from the current uid. Refusing posts an action 3
 * payload straight to the other user's private conversation, with no server call first. Each
 * payload is assembled through SocketSendBean params, finalized with create() and wrapped in a
 * TextMessage. A successful send is logged and a failed one is shown to the anchor as "code:msg";
 * onAttached takes no action.
 */
package com.pelbelia.live.socket;

import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.ToastUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 连麦PK通信
 */

public class SocketRyLinkMicPkUtil {

    /**
     * 主播关闭连麦
     */
    public static void linkMicAnchorClose(SocketRyClient socketClient, String toUid) {
        // Returns at once when no client is given.
        if (socketClient == null) {
            return;
        }
        CommonAppConfig.getInstance().getUserBean();
    }


    /***
     * 主播端发送接受同意 pk 建立双主播连接信息
     */
    public static void linkMicPkAccept(final SocketRyClient socketClient, final String pkid, final String pkheader, final String pkUserNiceName) {
        // 让直播可以连麦pk
        HttpClient.getInstance().get("Livepk.changeLive", "Livepk.changeLive")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("pkuid", pkid)
                .params("type", "1")
                .params("sign", "1")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 from changeLive moves on to setPK; any other code ends the
                        // accept flow with nothing sent to the peer.
                        if (code == 0) {
                            //接受了对方的连麦pk请求
                            HttpClient.getInstance().get("Livepk.setPK", "Livepk.setPK")
                                    .params("uid", CommonAppConfig.getInstance().getUid())
                                    .params("pkuid", pkid)
                                    .params("type", "1")
                                    .params("sign", "1")
                                    .execute(new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            // setPK must also return code 0 before the accept
                                            // message goes out, so the peer hears of it only after
                                            // both server calls succeed in order.
                                            if (code == 0) {
                                                //接受之后接口对方可以直播
                                                Log.e("ry", pkUserNiceName + "啊啊" + pkheader);
                                                // Action 4 marks the accept; this anchor's nickname
                                                // and uid go with the pkid, header and nickname
                                                // passed in, which reach this nested callback as
                                                // final parameters.
                                                SocketSendBean send = new SocketSendBean()
                                                        .param("_method_", "LivePK")
                                                        .param("action", 4)
                                                        .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                                        .param("pkuid", pkid)
                                                        .param("uid", CommonAppConfig.getInstance().getUid())
                                                        .param("pkhead", pkheader)
                                                        .param("pkname", pkUserNiceName);
                                                // create() is called on the finished bean before
                                                // send.json is read for the message text on the next
                                                // lines.
                                                send.create();
                                                Conversation.ConversationType mConversationType = Conversation.ConversationType.CHATROOM;
                                                TextMessage myTextMessage = TextMessage.obtain(send.json.toString());
                                                // The target id is "g" joined with the current uid,
                                                // so the accept goes to a chatroom built from this
                                                // anchor's own uid; for uid 123 the target is g123.
                                                final Message myMessage = Message.obtain("g" + CommonAppConfig.getInstance().getUid(), mConversationType, myTextMessage);
                                                // Push content and push data are passed as null;
                                                // success is logged under tag tx and an error is
                                                // shown as "code:msg".
                                                RongcloudIMManager.sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                                    @Override
                                                    public void onAttached(Message message) {

                                                    }

                                                    @Override
                                                    public void onSuccess(Message message) {
                                                        Log.i("tx", "发送成功");
                                                    }

                                                    @Override
                                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                        ToastUtil.show(errorCode.code + ":" + errorCode.msg);
                                                    }
                                                });
                                            }
                                        }
                                    });


                        }
                    }
                });


    }

    public static void linkMicDRPkAccept(String toUid) {
    }

    /**
     * 连麦PK 申请
     */
    public static void linkMicPkApply(SocketRyClient socketClient, String toUid, String liveUid) {
        // Returns at once when no client is given; past that check only the user bean is read.
        if (socketClient == null) {
            return;
        }
        CommonAppConfig.getInstance().getUserBean();
    }

    /**
     * 连麦PK 拒绝
     */
    public static void linkMicPkRefuse(SocketRyClient socketClient, String toUid) {
        // A null client ends the refusal before any user data is read.
        if (socketClient == null) {
            return;
        }
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // Without a logged-in user there is no id or nickname to send, so the refusal stops here.
        if (u == null) {
            return;
        }

        // Action 3 marks the refusal, with msgtype 0, the sender's id and nickname, the peer as
        // pkuid and an empty ct field.
        SocketSendBean send = new SocketSendBean()
                .param("_method_", "LivePK")
                .param("action", 3)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("pkuid", toUid)
                .param("ct", "");
        send.create();

        // Unlike the accept path, the refusal goes to a private conversation whose target is toUid
        // itself; for toUid 456 the message goes to user 456.
        Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
        TextMessage myTextMessage = TextMessage.obtain(send.json.toString());
        final Message myMessage = Message.obtain(toUid, mConversationType, myTextMessage);
        // As with the accept, success is logged under tag tx and an error is shown as "code:msg";
        // attachment triggers nothing, and no retry follows.
        RongcloudIMManager.sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtil.show(errorCode.code + ":" + errorCode.msg);
            }
        });
    }

    /**
     * 连麦PK 未响应
     */
    public static void linkMicPkNotResponse(SocketRyClient socketClient, String toUid) {
    }

    /**
     * 连麦PK 正在忙,对方正在和其他人连麦
     */
    public static void linkMicPkBusy(SocketClient socketClient, String toUid) {
    }


}
