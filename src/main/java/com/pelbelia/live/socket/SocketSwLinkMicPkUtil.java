/*
 * Sends the live PK control notices for linked-mic anchors through RongIMClient messages rather
 * than through the socket client passed in, which is at most checked for null. Accepting is a
 * chain: two HTTP calls to the server must both return code 0 before a LivePK notice with action 4
 * is sent to the current user's chatroom. Refusing skips the server and sends a LivePK notice with
 * action 3 as a private message to the other anchor. Each notice is built as a SocketSendBean, and
 * its payload is sent as the body of a TextMessage.
 */
package com.pelbelia.live.socket;

import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.DebugLog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class SocketSwLinkMicPkUtil {

    /**
     * 请求Pk
     */
    public static void linkMicPkApply(SocketSwClient socketSwClient, String mPkUid, String extra) {
        if (socketSwClient == null) {
            return;
        }
        CommonAppConfig.getInstance().getUserBean();
    }

    /**
     * 同意PK
     */
    public static void linkMicPkAccept(SocketSwClient socketSwClient, String mPkUid,String username,String headuid) {

        // The accept flow goes one step at a time: Livepk.changeLive runs first, Livepk.setPK runs
        // only in its code-0 callback, and the chatroom notice is sent only in setPK's code-0
        // callback. Any other code ends the chain with nothing sent and nothing reported back to
        // the caller.
        HttpClient.getInstance().get("Livepk.changeLive", "Livepk.changeLive")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("pkuid", mPkUid)
                .params("type", "1")
                .params("sign", "1")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            DebugLog.eSw("1111111111111111111111111111");
                            HttpClient.getInstance().get("Livepk.setPK", "Livepk.setPK")
                                    .params("uid", CommonAppConfig.getInstance().getUid())
                                    .params("pkuid", mPkUid)
                                    .params("type", "1")
                                    .params("sign", "1")
                                    .execute(new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0) {
                                                Log.e("ry",headuid+"啊啊"+username);
                                                DebugLog.eSw("2222222222222222222222");
                                                // The accept notice carries action 4, where the
                                                // refusal carries action 3. It holds the names and
                                                // uids of both sides, and the current uid is read
                                                // from CommonAppConfig again at send time.
                                                SocketSendBean bean = new SocketSendBean()
                                                        .param("_method_", "LivePK")
                                                        .param("action", 4)
                                                        .param("uname", username)
                                                        .param("uhead", headuid)
                                                        .param("pkuid",mPkUid)
                                                        .param("uid",CommonAppConfig.getInstance().getUid())
                                                        .param("pkhead",headuid)
                                                        .param("pkname",username);
                                                // The bean is created before its payload is turned
                                                // into message text, the same order the refuse path
                                                // uses.
                                                bean.create();
                                                Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
                                                TextMessage textMessage = TextMessage.obtain(bean.json.toString());
                                                // The target id is "g" plus the current user's own
                                                // uid with type CHATROOM, so the notice goes to this
                                                // user's room rather than straight to the PK
                                                // partner.
                                                Message message = Message.obtain("g" + CommonAppConfig.getInstance().getUid(), conversationType, textMessage);
                                                // Only a successful send is logged; onAttached and
                                                // onError do nothing here.
                                                RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                                    @Override
                                                    public void onAttached(Message message) {

                                                    }

                                                    @Override
                                                    public void onSuccess(Message message) {
                                                        Log.i("tx", "发送成功");

                                                    }

                                                    @Override
                                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 点对点的PK不接受
     */
    public static void linkMicPkRefuse(SocketSwClient socketSwClient, String mPkUid) {
        // Nothing is sent unless a client is given and a user bean is present. The sender's id and
        // nickname come from that bean.
        if (socketSwClient == null) {
            return;
        }
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The refusal payload uses action 3 and msgtype 0 with an empty ct field, and pkuid is set
        // to the anchor being refused.
        SocketSendBean bean = new SocketSendBean()
                .param("_method_", "LivePK")
                .param("action", 3)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("pkuid", mPkUid)
                .param("ct", "");
        bean.create();
        TextMessage textMessage = TextMessage.obtain(bean.json.toString());
        // The PRIVATE conversation is aimed at mPkUid, so only the other anchor receives the
        // refusal, while the accept notice goes to a chatroom.
        Message message = Message.obtain(mPkUid, Conversation.ConversationType.PRIVATE, textMessage);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Dr连麦的PK
     */
    public static void linkMicDRPkAccept(String mPkUid) {
    }

    public static void linkMicPkBusy(SocketClient socketClient, String mPkUid) {
    }

    public static void linkMicPkNotResponse(SocketSwClient socketSwClient, String mPkUid) {
    }

    /**
     * 连麦主播主动挂断
     */
    public static void linkMicAnchorClose(SocketSwClient socketSwClient, String mPkUid) {
        if (socketSwClient == null) {
            return;
        }
        CommonAppConfig.getInstance().getUserBean();
    }
}
