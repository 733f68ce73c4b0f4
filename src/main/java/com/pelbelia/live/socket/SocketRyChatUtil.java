/*
 * Builds room messages as SocketSendBean objects and sends them to a Rong chat room. Most public
 * senders first read the signed-in user from CommonAppConfig and return silently when there is
 * none. They then fill in fields through userBean or chatBean and hand the bean to send. send
 * finishes the envelope and sends it. On success it replays the same JSON through SocketRyClient's
 * static handler, then runs an optional follow-up. Failures go to an optional callback such as
 * refused. All methods are static, and the only state they share is SocketRyClient.socketHandler
 * and the app-wide user and login singletons.
 */
package com.pelbelia.live.socket;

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

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The room-message senders of SocketSwChatUtil for rooms run by SocketRyClient: the same payloads,
 * sent to the chat room "g" + anchor id, with the local echo going to SocketRyClient's handler.
 * Gift and guard messages have no echo, so they are SocketSwChatUtil's own.
 */
public class SocketRyChatUtil {

    /**
     * Straight pass-through: gift sending is SocketSwChatUtil's own for this client too.
     */
    public static void sendGiftMessage(int evensend, String content, String anchorID, int guardType, String msgAnchorId) {
        SocketSwChatUtil.sendGiftMessage(evensend, content, anchorID, guardType, msgAnchorId);
    }

    public static void sendGiftMessage(int evensend, String content, String anchorID, String ancherName, int guardType, String msgAnchorId) {
        SocketSwChatUtil.sendGiftMessage(evensend, content, anchorID, ancherName, guardType, msgAnchorId);
    }

    public static void sendBuyGuardMessage(String anchorID, String votestotal, int guardNum, int guardType) {
        SocketSwChatUtil.sendBuyGuardMessage(anchorID, votestotal, guardNum, guardType);
    }

    public static void sendBuyGuardMessage2(String anchorID, String votestotal, int guardNum, int guardType, String ancherName, String anTargetId) {
        SocketSwChatUtil.sendBuyGuardMessage2(anchorID, votestotal, guardNum, guardType, ancherName, anTargetId);
    }

    /**
     * Sends the bean to the room and, once sent, runs it through this client's own handler;
     * onSent then runs, and a failure goes to onFailed (either may be null).
     */
    private static void send(String anchorID, final SocketSendBean bean, final Runnable onSent, final IRongCallback.ISendMessageCallback onFailed) {
        // create() must run first: it is what assigns bean.json, which is null until then, so the
        // toString calls below would throw without it.
        bean.create();
        // For anchorID "1005" the target is chat room "g1005"; the body is the full envelope JSON
        // as a plain text message.
        Message message = Message.obtain("g" + anchorID, Conversation.ConversationType.CHATROOM, TextMessage.obtain(bean.json.toString()));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("tx", "发送成功");
                // Read once into a local; when SocketRyClient has no handler the echo is skipped,
                // but onSent still runs.
                SocketRyClient.SocketHandler handler = SocketRyClient.socketHandler;
                if (handler != null) {
                    // Feeds the exact string that was sent back through SocketRyClient's parser,
                    // so the sender's own screen shows the message the same way a received one
                    // would be shown.
                    handler.processBroadcast(bean.json.toString());
                }
                if (onSent != null) {
                    onSent.run();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Without a failure callback a send error is dropped silently, as in most senders
                // that use the two-argument send.
                if (onFailed != null) {
                    onFailed.onError(message, errorCode);
                }
            }
        });
    }

    private static void send(String anchorID, SocketSendBean bean) {
        send(anchorID, bean, null, null);
    }

    /**
     * A line from the signed-in user u: its method, action and type, with u's level, name and id.
     */
    private static SocketSendBean userBean(UserBean u, String method, int action, int msgtype) {
        // Base fields common to user-originated lines. Callers add ct and any extras after it,
        // since param returns the same bean.
        return new SocketSendBean()
                .param("_method_", method)
                .param("action", action)
                .param("msgtype", msgtype)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId());
    }

    /**
     * A chat line from u, with u's look in the chat: good number, VIP, medals, bubble and guard.
     */
    private static SocketSendBean chatBean(UserBean u) {
        // Always method SendMsg, action 0, msgtype 2. guard_type comes from the IM login manager,
        // not from u.
        return userBean(u, "SendMsg", 0, 2)
                .param("bubble", u.getDress().getBubble())
                .param("medal_honor", u.getMedal_no_display_src())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("medal_new_en", u.getDress().getMedal_new_en())
                .param("liangname", u.getGoodName())
                .param("vip_type", u.getVip().getType())
                .param("guard_type", IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getGuardType())
                .param("medal_name", u.getMedalName())
                .param("medal_level", u.getMedalLevel())
                .param("good_num", u.getGoodnum());
    }

    /**
     * What a refused danmu or chat line shows: banned (23408), or the error code.
     */
    private static IRongCallback.ISendMessageCallback refused(final boolean chat) {
        return new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Code 23408 always shows the banned toast, for chat and danmu alike.
                if (errorCode.code == 23408) {
                    ToastUtil.show(WordUtil.isNewZh() ? "您已被禁言" : "You have been banned");
                } else if (chat) {
                    ToastUtil.show((WordUtil.isNewZh() ? "抱歉！出錯了！" : "I'm sorry! An error occurred：") + errorCode.code);
                } else {
                    ToastUtil.show(errorCode.code + ":" + errorCode.msg);
                }
            }
        };
    }

    public static void sendDanmuMessage(String anchorID, String content) {
        // fansLevel defaults to 0.
        sendDanmuMessage(anchorID, content, 0);
    }

    public static void sendDanmuMessage(String anchorID, String content, int fansLevel) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // A danmu is method SendBarrage, action 7, msgtype 1, and carries the avatar. It has no
        // success follow-up, and failures use the danmu form of refused.
        send(anchorID, userBean(u, "SendBarrage", 7, 1)
                .param("uhead", u.getAvatar())
                .param("fansLevel", fansLevel)
                .param("ct", content), null, refused(false));
    }

    public static void sendChatMessage(String anchorID, String content, boolean isAnchor, int usertype, int guardType, String atID, String atName) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        IMLoginModel imUser = IMLoginManager.get(CommonAppContext.sInstance.getApplicationContext()).getUserInfo();
        if (u == null) {
            return;
        }
        // Adds the chat-only fields to chatBean's base. isAnchor is sent as 1 or 0. The noble id
        // and the three colours are sent as strings.
        SocketSendBean bean = chatBean(u)
                .param("usertype", usertype)
                .param("isAnchor", isAnchor ? 1 : 0)
                .param("ct", content)
                .param("noble_id", String.valueOf(imUser.getNobleId()))
                .param("contentColor", String.valueOf(imUser.getContentColor()))
                .param("startColor", String.valueOf(imUser.getStartColor()))
                .param("endColor", String.valueOf(imUser.getEndColor()))
                .param("atUserName", String.valueOf(atName))
                .param("atUserID", String.valueOf(atID));
        // The chat count is reported only after the room accepted the message. The stream comes
        // from LiveActivity's static field, and the HTTP result is ignored.
        send(anchorID, bean, new Runnable() {
            @Override
            public void run() {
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
        }, refused(true));
    }

    /**
     * 集点赞
     */
    public static void sendLightMessage(String anchorID, int guardType, int userType) {
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The heart field carries the guardType argument. The line text is the localized "lighted"
        // string.
        SocketSendBean bean = chatBean(u)
                .param("heart", guardType)
                .param("ct", WordUtil.getNewString(R.string.live_lighted));
        final String liveUid = anchorID;
        // Only after a successful send are the like and the front task reported. A failed send is
        // not reported, because onFailed is null.
        send(anchorID, bean, new Runnable() {
            @Override
            public void run() {
                LiveHttpUtil.sendZAN("" + liveUid, new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // This event is posted on any success callback, without checking the code.
                        EventBus.getDefault().post("stop_svga_new_user_double");
                    }
                });
                LiveHttpUtil.setFrontTask("illumine", new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Unlike the like report above, this event is posted only when the server
                        // returns code 0.
                        if (code == 0) {
                            EventBus.getDefault().post("stop_svga_new_user_double1");
                        }
                    }
                });
            }
        }, null);
    }

    /**
     * Tells the room the anchor runs the prank turntable: a chat line that shows the sender's
     * avatar as the prank icon.
     */
    public static void sendPrankIcon() {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The room comes from LiveActivity.liveUid, not from a parameter, so it must be set before
        // calling. ct is empty and the avatar travels as prankIcon.
        send(LiveActivity.liveUid, userBean(u, "SendMsg", 0, 2)
                .param("prankIcon", u.getAvatar())
                .param("ct", ""));
    }

    public static void sendKickMessage(String anchorID, String touid, String toUserName) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Kick is action 2, msgtype 4. ct is the target's name followed by a fixed bilingual
        // suffix.
        send(anchorID, userBean(u, "KickUser", 2, 4)
                .param("touid", touid)
                .param("toname", toUserName)
                .param("ct", toUserName + "被踢出房間(Kicked out of the room)"));
    }

    public static void sendShutUpMessage(String anchorID, String touid, String toUserName, int type) {
        // The time defaults to 0, which suits types 0 and 1, whose text ignores the time.
        sendShutUpMessage(anchorID, touid, toUserName, type, 0);
    }

    public static void sendShutUpMessage(String anchorID, String touid, String toUserName, int type, int shutUpTime) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // A type other than 0, 1 or 2 leaves tip empty, so ct is just the user's name.
        String tip = "";
        switch (type) {
            case 0:
                tip = "被永久禁言(Forbidden forever)";
                break;
            case 1:
                tip = "被本場禁言(Forbidden by this scene)";
                break;
            case 2:
                // For example, shutUpTime 10 gives "被禁言10分鐘(Forbidden by 10 min)". The time is
                // also sent on its own in the time field below.
                tip = String.format("被禁言%s分鐘", "" + shutUpTime) + "("
                        + String.format("Forbidden by %s min", "" + shutUpTime) + ")";
                break;
        }
        send(anchorID, userBean(u, "ShutUpUser", 1, 4)
                .param("touid", touid)
                .param("toname", toUserName)
                .param("time", shutUpTime)
                .param("ct", toUserName + tip));
    }

    public static void sendSystemMessage(String anchorID, String content) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // System notice: action 13, msgtype 4, with the content as ct.
        send(anchorID, userBean(u, "SystemNot", 13, 4)
                .param("ct", content));
    }

    /**
     * 关闭直播间
     */
    public static void closeLive(String votestotal, String length, String nums, String anchorID) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Built without userBean, so it carries no level. roomnum is the sender's own id, and
        // equipment is fixed to "app".
        send(anchorID, new SocketSendBean()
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
                .param("ct", "直播关闭"));
    }

    /**
     * 超管关闭直播间
     */
    public static void superCloseRoom(String anchorID) {
        // Needs no signed-in user: it carries no uid or name, only method, action 19, msgtype 1
        // and an empty ct.
        send(anchorID, new SocketSendBean()
                .param("_method_", "stopLive")
                .param("action", 19)
                .param("msgtype", 1)
                .param("ct", ""));
    }

    /**
     * 请求假粉丝数据
     */
    public static void getFakeFans(String anchorID) {
        // action and msgtype are empty strings and no ct is sent.
        send(anchorID, new SocketSendBean()
                .param("_method_", "requestFans")
                .param("action", "")
                .param("msgtype", ""));
    }

    public static void sendUpdateVotesMessage(String roomId, int votestotal, int shouldAddTotalVotes) {
        // Needs no signed-in user; uid comes from CommonAppConfig.getUid(). The third argument is
        // sent as isfirst.
        send(roomId, new SocketSendBean()
                .param("_method_", "updateVotes")
                .param("action", 1)
                .param("msgtype", 26)
                .param("votes", votestotal)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("isfirst", shouldAddTotalVotes)
                .param("ct", ""));
    }

    public static void sendUpdateVotesMessage(String anchorID, int votestotal) {
        // isfirst defaults to 0.
        sendUpdateVotesMessage(anchorID, votestotal, 0);
    }

    public static void sendSetAdminMessage(String anchorID, int action, String touid, String tousername) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Only action 1 gives the set-admin text; any other value gives the cancelled text. The
        // same action value is sent in the action field.
        String content = action == 1 ? "被設為管理員(Set as Administrator)" : "被取消管理員(Cancelled administrator)";
        send(anchorID, new SocketSendBean()
                .param("_method_", "setAdmin")
                .param("action", action)
                .param("msgtype", 1)
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", tousername)
                .param("ct", tousername + " " + content));
    }

    public static void sendRedPackMessage(String anchorID) {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // ct is the red_pack_22 string resource, read through the application's base context.
        send(anchorID, new SocketSendBean()
                .param("_method_", "SendRed")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("ct", CommonAppContext.sInstance.getBaseContext().getString(R.string.red_pack_22)));
    }
}
