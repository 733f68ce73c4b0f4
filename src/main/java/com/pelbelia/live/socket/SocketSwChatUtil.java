/*
 * Builds live-room messages as JSON for the current user and delivers them. Each method reads the
 * UserBean from CommonAppConfig, fills a SocketSendBean with key/value params and calls create(),
 * then reads the payload from bean.json. Most methods wrap that JSON in a RongIMClient TextMessage
 * and send it to the chatroom whose id is "g" plus the room id. On success they pass the same JSON
 * to SocketSwClient.currentHandler.processBroadcast, so it runs through the same path as an
 * incoming broadcast. Gift messages are the exception: they post the JSON over HTTP with
 * LiveHttpUtil.sendGiftMsg, and nothing is echoed locally. The two guard builders only create the
 * payload.
 */
package com.pelbelia.live.socket;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Stateless holder of static senders. The only shared state it touches is outside it: the
 * logged-in user in CommonAppConfig and IMLoginManager, and the static
 * SocketSwClient.currentHandler, which every success callback reads.
 */
public class SocketSwChatUtil {

    /**
     * 发送礼物消息
     */
    public static void sendGiftMessage(int evensend, String content, String anchorID, int guardType, String msgAnchorId) {
        // With no current user, nothing is built or sent and the caller gets no signal. Every
        // user-based sender here starts with this same early return.
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }

        // "ct" carries the caller's content as given. guard_type is turned into a string by
        // appending "", while evensend stays an int. roomnum is the anchorID argument; msgAnchorId
        // goes only to the HTTP call below.
        SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendGift")
                .param("action", 0)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("evensend", evensend)
                .param("liangname", u.getGoodName())
                .param("vip_type", u.getVip().getType())
                .param("ct", content)
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("medal_name", u.getMedalName())
                .param("medal_level", u.getMedalLevel())
                .param("guard_type", guardType + "")
                .param("medal_honor", u.getMedal_no_display_src())
                .param("good_num", u.getGoodnum())
                .param("roomnum", anchorID);
        // create() runs before bean.json is read. Every method in this class keeps that order
        // before serialising the payload.
        bean.create();
        // The payload goes out as an HTTP request keyed by msgAnchorId and anchorID, not as a
        // chatroom message. Because of that, no processBroadcast echo happens here. The callback
        // only logs on success, so the caller never sees the outcome.
        LiveHttpUtil.sendGiftMsg(msgAnchorId, anchorID, bean.json.toString(), new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.i("tag","禮物im");
            }
        });
    }

    /**
     * 发送礼物消息（带主播名）
     */
    public static void sendGiftMessage(int evensend, String content, String anchorID, String ancherName, int guardType, String msgAnchorId) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }

        // Same payload as the shorter overload, plus "ancherName". The HTTP delivery and the
        // log-only callback are also the same.
        SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendGift")
                .param("action", 0)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("evensend", evensend)
                .param("liangname", u.getGoodName())
                .param("vip_type", u.getVip().getType())
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("ct", content)
                .param("ancherName", ancherName)
                .param("medal_name", u.getMedalName())
                .param("medal_level", u.getMedalLevel())
                .param("guard_type", guardType + "")
                .param("medal_honor", u.getMedal_no_display_src())
                .param("good_num", u.getGoodnum())
                .param("roomnum", anchorID);
        bean.create();
        LiveHttpUtil.sendGiftMsg(msgAnchorId, anchorID, bean.json.toString(), new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.i("tag","禮物im");
            }
        });
    }

    /**
     * 发送弹幕消息
     */
    public static void sendDanmuMessage(String anchorID, String content) {
        // Delegates with fansLevel 0, so callers that do not track a fan level still send the
        // field, with the value 0.
        sendDanmuMessage(anchorID, content, 0);
    }

    /**
     * 发送弹幕消息
     */
    public static void sendDanmuMessage(String anchorID, String content, int fansLevel) {
        // Returns silently without a user, so the send callback and its error toasts never run in
        // that case.
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Barrage uses "_method_" SendBarrage with action 7 and msgtype 1. It carries fewer
        // identity fields than a chat message: no medals, vip or guard data. The bean is final
        // because the anonymous callback reads its JSON after the asynchronous send.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendBarrage")
                .param("action", 7)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("fansLevel", fansLevel)
                .param("ct", content);
        bean.create();

        // The conversation target is built as "g" plus the id. For example, anchorID "1005"
        // targets chatroom "g1005". Every chatroom send in this class uses this prefix.
        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        // The two null arguments leave the push content and push data empty. Results arrive only
        // through the callback below.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                // The handler is read when the callback fires, not when the send started. If no
                // handler is set at that moment, the message is still delivered but never
                // processed locally.
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "aaa" + errorCode.toString());
                // The code checks only for 23408, which gets the fixed banned toast, in Chinese
                // when WordUtil.isNewZh() is true and in English otherwise. Every other code shows
                // the raw "code:msg" pair.
                if (errorCode.code == 23408) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已被禁言" : "You have been banned");
                } else {
                    ToastUtil.show(errorCode.code + ":" + errorCode.msg);
                }
            }
        });
    }

    /**
     * 发送聊天消息
     */
    public static void sendChatMessage(String anchorID, String content, boolean isAnchor, int usertype, int guardType, String atID, String atName) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // imUser is taken from IMLoginManager before the user check. Its noble id and three colour
        // values are written into the payload as strings.
        IMLoginModel imUser = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();
        if (u == null) {
            return;
        }
        // guard_type is read from IMLoginManager, not from the guardType argument. atName and atID
        // go through String.valueOf, so a null mention target is sent as the text "null". usertype
        // and isAnchor are sent as given, with the boolean converted to 1 or 0.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendMsg")
                .param("action", 0)
                .param("msgtype", 2)
                .param("usertype", usertype)
                .param("isAnchor", isAnchor ? 1 : 0)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("bubble", u.getDress().getBubble())
                .param("medal_honor", u.getMedal_no_display_src())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("medal_new_en", u.getDress().getMedal_new_en())
                .param("uid", u.getId())
                .param("liangname", u.getGoodName())
                .param("vip_type", u.getVip().getType())
                .param("guard_type", IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getGuardType())
                .param("medal_name", u.getMedalName())
                .param("medal_level", u.getMedalLevel())
                .param("good_num", u.getGoodnum())
                .param("ct", content)
                .param("noble_id", String.valueOf(imUser.getNobleId()))
                .param("contentColor", String.valueOf(imUser.getContentColor()))
                .param("startColor", String.valueOf(imUser.getStartColor()))
                .param("endColor", String.valueOf(imUser.getEndColor()))
                .param("atUserName", String.valueOf(atName))
                .param("atUserID", String.valueOf(atID));
        // After create(), the same JSON is both sent to the chatroom and, on success, echoed
        // through processBroadcast.
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // The local echo comes first, then the chat count report. The report uses the
                // static LiveActivity.stream at callback time, and both report callbacks ignore
                // their result, so a failed report changes nothing the user sees.
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
                // 发消息成功后上报聊天次数
                LiveNetManager.get(CommonAppContext.sInstance).addChatCount(LiveActivity.stream, new HttpCallback<HttpCallbackModel>() {
                    @Override
                    public void onSuccess(HttpCallbackModel data) {

                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("tx", "aaa" + errorCode.toString());
                // Same handling of 23408 as barrage: a fixed banned message.
                if (errorCode.code == 23408) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已被禁言" : "You have been banned");
                } else {
                    // Unlike barrage, any other failure shows a generic apology followed only by
                    // the numeric code, without errorCode.msg.
                    String tips = WordUtil.isNewZh() ? "抱歉！出錯了！" : "I'm sorry! An error occurred：";
                    ToastUtil.show(tips + errorCode.code);
                }
            }
        });
    }

    /**
     * 集点赞
     */
    public static void sendLightMessage(String anchorID, int guardType, int userType) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // A light (like) goes out as an ordinary SendMsg with msgtype 2. guardType is stored under
        // "heart", while guard_type comes from IMLoginManager. The text is the localised
        // live_lighted string, not caller content.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendMsg")
                .param("action", 0)
                .param("msgtype", 2)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("liangname", u.getGoodName())
                .param("vip_type", u.getVip().getType())
                .param("medal_honor", u.getMedal_no_display_src())
                .param("heart", guardType)
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("medal_new_en", u.getDress().getMedal_new_en())
                .param("guard_type", IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getGuardType())
                .param("medal_name", u.getMedalName())
                .param("medal_level", u.getMedalLevel())
                .param("good_num", u.getGoodnum())
                .param("ct", WordUtil.getNewString(R.string.live_lighted));
        // Serialised here so the success callback can echo exactly what was sent.
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                // Runs only after the chatroom send succeeds. It reports the like for anchorID and
                // then posts "stop_svga_new_user_double" through EventBus.getDefault() whatever code
                // the reply carries.
                LiveHttpUtil.sendZAN("" + anchorID, new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                            EventBus.getDefault().post("stop_svga_new_user_double");
                    }
                });
                // A separate request for the "illumine" front task. Its post of
                // "stop_svga_new_user_double1" happens only when the reply code is 0. The two
                // requests run independently, so their replies can arrive in either order.
                LiveHttpUtil.setFrontTask("illumine", new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0)
                            EventBus.getDefault().post("stop_svga_new_user_double1");
                    }
                });
                // The local echo does not wait for either HTTP reply. It runs right after both
                // requests are started.
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            // A failed light send is ignored: no toast, no HTTP calls and no echo.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送踢人消息
     */
    public static void sendKickMessage(String anchorID, String touid, String toUserName) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Kick uses action 2 with msgtype 4. The text appends a fixed bilingual suffix to the
        // target's name; for example, "Tom" gives "Tom被踢出房間(Kicked out of the room)". The payload
        // carries both touid and toname, so the target is identified by id as well as by name.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "KickUser")
                .param("action", 2)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", toUserName)
                .param("ct", toUserName + "被踢出房間(Kicked out of the room)");
        bean.create();

        // Sent to the chatroom of anchorID. The kicked user's id travels only inside the JSON, not
        // as a conversation target.
        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            // Failures are dropped silently. The caller gets no indication that the kick notice
            // was not delivered.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送禁言消息
     */
    public static void sendShutUpMessage(String anchorID, String touid, String toUserName, int type) {
        // Delegates with shutUpTime 0. That fits types 0 and 1; type 2 with 0 would produce a
        // zero-minute text.
        sendShutUpMessage(anchorID, touid, toUserName, type, 0);
    }

    public static void sendShutUpMessage(String anchorID, String touid, String toUserName, int type, int shutUpTime) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        String tip = "";
        // type picks the suffix appended to the target's name. 0 gives the permanent text and 1
        // gives the this-session text. 2 formats shutUpTime into both languages; for example, 10
        // gives "被禁言10分鐘(Forbidden by 10 min)". Any other type leaves tip empty, so ct is just the
        // name.
        switch (type) {
            case 0:
                tip = "被永久禁言(Forbidden forever)";
                break;
            case 1:
                tip = "被本場禁言(Forbidden by this scene)";
                break;
            case 2:
                tip = String.format("被禁言%s分鐘", "" + shutUpTime) + "("
                        + String.format("Forbidden by %s min", "" + shutUpTime) + ")";
                break;
        }
        // Mute uses action 1 with msgtype 4. "time" is always sent, even when the type ignores it.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "ShutUpUser")
                .param("action", 1)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", toUserName)
                .param("time", shutUpTime)
                .param("ct", toUserName + tip);
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            // As with kick, send errors are swallowed.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送系统消息
     */
    public static void sendSystemMessage(String anchorID, String content) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // System notices use action 13 and msgtype 4. Besides the caller's content, they carry
        // only basic sender identity.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SystemNot")
                .param("action", 13)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("ct", content);
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 关闭直播间
     * "_method_" = "StartEndLive";
     */
    public static void closeLive(String votestotal, String length, String nums, String anchorID) {
        // The payload's roomnum is the sender's own id, while the chatroom target is anchorID.
        // length, votes and nums are forwarded as the caller's strings, and the text is a fixed
        // "直播关闭".
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "StartEndLive")
                .param("action", 18)
                .param("msgtype", 1)
                .param("equipment", "app")
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("length", length)
                .param("votes", votestotal)
                .param("nums", nums)
                .param("roomnum", u.getId())
                .param("ct", "直播关闭");
        bean.create();

        // Sent to the anchor's chatroom. Delivery success triggers the same local echo as the
        // other senders.
        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));

        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 超管关闭直播间
     */
    public static void superCloseRoom(String anchorID) {
        // Needs no logged-in user. The payload is only the method name, action 19, msgtype 1 and
        // an empty ct.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "stopLive")
                .param("action", 19)
                .param("msgtype", 1)
                .param("ct", "");
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * ."_method_" = "requestFans";
     * 请求假粉丝数据
     */
    public static void getFakeFans(String anchorID) {
        // The request carries empty strings for action and msgtype rather than numbers. Only
        // "_method_" distinguishes it.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "requestFans")
                .param("action", "")
                .param("msgtype", "");
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 更新房间TOTAL映票数
     */
    public static void sendUpdateVotesMessage(String roomId, int votestotal, int shouldAddTotalVotes) {
        // The sender id comes from CommonAppConfig.getUid() instead of a UserBean, so this path
        // has no user check. isfirst carries shouldAddTotalVotes unchanged. Note that msgtype is
        // 26 here while action is 1.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "updateVotes")
                .param("action", 1)
                .param("msgtype", 26)
                .param("votes", votestotal)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("isfirst", shouldAddTotalVotes)
                .param("ct", "");
        bean.create();

        // The room id argument is named roomId here but is prefixed with "g" exactly like anchorID
        // elsewhere.
        Message message = Message.obtain("g" + roomId, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送总映票数消息
     *
     * @param anchorID
     * @param votestotal
     */
    public static void sendUpdateVotesMessage(String anchorID, int votestotal) {
        // Delegates with shouldAddTotalVotes 0, so "isfirst" is sent as 0.
        sendUpdateVotesMessage(anchorID, votestotal, 0);
    }

    /**
     * 发送设置管理员消息
     *
     * @param anchorID
     * @param action   1：设置；其他：取消
     * @param touid
     * @param tousername
     */
    public static void sendSetAdminMessage(String anchorID, int action, String touid, String tousername) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Only action 1 yields the "set" text; every other value yields the "cancelled" text. The
        // name is joined with a space; for example, action 0 with "Amy" gives "Amy
        // 被取消管理員(Cancelled administrator)". The raw action value is also sent, so receivers see
        // the same number.
        String content = action == 1 ? "被設為管理員(Set as Administrator)" : "被取消管理員(Cancelled administrator)";
        content = tousername + " " + content;
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "setAdmin")
                .param("action", action)
                .param("msgtype", 1)
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", tousername)
                .param("ct", content);
        bean.create();
        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 发送红包消息
     *
     * @param anchorID
     */
    public static void sendRedPackMessage(String anchorID) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "SendRed")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("ct", CommonAppContext.sInstance.getBaseContext().getString(R.string.red_pack_22));
        // The payload holds only the sender's id, name and that text. No amount or red pack id is
        // included.
        bean.create();

        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                SocketSwClient.SocketHandler handler = SocketSwClient.currentHandler;
                if (handler != null) {
                    handler.processBroadcast(bean.json.toString() + "");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 生成守护消息（只生成，不发送）
     *
     * @param anchorID
     */
    public static void sendBuyGuardMessage(String anchorID, String votestotal, int guardNum, int guardType) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The payload mixes the caller's votestotal string and guardNum with dress fields from the
        // user. guard_type is taken from IMLoginManager rather than the guardType argument.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "BuyGuard")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("uname", u.getUserNiceName())
                .param("uhead", u.getAvatar())
                .param("votestotal", votestotal)
                .param("guard_nums", guardNum)
                .param("guard_type", IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getGuardType());
        // The built bean stays local to this method; bean.json is not read here.
        bean.create();
    }

    /**
     * 生成守护消息（只生成，不发送）
     *
     * @param anchorID
     */
    public static void sendBuyGuardMessage2(String anchorID, String votestotal, int guardNum, int guardType, String ancherName, String anTargetId) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Compared with the first builder, this one adds "ancherName" and "liveuid". liveuid is
        // set from anTargetId, while anchorID is not written into the payload.
        final SocketSendBean bean = new SocketSendBean()
                .param("_method_", "BuyGuard")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("uhead", u.getAvatar())
                .param("votestotal", votestotal)
                .param("guard_nums", guardNum)
                .param("ancherName", ancherName)
                .param("liveuid", anTargetId)
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("guard_type", IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getGuardType());
        // As in the first builder, create() is the last step and the result is not passed
        // anywhere.
        bean.create();
    }


}
