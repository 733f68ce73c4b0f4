/*
 * Builds live-room messages as JSON and delivers them: chat, light, danmu, kick, mute, admin
 * changes, system notices, red packs, vote updates, gifts and room-close notices. Each method
 * chains param() calls on a SocketSendBean, calls create(), and only then reads sendBean.json.
 * Most methods send that JSON as a Tencent IM group text message to the group "g" plus the given
 * id. When the send succeeds, most of them pass the same JSON to
 * SocketClient.socketHandler.processBroadcast so the local handler also processes it. Gift
 * messages go through LiveHttpUtil.sendGiftMsg instead. Most methods read the shared logged-in
 * user from CommonAppConfig and return at once when it is null.
 */
package com.pelbelia.live.socket;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.live.R;

/**
 * 发送各类聊天和礼物消息
 */

public class SocketChatUtil {

    /**
     * Sends a plain chat line with the sender's level, decorations, VIP, medal and good-number
     * fields attached. userType and sysAgIsgreen are copied into "usertype" and "guard_type"
     * unchanged.
     */
    public static void sendChatMessage(String groupId, String content, boolean isAnchor, int userType, int sysAgIsgreen) {
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        // With no logged-in user nothing is built or sent, and no callback runs.
        if (u == null) {
            return;
        }
        // u.getDress() and u.getVip() are dereferenced without checks, so they must be non-null
        // for a logged-in user. isAnchor is sent as an int, for example true becomes 1 and false
        // becomes 0.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendMsg")
                .param("action", 0)
                .param("msgtype", 2)
                .param("usertype", userType)
                .param("isAnchor", isAnchor ? 1 : 0)//主播消息为1 ，其他为0
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("bubble", u.getDress().getBubble())
                .param("medal_honor", u.getMedal_no_display_src())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("uid", u.getId())
                .param("liangname", u.getGoodName())//靓号展示
                .param("vip_type", u.getVip().getType())//vip等级
                .param("guard_type", sysAgIsgreen)//守护类型
                .param("medal_name", u.getMedalName())//勳章牌(守护)
                .param("medal_level", u.getMedalLevel())
                .param("good_num", u.getGoodnum())
                .param("ct", content);
        // create() must run before json is read: every send below uses sendBean.json, and in every
        // method create() is called first.
        sendBean.create();
        // The IM group id is the room id with a "g" prefix, for example groupId "1024" targets
        // group "g1024". Callers must pass the bare id, or the prefix is doubled.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败2"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                // Runs only after the IM send succeeds, so the local processBroadcast call sees
                // the message once the group has accepted it. On error only a log line is written.
                // The leading "" + yields the same string.
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 发送购买守护的消息
     */
    public static void sendBuyGuardMessage(String groupId, String votestotal, int guardNum, int guardType) {
        // Guard-purchase payload with the buyer's id, name, avatar, decorations, and the vote
        // total, guard count and guard type passed in. votestotal goes in as the caller's string.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The getDress() calls need a non-null dress object, as in the chat message.
        final SocketSendBean sendBean = new SocketSendBean()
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
                .param("guard_type", guardType);
        sendBean.create();
    }

    /**
     * 发送购买守护的消息
     */
    public static void sendBuyGuardMessage2(String groupId, String votestotal, int guardNum, int guardType, String ancherName, String liveuid) {
        // Same early return as the other senders when no user is logged in.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Carries the same guard fields as sendBuyGuardMessage plus "ancherName" and "liveuid"
        // taken from the arguments.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "BuyGuard")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("uhead", u.getAvatar())
                .param("votestotal", votestotal)
                .param("guard_nums", guardNum)
                .param("ancherName", ancherName)
                .param("liveuid", liveuid)
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("guard_type", guardType);
        sendBean.create();
    }


    /**
     * 发送红包消息
     */
    public static void sendRedPackMessage(String groupId) {
        // A red-pack notice carries only the sender's id and name plus fixed text, so no dress or
        // VIP data is needed.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // The "ct" text comes from a string resource, resolved through the application's base
        // context. It therefore follows the app's current locale, not text from the caller.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendRed")
                .param("action", 0)
                .param("msgtype", 0)
                .param("uid", u.getId())
                .param("uname", u.getUserNiceName())
                .param("ct", CommonAppContext.sInstance.getBaseContext().getString(R.string.red_pack_22));
        sendBean.create();
        // Same group addressing and success handling as sendChatMessage; only the log text on
        // error differs.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 发送关闭直播的消息
     */
    public static void closeLive(String groupId, SocketClient client) {
        // Has no null check, so a logged-in user is a precondition. Both "uid" and "roomnum" are
        // set from the current user's id, which ties the notice to the user's own room.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "StartEndLive")
                .param("action", 18)
                .param("msgtype", 1)
                .param("equipment", "app")
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("roomnum", u.getId())
                .param("ct", "直播关闭");
        sendBean.create();
        // The end-of-live notice is sent to the room group first. Dismissing the group happens
        // only in this callback's success branch.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败1"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                // The local handler gets the close notice before the dismiss request is issued.
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
                // Runs only after the notice send succeeds, so the notice reaches the group before
                // it is dismissed. If the send fails, the group stays and only a log line is
                // written. Dismiss failures are logged, not retried.
                V2TIMManager.getInstance().dismissGroup("g" + groupId, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        //解散成功
                        Log.i("tx","解散成功");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //错误原因
                        Log.i("tx",code+"解散失败"+desc);
                    }
                });
            }
        });
    }

    /**
     * 发送弹幕消息
     */
    public static void sendDanmuMessage(String groupId, String content) {
        // Danmu needs the user for level, name, id and avatar, so it returns early without one.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Unlike chat, this payload carries the avatar ("uhead") but no dress, VIP or medal
        // fields.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendBarrage")
                .param("action", 7)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("ct", content);
        sendBean.create();
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败4"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 踢出用户
     */
    public static void sendKickMessage(String groupId, String touid, String toName) {
        // The kick notice records both sides: the acting user ("uid", "uname", "level") and the
        // target ("touid", "toname").
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // "ct" is the target's name followed by a localized resource string. For example toName
        // "Amy" gives "Amy" plus the live_kicked text with no separator; the admin and mute
        // messages below insert a space or use fixed text instead.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "KickUser")
                .param("action", 2)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", toName)
                .param("ct", toName + CommonAppContext.sInstance.getBaseContext().getString(R.string.live_kicked));
        sendBean.create();
        // Success feeds the kick notice to the local handler like the other group messages.
        // Failure only logs.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败5"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 设置管理员
     */
    public static void sendSetAdminMessage(String groupId, int action, String touid, String toName) {
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        String ct;
        // action is sent unchanged and also picks the text. Exactly 1 gives the "set as
        // administrator" wording, and any other value (0, 2, -1) gives the "cancelled" wording.
        if (action == 1) {
            ct = "被設為管理員(Set as Administrator)";
        } else {
            ct = "被取消管理員(Cancelled administrator)";
        }
        // "ct" joins the target name and the chosen text with one space. For example "Amy" with
        // action 1 gives "Amy 被設為管理員(Set as Administrator)".
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "setAdmin")
                .param("action", action)
                .param("msgtype", 1)
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", toName)
                .param("ct", toName + " " + ct);
        sendBean.create();
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败7"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 发送系统消息
     */
    public static void sendSystemMessage(String groupId, String content) {
        // The system notice still needs a logged-in user, because level, name and id come from it.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SystemNot")
                .param("action", 13)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("ct", content);
        sendBean.create();
        // Unlike the other group sends, the success branch here only logs the JSON and does not
        // call processBroadcast.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败9"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功"+sendBean.json.toString());
            }
        });
    }

    /**
     * 禁言用户
     */
    public static void sendShutUpMessage(String groupId, String touid, String toName, int isForever) {
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // isForever chooses the text inverted from its name: 0 gives the "forever" wording and any
        // other value, such as 1, gives the "this scene" wording. "ct" joins toName directly to
        // that text.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "ShutUpUser")
                .param("action", 1)
                .param("msgtype", 4)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("touid", touid)
                .param("toname", toName)
                .param("ct", toName + (isForever == 0 ? "被永久禁言(Forbidden forever)" : "被本場禁言(Forbidden by this scene)"));
        sendBean.create();

        // Same "g"-prefixed group send and success broadcast as the kick message.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败6"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }


    /**
     * 更新主播票数
     */
    public static void sendUpdateVotesMessage(String groupId, int votes, int isfirst) {
        // Reads only the uid from CommonAppConfig and never the user bean, so this runs even when
        // getUserBean() would be null. "ct" is an empty string, not absent.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "updateVotes")
                .param("action", 1)
                .param("msgtype", 26)
                .param("votes", votes)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("isfirst", isfirst)
                .param("ct", "");
        sendBean.create();
        // On success the vote update is also fed to the local handler.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 更新主播票数，isfirst 为 0
     */
    public static void sendUpdateVotesMessage(String groupId, int totalVotes) {
        // Convenience overload that fixes isfirst at 0. For example sendUpdateVotesMessage("7",
        // 500) sends votes 500 with isfirst 0 to group "g7".
        sendUpdateVotesMessage(groupId, totalVotes, 0);
    }

    /**
     * Gift message built from the sender's profile. giftId goes into "evensend" and sysSpContent
     * into "ct". It is delivered over HTTP, not through the IM group.
     */
    public static void sendGiftMessage(int giftId, String sysSpContent, String roomnum, int guard_type, String liveuid){
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // "guard_type" is sent as a string here, for example 2 becomes "2", while the chat and
        // light messages send it as an int. The receiver sees a different JSON type for the same
        // key.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendGift")
                .param("action", 0)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname",u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("evensend", giftId)
                .param("liangname", u.getGoodName())//靓号展示
                .param("vip_type", u.getVip().getType())//vip等级
                .param("ct", sysSpContent)
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("medal_name", u.getMedalName())//勳章牌(守护)
                .param("medal_level", u.getMedalLevel())//勳章等级(守护)
                .param("guard_type", ""+guard_type)  //守护类型
                .param("medal_honor", u.getMedal_no_display_src())
                .param("good_num", u.getGoodnum())
                .param("roomnum", roomnum);
        sendBean.create();
        // The finished JSON is posted with liveuid and roomnum. The callback only logs on success;
        // nothing is passed to processBroadcast here, so any local display of the gift depends on
        // what comes back through other paths.
        LiveHttpUtil.sendGiftMsg(liveuid,
                roomnum, sendBean.json.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.i("tag", "禮物im");
                    }
                });
    }

    /**
     * 赠送礼物的消息，通过网络请求发送
     * anchorName主播名称
     */
    public static void sendGiftMessage(int totalVotes, String ct, String roomnum,String anchorName,  int guard_type, String liveuid) {
        // Same early return as the other gift overload.
        final UserBean u = CommonAppConfig.getInstance().getUserBean();
        if (u == null) {
            return;
        }
        // Matches the first sendGiftMessage payload except that "evensend" holds totalVotes and
        // "ancherName" is added. The two overloads differ in argument order as well as meaning, so
        // callers must match the parameter list exactly.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendGift")
                .param("action",0)
                .param("msgtype", 1)
                .param("level", u.getLevel())
                .param("uname", u.getUserNiceName())
                .param("uid", u.getId())
                .param("uhead", u.getAvatar())
                .param("evensend", totalVotes)
                .param("liangname", u.getGoodName())//靓号展示
                .param("vip_type", u.getVip().getType())//vip等级
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("ct", ct)
                .param("ancherName", anchorName)
                .param("medal_name", u.getMedalName())//勳章牌(守护)
                .param("medal_level", u.getMedalLevel())//勳章等级(守护)
                .param("guard_type", ""+guard_type)  //守护类型
                .param("medal_honor", u.getMedal_no_display_src())
                .param("good_num", u.getGoodnum())
                .param("roomnum", roomnum);

        // create() must precede the json read inside the HTTP call below.
        sendBean.create();

        //  --- 通过网络请求发送到直播间
        LiveHttpUtil.sendGiftMsg(liveuid,
                roomnum, sendBean.json.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.i("tag", "禮物im");
                    }
                });




    }

    /**
     * 关闭直播间
     *
     * @param liveuid
     */
    public static void superCloseRoom(String liveuid) {
        // Needs no user data at all, so there is no user lookup and no null check. The payload
        // holds only the method, action, msgtype and an empty "ct".
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "stopLive")
                .param("action", 19)
                .param("msgtype", 1)
                .param("ct", "");
        sendBean.create();

        // liveuid doubles as the group id here, so the close notice targets group "g" plus that
        // id.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + liveuid, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败7"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                // Successful sends are also run through the local handler. No dismissGroup call
                // follows, unlike closeLive.
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 发送点亮的消息
     */
    public static void sendLightMessage(String groupId, int plusHeart, int guardType) {
        //开始点亮星星
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // Light events return silently when no user is logged in.
        if (u == null) {
            return;
        }
        // Uses the same "_method_" and msgtype as a chat message but adds "heart" with plusHeart.
        // The "ct" text is a localized resource, not caller text.
        final SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "SendMsg")
                .param("action", 0)
                .param("msgtype", 2)//消息的类型
                .param("level", u.getLevel())//用户等级
                .param("uname", u.getUserNiceName())//用户昵称
                .param("uid", u.getId())//用户ID
                .param("liangname", u.getGoodName())//靓号展示
                .param("vip_type", u.getVip().getType())//vip等级
                .param("medal_honor", u.getMedal_no_display_src())//勳章牌子
                .param("heart", plusHeart)//点亮个数
                .param("bubble", u.getDress().getBubble())
                .param("medal", u.getDress().getMedal())
                .param("medal_new", u.getDress().getMedal_new())
                .param("guard_type", guardType)//当前用户是否是主播的守护
                .param("medal_name", u.getMedalName())//勳章牌(守护)
                .param("medal_level", u.getMedalLevel())
                .param("good_num", u.getGoodnum())
                .param("ct", CommonAppContext.sInstance.getBaseContext().getString(R.string.live_lighted));//发出去的内容
        // Must run before the JSON is read by the send below.
        sendBean.create();

        // The like counter is reported only after the IM send succeeds. A failed send logs and
        // makes no HTTP call.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败3"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                // Reports the like to the server with groupId. The callback only logs, with the
                // same log text as the gift calls.
                LiveHttpUtil.sendZAN(groupId, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.i("tag", "禮物im");
                    }
                });
                // The local broadcast is issued right after the HTTP call is started, without
                // waiting for its result.
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });
    }

    /**
     * 请求后台发送假粉丝
     *
     * @param liveuid
     */
    public static void getFakeFans(String liveuid) {
        // Needs no user. "action" and "msgtype" are empty strings rather than numbers, unlike
        // every other payload here.
        SocketSendBean sendBean = new SocketSendBean()
                .param("_method_", "requestFans")
                .param("action","")
                .param("msgtype","");
        sendBean.create();

        // Sent to group "g" plus liveuid. On error only a log line is written.
        V2TIMManager.getInstance().sendGroupTextMessage(sendBean.json.toString(), "g" + liveuid, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //错误原因
                Log.i("tx",code+"发送失败10"+desc);
            }

            @Override
            public void onProgress(int progress) {
                //进度条百分比，仅图片和文件消息有效
                Log.i("tx","发送中"+progress);
            }

            @Override
            public void onSuccess(V2TIMMessage data) {
                //发送成功，progress 固定 100
                Log.i("tx","发送成功");
                // A successful send passes the request JSON to the local handler, like the other
                // group messages.
                SocketClient.socketHandler.processBroadcast("" + sendBean.json.toString());
            }
        });

    }



}
