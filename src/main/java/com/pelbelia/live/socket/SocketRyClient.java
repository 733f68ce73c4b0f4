/*
 * Joins the chat room "g" + liveUid and routes every live-room message to a SocketMessageListener
 * through the nested SocketHandler, a Handler that switches on msg.what: 0 is connect, 1 is
 * broadcast text and 2 is disconnect. Broadcast text other than the few literal cases is parsed
 * into a SocketReceiveBean. Only the first element of its msg array is dispatched, and its
 * "_method_" string picks a branch. Each branch either builds chat, gift or user beans for the
 * listener or posts LiveAudienceEvent and LiveAnchorEvent objects to Bus.get() and
 * EventBus.getDefault(). The handler lives in a static field, so the newest client's handler replaces
 * any earlier one and disConnect() clears it; the push view holder can only reach a handler that
 * still exists.
 */
package com.pelbelia.live.socket;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.FansModel;
import com.pelbelia.common.bean.GuardMaturityDateRemindModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.PkRankBean;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketModel;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.SocketModel;
import com.pelbelia.common.bean.SudGameDateModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.XydCompleteModel;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.AllServerNotifyFFGGGDJANEvent;
import com.pelbelia.common.event.CustomFullServiceNotifyEvent;
import com.pelbelia.common.event.GiftWallIlluminateEvent;
import com.pelbelia.common.event.QuickGiftingEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.event.SendMoneyLongEndEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.IMRTCManager;
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.NewAllServerNotifyGuardEvent;
import com.pelbelia.live.bean.SendQuickGiftModel;
import com.pelbelia.live.event.LiveAnchorEvent;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.views.LiveEndViewHolder;
import com.pelbelia.live.views.LivePlayKsyViewHolder;
import com.pelbelia.live.views.LivePlayRyViewHolder;
import com.pelbelia.live.views.LivePushRyViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

import java.lang.ref.WeakReference;
import java.util.List;

import ui.InviteResultHandler;

/**
 * 直播间socket通信的管理类
 */

public class SocketRyClient {

    private final String tag = "socket";
    /**
     * Static, so all instances share one slot. The constructor overwrites it, disConnect nulls it,
     * and setLivePushRyViewHolder always acts on whichever handler is stored here at the time of
     * the call.
     */
    public static SocketHandler socketHandler;
    private String roomId;
    private String anchorId;
    /**
     * The Activity given to the constructor. The inner handler reaches it through getContext to
     * resolve string resources, create NewLevelManager and show Toasts, so this client keeps that
     * Activity referenced for its whole lifetime.
     */
    private Context context;


    /**
     * Only clears fields. The chat room joined in the constructor is not left here. Once
     * socketHandler is null, later setLivePushRyViewHolder calls do nothing.
     */
    public void disConnect() {
        roomId = null;
        anchorId = null;
        socketHandler = null;
    }


    /**
     * Creates and stores the handler before joining, so it already exists and carries the room uid
     * when the first messages arrive. The join call is asynchronous. On failure it only logs the
     * error code and shows a localized toast; the client object stays constructed either way, and
     * nothing retries the join.
     */
    public SocketRyClient(String liveUid, SocketMessageListener socketMessageListener, Activity context) {
        this.context = context;
        socketHandler = new SocketHandler(socketMessageListener);
        socketHandler.setLiveUid(liveUid);

        RongChatRoomClient.getInstance().joinChatRoom("g"+liveUid, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx","加入成功");
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                Log.i("tx","加入失败"+coreErrorCode);
                // WordUtil.isNewZh() chooses the Chinese text, and every other language gets
                // English. The same two-way check recurs throughout the handler for toasts and
                // notice text.
                if (WordUtil.isNewZh()) {
                    ToastUtil.show("網絡不佳無法連接，請重新進入");
                }else{

                    ToastUtil.show("The network is not connected, please re-enter");
                }
            }
        });
    }

    /**
     * Static accessor the inner handler calls as getContext(SocketRyClient.this). It returns the
     * Activity stored by the constructor, which is used for getString, NewLevelManager and Toast.
     */
    static Context getContext(SocketRyClient client) {
        return client.context;
    }

    /**
     * Forwards the holder to the current static handler and silently drops it when disConnect has
     * already cleared that handler. The LiveDRPK action 6 branch later tests this holder for null
     * to decide whether to post SOCKET_LIVE_DRPK_SET_PK_VIEW.
     */
    public void setLivePushRyViewHolder(LivePushRyViewHolder livePushRyViewHolder) {
        if (socketHandler != null) {
            socketHandler.setLivePushRyViewHolder(livePushRyViewHolder);
        }
    }

    /**
     * Extends Android's Handler with its no-argument constructor, so it binds to the Looper of the
     * thread that constructs the client. handleMessage is the only entry point, and every handleX
     * helper below assumes listener is non-null; handleMessage checks that before dispatching.
     */
    public class SocketHandler extends Handler {
        private SocketMessageListener listener;
        /**
         * Uid of the room this client serves. Gift, red-packet, PK, guard and prank branches
         * compare incoming roomnum, uid or liveuid fields against it.
         */
        private String liveUid;
        /**
         * Set only through setLivePushRyViewHolder. It is read only in the LiveDRPK action 6
         * branch, where null means the extra PK-view event is posted.
         */
        private LivePushRyViewHolder pushViewHolder;

        /**
         * The WeakReference is dereferenced at once and its result is kept in an ordinary field,
         * so the listener is held strongly for as long as this handler exists.
         */
        public SocketHandler(SocketMessageListener listener) {
            WeakReference mReference = new WeakReference(listener);
            this.listener = (SocketMessageListener) mReference.get();

        }

        @Override
        public void handleMessage(Message msg) {
            // A null listener discards every message, including connect and disconnect
            // notifications.
            if (listener == null) {
                return;
            }
            // msg.what 0 passes msg.obj cast to Boolean to onConnect, 2 calls onDisConnect, and 1
            // treats msg.obj as the raw broadcast string. Any other code is ignored. Exceptions
            // from casting, JSON parsing or the listener are caught and printed here, so they do
            // not propagate out of handleMessage, and later messages are still handled.
            try {
                switch (msg.what) {
                    case 0:
                        listener.onConnect((Boolean) msg.obj);
                        break;
                    case 2:
                        listener.onDisConnect();
                        break;
                    case 1:
                        processBroadcast((String) msg.obj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Handles "LiveConnect" messages by action. Action 1 is an apply: it builds a UserBean
         * from uid, uname, uhead, sex, level and level_anchor and passes the stream name. Actions
         * 3, 5, 7, 8 and 9 map to the refuse, close, busy, no-response and gaming callbacks.
         * Action 4 passes pkuid and pkpull. Actions 2, 6 and anything else do nothing.
         */
        private void handleLiveConnect(JSONObject obj) {
            UserBean u;
            int action = obj.getIntValue( "action");
            switch (action) {
                case 1:
                    //主播端收到的连麦申请
                    u = new UserBean();
                    u.setId(obj.getString( "uid"));
                    u.setUserNiceName(obj.getString( "uname"));
                    u.setAvatar(obj.getString( "uhead"));
                    u.setSex(obj.getIntValue( "sex"));
                    u.setLevel(obj.getIntValue( "level"));
                    u.setLevelAnchor(obj.getIntValue("level_anchor"));
                    listener.onLinkMicAnchorApply(u, obj.getString( "stream"));
                    break;
                case 3:
                    //观众端收到主播拒绝的消息
                    listener.onLinkMicAnchorRefuse();
                    break;
                case 4:
                    //主播同意连麦后会推流,把播流地址发给观众端
                    listener.onLinkMicAnchorPlayUrl(obj.getString( "pkuid"), obj.getString( "pkpull"));
                    break;
                case 5:
                    //观众端收到主播端断开连麦的消息
                    listener.onLinkMicAnchorClose();
                    break;
                case 7:
                    //观众端收到主播正在忙
                    listener.onLinkMicAnchorBusy();
                    break;
                case 8:
                    //观众端收到主播未响应的消息
                    listener.onLinkMicAnchorNotResponse();
                    break;
                case 9:
                    listener.onlinkMicPlayGaming();
                    break;
                default:
                    break;
            }
        }

        /**
         * Only msgtype "1" produces output. It becomes a type-6 chat line with url as its content,
         * activename as the nickname and monster_str as the medal image. It is sent with 0 as
         * onChat's second argument, where the other chat paths use 1. The SocketReceiveBean
         * argument is not read.
         */
        private void handleActiveMsg(JSONObject obj, SocketReceiveBean b) {

            if ("1".equals(obj.getString("msgtype"))) {
                LiveChatBean msg = new LiveChatBean();
                msg.setId(obj.getString("uid"));
                msg.setMedalLevelImageUrl(obj.getString("monster_str"));
                msg.setContent(obj.getString("url"));
                msg.setUserNiceName(obj.getString("activename"));
                msg.setType(6);
                listener.onChat(msg, 0);
            }
        }

        /**
         * Builds the all-server bean for VIP purchases, reached from AllServerNotify actions 63
         * and 66. anchorUid fills both mLiveUId and roomnum, and the notice value is stored as the
         * avatar and also tested below.
         */
        private void handleBuyVip(JSONObject obj) {
            LiveReceiveGiftBean giftBean = new LiveReceiveGiftBean();
            giftBean.setUserNiceName(obj.getString("nicename"));
            giftBean.setVipName(obj.getString("ct"));
            giftBean.setAvatar(obj.getString("notice"));
            giftBean.setAllServerNotify(true);
            giftBean.setmLiveUId(obj.getString("anchorUid"));
            giftBean.setGifUrl(obj.getString("special_src"));
            giftBean.setVipTime(obj.getString("viplength"));
            giftBean.setRoomnum(obj.getString("anchorUid"));
            giftBean.setAncherName(obj.getString("ancherName"));
            giftBean.setNobilityid(obj.getString("nobilityid"));
            giftBean.setNobilityname(obj.getString("nobilityname"));
            giftBean.setOpentype(obj.getString("opentype"));

            giftBean.setSendtype(obj.getIntValue("action"));
            giftBean.setSendtype(obj.getIntValue("action"));
            giftBean.setUname(obj.getString("uname"));
            giftBean.setUhead(obj.getString("uhead"));
            // When notice is exactly "1", the special_src animation for anchorUid is started
            // through LiveRoomViewHolder.paygzGif before the listener receives the bean, so both
            // happen for the same message.
            if (obj.getString("notice").equals("1")){
                LiveRoomViewHolder.paygzGif(obj.getString("special_src"),obj.getString("anchorUid"));
            }
            listener.onBuyVip(giftBean);
        }


        /**
         * Reached from AllServerNotify action 64. Only nickname, liangname and the action code
         * reach onBuyLiangName; the bean's other fields keep their defaults.
         */
        private void handleBuyLiangName(JSONObject obj) {
            LiveReceiveGiftBean giftBean = new LiveReceiveGiftBean();
            giftBean.setUserNiceName(obj.getString("nickname"));
            giftBean.setLiangName(obj.getString("liangname"));
            giftBean.setSendtype(obj.getIntValue("action"));
            listener.onBuyLiangName(giftBean);
        }


        /**
         * Reached from AllServerNotify action 65. Only nickname, carname and the action code are
         * copied before onBuyZuoji.
         */
        private void handleBuyCar(JSONObject obj) {
            LiveReceiveGiftBean giftBean = new LiveReceiveGiftBean();
            giftBean.setUserNiceName(obj.getString("nickname"));
            giftBean.setCarName(obj.getString("carname"));
            giftBean.setSendtype(obj.getIntValue("action"));
            listener.onBuyZuoji(giftBean);
        }

        /**
         * Dispatches "LivePK" messages by action and keeps RandomPkManager's pk status in step:
         * action 2 sets it to 1, action 3 sets it to 3, and action 5 sets it to -1 only in random
         * mode. Action 1 is an incoming PK request. Actions 2 and 4 both start a PK; 2 names the
         * opponent by uid and 4 by pkuid. Action 5 tears the cross-room link down, 9 reports the
         * winner, and 10 sends this user's own join request. Unlisted actions are ignored.
         */
        private void handleLivePk(JSONObject obj) {
            int action = obj.getIntValue("action");
            Log.i("Socket", "action = "+action+" json = "+obj.toString());
            DebugLog.eSw("RY RY RY RY " + obj.toString());
            UserBean u;
            switch (action) {

                case 1:
                    u = new UserBean();
                    u.setId(obj.getString( "uid"));
                    u.setUserNiceName(obj.getString( "pkname"));
                    u.setAvatar(obj.getString( "pkhead"));
                    // The trailing 1 is passed to onLinkMicPkApply unchanged; uid, pkname and
                    // pkhead describe the requesting side.
                    listener.onLinkMicPkApply(u, obj.getString( "stream"), 1);
                    break;
                case 2:
                    // 开始PK
                    RandomPkManager.getInstance().setPkStatus(1);
                    // Both callbacks get the same uid, head and name. onLinkMicToPk runs first,
                    // then onLinkMicPkStart with is_ladders added. The pk status is set to 1
                    // before either runs, so the callbacks already see the new status.
                    listener.onLinkMicToPk(obj.getString( "uid"), obj.getString( "pkhead"), obj.getString( "pkname"));
                    listener.onLinkMicPkStart(obj.getString( "uid"), obj.getString( "pkhead"), obj.getString( "pkname"), obj.getString("is_ladders"));
                    break;
                case 3:
                    RandomPkManager.getInstance().setPkStatus(3);
                    listener.onLinkMicPkRefuse();
                    break;

                // Action 4 posts PK_TWO_START carrying pkuid before calling onLinkMicPkStart, so
                // subscribers to that event receive the opponent id before the listener starts the
                // PK.
                case 4:
                    // 开始PK
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.PK_TWO_START)
                            .setObject(obj.getString( "pkuid")));
                    listener.onLinkMicPkStart(obj.getString( "pkuid"), obj.getString( "pkhead"), obj.getString( "pkname"), obj.getString("is_ladders"));
                    break;
                // Tear-down runs in this order: post DISCONNEXT_PK_TIME, leave the RTC room named
                // by pkuid, report livepk.setliveuserout to the server, then call
                // onLinkMicPkClose(1). The RTC leave and the HTTP post are asynchronous and their
                // results are only logged or ignored, so onLinkMicPkClose runs without waiting for
                // either.
                case 5:
                    //pk结束的时候推流端通知播流端关闭连麦状态
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.DISCONNEXT_PK_TIME));
                    RCRTCEngine.getInstance().leaveOtherRoom(obj.getString( "pkuid"), true, new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("ry", obj.getString( "pkuid") + "退出多人成功a as");
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            Log.e("ry", obj.getString( "pkuid") + "退asa出多人失败" + errorCode);
                        }
                    });
                    // The same string is passed as both arguments of post, and the success
                    // callback is empty, so the server response has no effect on the client.
                    HttpClient.getInstance().post("livepk.setliveuserout","livepk.setliveuserout").execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {

                        }
                    });
                    listener.onLinkMicPkClose(1);
                    // The status is reset to -1 only in random mode. In other modes the value left
                    // by earlier actions stays in RandomPkManager.
                    if (RandomPkManager.getInstance().isRandomModel()) {
                        RandomPkManager.getInstance().setPkStatus(-1);
                    }
                    break;
                case 7:
                    listener.onLinkMicPkBusy();
                    break;
                case 8:
                    listener.onLinkMicPkNotResponse();
                    break;
                // The winner's uid goes to the listener first, then LIVE_PK_END is posted so other
                // subscribers see the end after the listener has shown the result.
                case 9:
                    listener.onLinkMicPkEnd(obj.getString( "win_uid"));
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LIVE_PK_END));
                    break;
                // Builds an "autoLivePK" payload from the logged-in user, with its own uid in both
                // uid and pkuid plus its nickname and avatar. It then asks IMRTCManager to join
                // the room named by the message's uid with that payload. The message's uid is the
                // target both of the request and of the toasts.
                case 10:
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("type", "autoLivePK");
                    mJsonObject.put("uid", CommonAppConfig.getInstance().getUid());
                    mJsonObject.put("pkuid", CommonAppConfig.getInstance().getUid());
                    mJsonObject.put("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                    mJsonObject.put("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar());
                    // Both outcomes show a toast naming the target uid, and both run
                    // InviteResultHandler.onInviteResult through ThreadUtils.runOnUiThread. The invite result is
                    // therefore reported whether the join request succeeds or fails; failure also
                    // logs the RTC error code.
                    IMRTCManager.getInstance().requestJoinOtherRoom(obj.getString( "uid"), true, mJsonObject.toString(), new IRCRTCResultCallback() {
                        @Override
                        public void onSuccess() {
                            if (WordUtil.isNewZh()){
                                ToastUtil.show("邀请 " + obj.getString( "uid") + " 发送成功");
                            }else {

                                ToastUtil.show("invite " + obj.getString( "uid") + " successful");
                            }
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    InviteResultHandler.onInviteResult();
                                }
                            });
                        }

                        @Override
                        public void onFailed(RTCErrorCode errorCode) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    InviteResultHandler.onInviteResult();
                                }
                            });
                            Log.e("ry", errorCode + "aaaaaa" + CommonAppConfig.getInstance().getUid() + "VDSSSS" + obj.getString( "uid"));
                            if (WordUtil.isNewZh()){
                                ToastUtil.show("邀请 " + obj.getString( "uid") + " 发送失败 ：" + errorCode);
                            }else {
                                ToastUtil.show("invite " + obj.getString( "uid") + " lose ：" + errorCode);
                            }
                        }
                    });
                    break;
            }
        }

        /**
         * Builds a type-500 directed chat line from sender uid, toUserID and ct. toUid is always
         * set to the current user's uid, whatever toUserID holds, and the line goes to onChat with
         * 1 like ordinary chat.
         */
        private void handleSendMsgToUser(JSONObject obj) {
            LiveChatBean msg = new LiveChatBean();
            msg.setId(obj.getString( "uid"));
            msg.setAtUserID(obj.getString( "toUserID"));
            msg.setContent(obj.getString( "ct"));
            msg.setType(500);
            msg.setUserNiceName(obj.getString( "user_nicename"));
            msg.setToUid(CommonAppConfig.getInstance().getUid());
            listener.onChat(msg, 1);
        }

        /**
         * Parses the ct payload twice, once into a SendBlindGiftEvent and once into a
         * LiveReceiveGiftBean. It then fills the bean from top-level fields and attaches a type-2
         * chat line. The bean is tagged with this room's liveUid and marked as neither an
         * all-server notice nor a guard purchase. In a PK (ifpk 1), which callbacks run depends on
         * whether roomnum is this room. Otherwise the blind-box event is passed along only when
         * its action is "blind_box".
         */
        private void handleSendGift(JSONObject obj) {
            SendBlindGiftEvent sendBlindGiftEvent = JSON.parseObject(obj.getString( "ct"), SendBlindGiftEvent.class);

            LiveReceiveGiftBean bean = JSON.parseObject(obj.getString( "ct"), LiveReceiveGiftBean.class);
            sendBlindGiftEvent.setUserNiceName(obj.getString( "uname"));
            bean.setAvatar("" + obj.getString( "uhead"));
            bean.setUserNiceName(obj.getString( "uname"));
            bean.setRoomnum(obj.getString( "roomnum"));
            bean.setAncherName(obj.getString( "ancherName"));
            bean.setHot_num(obj.getString( "hot_num"));
            bean.setDrpk_status(obj.getString( "drpk_status"));
            bean.setNamingCoin(obj.getString( "naming_live_name"));
            bean.setNamingLiveName(obj.getString( "naming_live_name"));
            bean.setNamingUid(obj.getString( "naming_uid"));
            bean.setNamingLiveuid(obj.getString( "naming_liveuid"));
            // getInteger returns a boxed value. The setter's parameter type decides what happens
            // when user_naming_status is missing.
            bean.setUser_naming_status(obj.getInteger("user_naming_status"));

            bean.setmLiveUId(liveUid);
            bean.setmTypeBuyGuard(false);
            bean.setAllServerNotify(false);
            sendBlindGiftEvent.setGiftname_en(obj.getString("giftname_en"));

            // pkTopUsers comes from the parsed ct payload. The list built from it is passed only
            // to onSendGiftPk in the PK branch.
            LivePKUserListBean lt = JSON.parseObject(bean.getPkTopUsers(), LivePKUserListBean.class);
            LiveChatBean lc = new LiveChatBean();
            // The chat line reuses the nickname and level already parsed into the gift bean and
            // takes the medal, bubble, VIP and pretty-number fields from the outer message.
            lc.setUserNiceName(bean.getUserNiceName());
            lc.setLevel(bean.getLevel());
            lc.setMedal_honor(obj.getString( "medal_honor"));
            lc.setId(obj.getString( "uid"));
            lc.setLiangName(obj.getString("liangname"));
            lc.setVipType(obj.getIntValue("vip_type"));
            lc.setBubble(obj.getString("bubble"));
            lc.setMedal(obj.getString("medal"));
            lc.setMedal_new(obj.getString("medal_new"));
            lc.setMedal_new_en(obj.getString("medal_new_en"));

            lc.setGood_nub(obj.getString( "good_num"));
            lc.setType(2);
            // guard_type is applied only when the key is present and its value is neither empty
            // nor the literal text "null". Otherwise the chat bean keeps its default guard type.
            if (obj.get("guard_type") != null && !"".equals(obj.get("guard_type")) && !"null".equals(obj.get("guard_type"))){
                lc.setGuardType(obj.getInteger("guard_type"));
            }

            // A special gift (special_gift 1) shows gift name plus special gift name, with the
            // English special name for non-Chinese users, and omits the count.
            if (sendBlindGiftEvent.getSpecialGift() == 1) {
                if (WordUtil.isNewZh()){
                    lc.setContent("送出" + bean.getGiftName() + sendBlindGiftEvent.getSpecialGiftName());
                }else {
                    lc.setContent("Send " + bean.getGiftName() + sendBlindGiftEvent.getSpecialGiftNameEn());

                }
            } else {
                // The Chinese text joins the two resource strings around the count with no spaces.
                // The English text adds two spaces on each side of the count and uses giftnameen.
                // Example: a count of 3 gives resource1 + "  3  " + resource2 + the English gift
                // name.
                if (WordUtil.isNewZh()){
                    lc.setContent(getContext(SocketRyClient.this).getString(R.string.live_send_gift_1) + bean.getGiftCount() +
                            getContext(SocketRyClient.this).getString(R.string.live_send_gift_2) + bean.getGiftName());
                }else{
                    lc.setContent(getContext(SocketRyClient.this).getString(R.string.live_send_gift_1) + "  " + bean.getGiftCount() +"  "+
                            getContext(SocketRyClient.this).getString(R.string.live_send_gift_2)+ bean.getGiftnameen());
                }
            }
            lc.setMedalNmae(obj.getString( "medal_name"));
            // medal_level is mapped to a FansModel through NewLevelManager. When no model is
            // returned, the medal image URL is simply left unset and the line still goes out.
            FansModel fansModel = new NewLevelManager(getContext(SocketRyClient.this)).getFansModel(obj.getIntValue( "medal_level"));
            if (fansModel != null){
                lc.setMedalLevelImageUrl(fansModel.getThumb());
            }

            bean.setLiveChatBean(lc);
            // In a PK, a gift from this room reaches onSendGift and also updates the PK totals. A
            // gift from the opponent's room only updates the totals. Nothing happens when liveUid
            // is empty, and any exception from the listener is caught here.
            if (obj.getIntValue( "ifpk") == 1) {
                //是pk
                try {
                    if (!TextUtils.isEmpty(liveUid)) {
                        // For a gift sent in this room, the totals keep their order (pktotal1,
                        // pktotal2). For a gift from the other room they are passed swapped, so
                        // this room's figure is always the first argument. Example: pktotal1 500
                        // and pktotal2 300 arriving from the opponent's room become
                        // onSendGiftPk(300, 500, lt).
                        if (liveUid.equals(obj.getString( "roomnum"))) {
                            listener.onSendGift(bean, sendBlindGiftEvent);
                            listener.onSendGiftPk(obj.getLongValue( "pktotal1"), obj.getLongValue( "pktotal2"), lt);
                        } else {
                            listener.onSendGiftPk(obj.getLongValue( "pktotal2"), obj.getLongValue( "pktotal1"), lt);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.i("tvvs",bean.getLiveChatBean().getContent());
                // Outside a PK the blind-box event is forwarded only when its action is exactly
                // "blind_box"; every other gift reaches onSendGift with null as the second
                // argument.
                if (!TextUtils.isEmpty(sendBlindGiftEvent.getAction()) && TextUtils.equals("blind_box",sendBlindGiftEvent.getAction())){
                    listener.onSendGift(bean,sendBlindGiftEvent);
                }else {
                    listener.onSendGift(bean,null);
                }
            }
            // With drpk_status 1, the userlist scores are also posted as LEAVE_PK_SCORE with time
            // 0. This check is independent of the ifpk branch above, so both can fire for one
            // gift.
            if (obj.getIntValue( "drpk_status") == 1) {
                Bus.get().post(new LiveAudienceEvent()
                        .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_PK_SCORE).setPkScores(obj.getJSONArray( "userlist")).setUid(liveUid).setTime(0));
        }
        }

        /**
         * Handles AllServerNotify action 61. It builds the same kind of bean and type-2 chat line
         * as handleSendGift, but marks the bean all-server and stores the action code as its send
         * type. The language here is chosen by comparing CommonAppContext.language with "chinese"
         * rather than by WordUtil.isNewZh().
         */
        private void handleAllServerGift(JSONObject obj) {
            LiveReceiveGiftBean giftBean = JSON.parseObject(obj.getString( "ct"), LiveReceiveGiftBean.class);
            giftBean.setAvatar(obj.getString( "uhead"));
            giftBean.setUserNiceName(obj.getString( "uname"));
            giftBean.setRoomnum(obj.getString( "roomnum"));
            giftBean.setAncherName(obj.getString( "ancherName"));
            giftBean.setHot_num(obj.getString( "hot_num"));
            giftBean.setSendtype(obj.getIntValue( "action"));
            giftBean.setmLiveUId(liveUid);
            giftBean.setmTypeBuyGuard(false);
            giftBean.setAllServerNotify(true);
            LiveChatBean lc = new LiveChatBean();
            lc.setUserNiceName(giftBean.getUserNiceName());
            lc.setLevel(giftBean.getLevel());
            lc.setBubble(obj.getString("bubble"));
            lc.setMedal(obj.getString("medal"));
            lc.setId(obj.getString( "uid"));
            lc.setMedal_honor(obj.getString( "medal_honor"));
            lc.setGood_nub(obj.getString( "good_num"));
            lc.setLiangName(obj.getString("liangname"));
            lc.setVipType(obj.getIntValue("vip_type"));
            lc.setType(2);

            lc.setMedalNmae(obj.getString( "medal_name"));
            FansModel fansModel = new NewLevelManager(getContext(SocketRyClient.this)).getFansModel(obj.getIntValue( "medal_level"));
            if (fansModel != null){
                lc.setMedalLevelImageUrl(fansModel.getThumb());
            }
            // Same two text layouts as in handleSendGift: no spaces around the count for Chinese,
            // two spaces on each side and the English gift name otherwise.
            if (CommonAppContext.language.equals("chinese")){
                lc.setContent(getContext(SocketRyClient.this).getString(R.string.live_send_gift_1) + giftBean.getGiftCount() +
                        getContext(SocketRyClient.this).getString(R.string.live_send_gift_2) + giftBean.getGiftName());
            } else {
                lc.setContent(getContext(SocketRyClient.this).getString(R.string.live_send_gift_1) + "  " + giftBean.getGiftCount()+ "  "+
                        getContext(SocketRyClient.this).getString(R.string.live_send_gift_2) + giftBean.getGiftnameen());
            }
            giftBean.setLiveChatBean(lc);
            // In a PK, the PK totals are forwarded when roomnum is this room, keeping their order.
            // They are also forwarded, swapped, when this room is pkuid1 or pkuid2. onSendGift is
            // reached only for gifts whose roomnum differs from liveUid.
            if (obj.getIntValue( "ifpk") == 1){
                if (!TextUtils.isEmpty(liveUid)) {
                    LivePKUserListBean lt = JSON.parseObject(giftBean.getPkTopUsers(), LivePKUserListBean.class);
                    if (liveUid.equals(obj.getString( "roomnum"))) {
                        if (!liveUid.equals(obj.getString( "roomnum"))){
                            listener.onSendGift(giftBean, null);
                        }
                        listener.onSendGiftPk(obj.getLongValue( "pktotal1"), obj.getLongValue( "pktotal2"), lt);
                    } else {
                        if (!liveUid.equals(obj.getString( "roomnum"))){
                            listener.onSendGift(giftBean, null);
                        }
                        // The swapped totals are forwarded only when this room is one of the two
                        // PK sides named in the message; a gift between two unrelated rooms
                        // updates no PK score here.
                        if (liveUid.equals(obj.getString( "pkuid1")) || liveUid.equals(obj.getString( "pkuid2"))) {
                            listener.onSendGiftPk(obj.getLongValue( "pktotal2"), obj.getLongValue( "pktotal1"), lt);
                        }
                    }
                }

            }else{
                // Outside a PK, only gifts sent in another room reach onSendGift from this
                // all-server path.
                if (!liveUid.equals(obj.getString( "roomnum"))){
                    listener.onSendGift(giftBean, null);

                }
            }

        }

        /**
         * Returns without any callback when ancherName or uname is empty. guard_type 1, 2 and 3
         * choose the Star, King and God labels; any other value keeps the default, which matches
         * the type-1 label. The localized sentence is stored as the bean's userName along with
         * uid, votestotal, guard_nums and guard_type. The method is also reached from
         * AllServerNotify action 90 for this room.
         */
        private void handleBuyGuard(JSONObject obj) {
            if (TextUtils.isEmpty(obj.getString( "ancherName"))
                    || TextUtils.isEmpty(obj.getString( "uname"))) {
                return;
            }
            String typeStr = WordUtil.isNewZh() ? "星之守護" :"Star Guardian";
            switch (obj.getIntValue( "guard_type")) {
                case 1:
                    typeStr = WordUtil.isNewZh() ? "星之守護" : "Star Guardian";
                    break;
                case 2:
                    typeStr = WordUtil.isNewZh() ? "王之守護" : "King Guardian";
                    break;
                case 3:
                    typeStr = WordUtil.isNewZh() ? "神之守護" : "God Guardian";
                    break;
            }
            String msg;
            if (WordUtil.isNewZh()){

                msg = String.format("%s在%s的直播間開通了%s", obj.getString( "uname"), obj.getString(
                        "ancherName"), typeStr);
            } else {
                msg = String.format("%s has been opened in %s live broadcast room %s", obj.getString( "uname"), obj.getString(
                        "ancherName"), typeStr);

            }
            LiveBuyGuardMsgBean liveBuyGuardMsgBean = new LiveBuyGuardMsgBean();
            liveBuyGuardMsgBean.setUid(obj.getString( "uid"));
            liveBuyGuardMsgBean.setUserName(msg);
            liveBuyGuardMsgBean.setVotes(obj.getString( "votestotal"));
            liveBuyGuardMsgBean.setGuardNum(obj.getIntValue( "guard_nums"));
            liveBuyGuardMsgBean.setGuardType(obj.getIntValue("guard_type"));
            this.listener.onBuyGuard(liveBuyGuardMsgBean);
        }
        /**
         * Type-111 chat line holding only content. Supervision, kick, mute, admin, system notices,
         * prank progress and quick-gift summaries all use it.
         */
        private void showNoticeMessage(String content) {
            LiveChatBean msg = new LiveChatBean();
            msg.setContent(content);
            msg.setType(111);
            listener.onChat(msg, 1);
        }

        /**
         * msgtype "2" is a chat line and "0" is an entry announcement; any other msgtype leaves
         * this method without output.
         */
        private void handleSendMsg(JSONObject obj, SocketReceiveBean socketReceiveBean) {
            String msgType = obj.getString("msgtype");
            if ("2".equals(msgType)) {
                // Retcode "409002" only shows the banned toast, in the user's language, and the
                // message itself is not displayed.
                if ("409002".equals(socketReceiveBean.getRetcode())) {
                    if (WordUtil.isNewZh()) {
                        ToastUtil.show("你已經被禁言");
                    } else {
                        ToastUtil.show("You've been banned");
                    }
                    return;
                } else if ("409100".equals(socketReceiveBean.getRetcode())) {
                    String returnUid = obj.getString("uid");
                    if (returnUid == null || !returnUid.equals(CommonAppConfig.getInstance().getUid())) {
                        return;
                    }
                }
                LiveChatBean msg = new LiveChatBean();
                msg.setId(obj.getString( "uid"));
                msg.setUserNiceName(obj.getString( "uname"));
                msg.setLevel(obj.getIntValue( "level"));
                msg.setAnchor(obj.getIntValue( "isAnchor") == 1);
                msg.setManager(obj.getIntValue( "usertype") == 40);
                msg.setContent(obj.getString( "ct"));
                // A positive heart value switches the line to type 4. Zero or a missing heart
                // leaves the bean's default type, which the prank check further down may still
                // override.
                int heart = obj.getIntValue( "heart");
                msg.setHeart(heart);
                if (heart > 0) {
                    msg.setType(4);
                }
                msg.setLiangName(obj.getString("liangname"));
                msg.setBubble(obj.getString("bubble"));
                msg.setMedal(obj.getString("medal"));
                msg.setMedal_new(obj.getString("medal_new"));
                msg.setMedal_new_en(obj.getString("medal_new_en"));
                msg.setVipType(obj.getIntValue("vip_type"));
                msg.setVipType(obj.getIntValue("vip_type"));
                msg.setMedal_honor(obj.getString( "medal_honor"));
                msg.setGood_nub(obj.getString( "good_num"));
                msg.setNobleId(obj.getString( "noble_id"));
                msg.setStartColor(obj.getString( "startColor"));
                msg.setEndColor(obj.getString( "endColor"));
                msg.setContentColor(obj.getString( "contentColor"));
                msg.setAtUserName(obj.getString( "atUserName"));
                msg.setAtUserID(obj.getString( "atUserID"));
                // guard_type is read only when the key exists and its text is not "undefined".
                if (obj.containsKey("guard_type") && !obj.getString( "guard_type").equals("undefined")){
                    msg.setGuardType(obj.getIntValue( "guard_type"));
                }
                // The medal lookup is wrapped so that a failure in NewLevelManager is only printed
                // and the chat line is still delivered.
                try {
                    msg.setMedalNmae(obj.getString( "medal_name"));
                    msg.setMedal_new_en(obj.getString( "medal_new_en"));
                    FansModel fansModel = new NewLevelManager(getContext(SocketRyClient.this)).getFansModel(obj.getIntValue( "medal_level"));
                    if (fansModel != null){
                        msg.setMedalLevelImageUrl(fansModel.getThumb());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-empty prankIcon turns the line into type -5 carrying that icon, overriding
                // the heart type set above.
                if (!"".equals(obj.getString("prankIcon")) && obj.getString("prankIcon") != null){
                    msg.setPrankIcon(obj.getString("prankIcon"));
                    msg.setType(-5);
                }
                listener.onChat(msg, 1);
            } else if ("0".equals(msgType)) {


                // Entry announcement. ct holds the entering user as JSON text: it is parsed once
                // into a JSONObject for single fields and again through Gson into
                // LiveUserGiftBean for the user object.
                JSONObject object = JSON.parseObject(obj.getString("ct"));

                LiveUserGiftBean u = GsonUtils.fromJson(object.toJSONString(), LiveUserGiftBean.class);

                // VIP, car, pretty number and dress arrive as flat keys in ct, so they are
                // assembled into UserBean sub-objects and attached to the user before the bean is
                // passed on.
                UserBean.Vip vip = new UserBean.Vip();
                int vipType = object.getIntValue("vip_type");
                vip.setType(vipType);
                u.setVip(vip);

                UserBean.Car car = new UserBean.Car();
                car.setId(object.getIntValue("car_id"));
                car.setSwf(object.getString("car_swf"));
                car.setSwftime(object.getFloatValue("car_swftime"));
                car.setWords(object.getString("car_words"));
                u.setCar(car);

                UserBean.Liang liang = new UserBean.Liang();
                String name = object.getString("liangname");
                liang.setName(name);
                u.setLiang(liang);

                LiveChatBean msg = new LiveChatBean();
                msg.setType(3);
                msg.setId(u.getId());

                // medal_honor and good_num come from the outer message; the remaining chat fields
                // come from ct or from the parsed user.
                msg.setMedal_honor(obj.getString( "medal_honor"));
                msg.setGood_nub(obj.getString( "good_num"));

                msg.setUserNiceName(u.getUserNiceName());
                msg.setLevel(u.getLevel());
                msg.setVipType(vipType);
                msg.setLiangName(name);
                msg.setBubble(object.getString("bubble"));
                msg.setMedal(object.getString("medal"));
                msg.setMedal_new(object.getString("medal_new"));
                msg.setMedal_new_en(object.getString("medal_new_en"));
                msg.setHot_num(object.getString("hot_num"));
                UserBean.DressBean dressBean = new UserBean.DressBean();
                dressBean.setAvatar_frame(object.getString("avatar_frame"));
                u.setDress(dressBean);
                msg.setManager(object.getIntValue("usertype") == 40);

                // The content is always the live_enter_room resource string; no text from the
                // message is shown.
                msg.setContent(getContext(SocketRyClient.this).getString(R.string.live_enter_room));
                msg.setGuardType(object.getIntValue("guard_type"));
                msg.setNobleId(object.getString("noble_id"));//贵族id
                msg.setStartColor(object.getString("startColor"));//贵族起始颜色
                msg.setEndColor(object.getString("endColor"));//贵族终止颜色
                msg.setContentColor(object.getString("contentColor"));//贵族文字颜色
                msg.setNobleIcon(object.getString("noble_icon"));//贵族进场图标
                msg.setBubbleSrc(object.getString("bubbleSrc"));//聊天气泡
                msg.setMedalNmae(object.getString("medal_name"));
                // user_nicename from ct replaces the nickname copied from the parsed user a few
                // lines earlier.
                msg.setUserNiceName(object.getString("user_nicename"));
                // The medal image uses the outer medal_level, while the user's fans level and
                // entry background come from ct's medal_level and medal_backgroup_thumb.
                FansModel fansModel = new NewLevelManager(getContext(SocketRyClient.this)).getFansModel(obj.getIntValue( "medal_level"));
                u.setFansLevel(object.getIntValue("medal_level"));
                u.setFansEnterRoomUrl(object.getString("medal_backgroup_thumb"));
                // When the logged-in user is the one who entered, ct's medal_new_en is written into
                // that user's dress in CommonAppConfig.
                if (TextUtils.equals(u.getId(), CommonAppConfig.getInstance().getUid())) {
                    CommonAppConfig.getInstance().getUserBean().getDress().setMedal_new_en(object.getString("medal_new_en"));
                }
                if (fansModel != null){
                    msg.setMedalLevelImageUrl(fansModel.getThumb());
                }
                LiveEnterRoomBean bean = new LiveEnterRoomBean(u, msg);
                this.listener.onEnterRoom(bean);
            }
        }

        /**
         * Handles "ConnectVideo" audience link-mic messages by action. Actions 2, 3, 7 and 8
         * target one audience member and run only when touid equals the current uid. Action 4
         * announces a play URL and is skipped when uid is empty or is the current user. Actions 1,
         * 5, 6 and 9 reach the listener unconditionally.
         */
        private void handleConnectVideo(JSONObject jsonObj) {
            UserBean u;
            switch (jsonObj.getIntValue( "action")) {
                case 1:
                    u = new UserBean();
                    u.setId(jsonObj.getString( "uid"));
                    u.setUserNiceName(jsonObj.getString( "uname"));
                    u.setAvatar(jsonObj.getString( "uhead"));
                    u.setSex(jsonObj.getIntValue( "sex"));
                    u.setLevel(jsonObj.getIntValue( "level"));
                    listener.onAudienceApplyLinkMic(u);
                    break;
                case 2:
                    if (jsonObj.getString( "touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorAcceptLinkMic();
                    }
                    break;
                case 3:
                    if (jsonObj.getString( "touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorRefuseLinkMic();
                    }
                    break;
                case 4:
                    String uid = jsonObj.getString( "uid");
                    if (!TextUtils.isEmpty(uid)) {
                        if (!uid.equals(CommonAppConfig.getInstance().getUid())) {
                            listener.onAudienceSendLinkMicUrl(uid, jsonObj.getString( "uname"), jsonObj.getString( "playurl"));
                        }
                    }
                    break;
                case 5:
                    listener.onAudienceCloseLinkMic(jsonObj.getString( "uid"), jsonObj.getString( "uname"));
                    break;
                case 6:
                    listener.onAnchorCloseLinkMic(jsonObj.getString( "touid"), jsonObj.getString( "uname"));
                    break;
                case 7:
                    if (jsonObj.getString( "touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorBusy();
                    }
                    break;
                case 8:
                    if (jsonObj.getString( "touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorNotResponse();
                    }
                    break;
                case 9:
                    listener.onAudienceLinkMicExitRoom(jsonObj.getString( "touid"));
                    break;
                default:
                    break;
            }
        }

        /**
         * Type-1 system line holding only content; the SystemNot branch uses it for its two fixed
         * notices.
         */
        private void showSystemMessage(String content) {
            LiveChatBean msg = new LiveChatBean();
            msg.setContent(content);
            msg.setType(1);
            listener.onChat(msg, 1);
        }

        /**
         * Stores the room uid used by every room-matching comparison in this handler; the outer
         * constructor calls it right after creating the handler.
         */
        public void setLiveUid(String liveUid) {
            this.liveUid = liveUid;
        }

        public void setLivePushRyViewHolder(LivePushRyViewHolder livePushRyViewHolder) {
            this.pushViewHolder = livePushRyViewHolder;
        }

        /**
         * Entry for every broadcast string, called by handleMessage for what 1. The literal
         * "stopplay" closes the live at once, and any text containing "LivePK_UnreadCount" is
         * dropped before JSON parsing. Everything else is parsed into SocketReceiveBean, and only
         * the first element of its msg array is dispatched by "_method_". Unlisted methods are
         * ignored. Several branches re-serialize obj or reparse requestMsg with Gson into their
         * own models.
         */
        public void processBroadcast(String requestMsg) {
            DebugLog.e("收到socket--->" + requestMsg);
            Log.i("SocketRyClient","socketMsg" + requestMsg);
            if ("stopplay".equals(requestMsg)) {
                listener.onSuperCloseLive();
                return;
            }
            if (requestMsg.contains("LivePK_UnreadCount")) {

                return;
            }
            //是json格式
            SocketReceiveBean socketReceiveBean = JSON.parseObject(requestMsg, SocketReceiveBean.class);
            JSONObject obj = socketReceiveBean.getMsg().getJSONObject(0);

            String _method_ = obj.getString( "_method_");
            UserBean u;
            String uname;
            String uid;
            LiveChatBean msg;
            // Switching on a null _method_ throws NullPointerException, which handleMessage
            // catches, so such a message is dropped without output.
            switch (_method_) {


                case "LivePK":
                    handleLivePk(obj);
                    break;

                // Both method names share this branch and switch on action. 1 passes the requester
                // to onLinkDRMicPkApply, 6 refreshes scores, 5 ends the multi-room PK, and 3
                // starts it. 10 shows the PK view unless the current user sent it. Other actions
                // do nothing.
                case "LiveRandomPK":
                case "LiveDRPK":
                    int drpkAction = obj.getIntValue("action");
                    if (drpkAction == 1) {
                        u = new UserBean();
                        u.setUserNiceName(obj.getString("uname"));
                        u.setId(obj.getString("uid"));
                        listener.onLinkDRMicPkApply(u);
                    } else if (drpkAction == 6) {
                        // 停止旧的计时，再按新的剩余时间刷新分数
                        Handler handler = LiveRoomViewHolder.pkTimeHandler;
                        // removeCallbacksAndMessages(null) clears every pending task on the shared
                        // pkTimeHandler, so the old countdown stops before LEAVE_PK_SCORE carries
                        // the new drpk_time; the handler may be null when no room view has created
                        // it.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_PK_SCORE)
                                .setPkScores(obj.getJSONArray("userlist")).setUid(liveUid).setTime(obj.getIntValue("drpk_time")));
                        // The extra SOCKET_LIVE_DRPK_SET_PK_VIEW event is posted only while no
                        // push view holder is set on this handler.
                        if (pushViewHolder == null) {
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                        }
                    } else if (drpkAction == 5) {
                        // Hides the shared drPkLayout first. When LiveRyAnchorActivity.instance
                        // exists, it posts LEAVE_DR_ROOM and resets LiveActivity.drPkStatus to 0.
                        // Otherwise it posts SOCKET_LIVE_DRPK_SET_PK_END_VIEW and leaves
                        // drPkStatus unchanged.
                        LiveRoomViewHolder.drPkLayout.setVisibility(View.GONE);
                        if (LiveRyAnchorActivity.instance != null) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.topMargin = 0;
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_DR_ROOM));
                            LiveActivity.drPkStatus = 0;
                        } else {
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_END_VIEW));
                        }
                    } else if (drpkAction == 3) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                        // drPkStatus is set to 1 after the view event is posted. Action 5 is the
                        // only place in this file that sets it back to 0.
                        LiveActivity.drPkStatus = 1;
                    } else if (drpkAction == 10 && !obj.getString("uid").equals(CommonAppConfig.getInstance().getUid())) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                    }
                    break;

                // Reads the streak values from ct: uid_win_continuity becomes the red value,
                // pkuid_win_continuity the blue value, and pktt_img the top image. The bean is
                // posted as PK_RANK_START.
                case "RankingStartRandomPK":

                    JSONObject ctObject = obj.getJSONObject("ct");
                    String otherTitle = ctObject.getString("text");
                    String scoreIcon = ctObject.getString("pktt_img");
                    String uidVotes = ctObject.getString("uid_win_continuity");
                    String pkuidVotes = ctObject.getString("pkuid_win_continuity");
                    PkRankBean pkRankBean = new PkRankBean();
                    pkRankBean.setBlueVal(pkuidVotes);
                    pkRankBean.setRedVal(uidVotes);
                    pkRankBean.setPkTopImgUrl(scoreIcon);
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.PK_RANK_START)
                            .setObject(pkRankBean));
                    break;
                case "ConnectVideo":
                    handleConnectVideo(obj);
                    break;
                case "LiveConnect":
                    handleLiveConnect(obj);
                    break;
                // Chat and entry lines go through handleSendMsg, which also needs the outer
                // SocketReceiveBean for its retcode checks.
                case "SendMsg":
                    handleSendMsg(obj, socketReceiveBean);
                    DebugLog.e("收到socket--->" + " 文字消息"+requestMsg);
                    break;
                case "SendMsgToUser":
                    handleSendMsgToUser(obj);
                    break;
                // ct is re-serialized and parsed by Gson into a MsgModel for LUCKY_ANGEL;
                // Lucky100Check below follows the same pattern with its own event type.
                case "LuckyCheck":
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LUCKY_ANGEL)
                            .setMsgModel(GsonUtils.fromJson(obj.getJSONObject("ct").toString(),MsgModel.class)));
                    break;
                // Reparses the whole requestMsg as a SocketModel rather than using obj, and posts
                // only the first MsgModel; an empty msg list posts nothing.
                case "recommendCardNotify":
                    SocketModel socketModel = GsonUtils.fromJson(requestMsg, SocketModel.class);
                    List<MsgModel> recommendCardMsg = socketModel.getMsg();
                    if (recommendCardMsg.size()>0){
                        Bus.get().post( new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.RECOMMEND_CARD_NOTIFY)
                                .setMsgModel(recommendCardMsg.get(0)));
                    }

                    break;
                case "Lucky100Check":
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LUCKY_100_CHECK)
                            .setMsgModel(GsonUtils.fromJson(obj.getJSONObject("ct").toString(),MsgModel.class)));
                    break;
                case "supervision":
                    showNoticeMessage(obj.getString("ct"));
                    break;
                case "SendActiveMsg":
                    handleActiveMsg(obj, socketReceiveBean);
                    break;
                // Builds a type -7 chat line from ct. The gift_name value is carried in the bean's
                // hot_num field.
                case "LoveCheck":
                    JSONObject ct = JSON.parseObject(obj.getString("ct"));
                    LiveChatBean msgBean = new LiveChatBean();
                    msgBean.setType(-7);
                    msgBean.setBubble(ct.getString("system_bubble"));
                    msgBean.setId(ct.getString("user_id"));
                    msgBean.setUserNiceName(ct.getString("user_name"));
                    msgBean.setHot_num(ct.getString("gift_name"));
                    listener.onChat(msgBean, 1);
                    break;
                // ct serves both as the notice text and as the name passed to onShutUp with touid.
                case "ShutUpUser":
                    uname = obj.getString( "ct");
                    showNoticeMessage(uname);
                    listener.onShutUp(obj.getString( "touid"), uname);
                    break;
                // Builds a type -6 chat line from ct, with hot_num and hot_card.
                // LiveRoomViewHolder.getIsHot() is called before the line reaches the listener.
                case "UseHotCard":

                    JSONObject objs = JSON.parseObject(obj.getString("ct"));

                    LiveChatBean useHotMsg = new LiveChatBean();
                    useHotMsg.setType(-6);
                    useHotMsg.setBubble(objs.getString("system_bubble"));
                    useHotMsg.setId(objs.getString("user_id"));
                    useHotMsg.setUserNiceName(objs.getString("user_name"));
                    useHotMsg.setHot_num(objs.getString("hot_num"));
                    useHotMsg.setHot_card(objs.getString("hot_card"));
                    LiveRoomViewHolder.getIsHot();
                   listener.onChat(useHotMsg, 1);
                    break;
                // The whole message object is converted into the win bean; luckWin below does the
                // same with its own bean.
                case "jackpotWin":
                    listener.onPrizePoolWin(obj.toJavaObject(LiveGiftPrizePoolWinBean.class));
                    break;
                case "luckWin":
                    listener.onLuckGiftWin(obj.toJavaObject(LiveLuckGiftWinBean.class));
                    break;
                // Both uids and both scores come from the outer message; only the top-user ranking
                // comes from ct.pk_top_users. Each value passes through getLong unchanged.
                case "endPK":
                    LivePKUserListBean rank = JSON.parseObject(obj.getJSONObject("ct").getJSONObject("pk_top_users").toJSONString(), LivePKUserListBean.class);
                    listener.onEndPk(obj.getLong("uid"),obj.getLong("pkuid"),obj.getLong("uid_score"),obj.getLong("pkuid_score"),rank);
                    break;
                // Only new_number and max_number from the message reach GiftWallIlluminateEvent.
                case "GiftWallIlluminate":

                    Log.e("GiftWallIlluminate",obj.toString());
                    Bus.get().post(new GiftWallIlluminateEvent()
                            .setNewNumber(obj.getInteger("new_number"))
                            .setMaxNumber(obj.getInteger("max_number")));

                    break;
                case "jackpotUp":
                    listener.onPrizePoolUp(obj.getString( "uplevel"));
                    break;

                // Kick and admin notices show ct as a notice line before the listener callback, so
                // the chat line appears even if the callback changes state.
                case "KickUser":
                    uname = obj.getString( "ct");
                    showNoticeMessage(uname);
                    listener.onKick(obj.getString( "touid"));
                    break;
                // The game-start methods hand the raw JSONObject to the listener without reading
                // any field here.
                case "startGame":
                    listener.onGameZjh(obj);
                    break;

                case "setAdmin":
                    uname = obj.getString( "ct");
                    showNoticeMessage(uname);
                    listener.onSetAdmin(obj.getString( "touid"), obj.getIntValue( "action"));
                    break;
                case "startRotationGame":
                    listener.onGameZp(obj);
                    break;
                case "startCattleGame":
                    listener.onGameNz(obj);
                    break;
                case "startShellGame":
                    listener.onGameEbb(obj);
                    break;
                case "startLodumaniGame":
                    listener.onGameHd(obj);
                    break;
                case "BuyGuard":
                    handleBuyGuard(obj);
                    break;

                case "SendGift":
                    handleSendGift(obj);
                    break;
                // An empty uid returns from processBroadcast with no callback. When the sender is
                // this room's anchor (uid equals liveUid), the live_anchor resource string
                // replaces the name. The content is that name with ct appended directly, and the
                // line is a type-5 red-packet entry.
                case "SendRed":
                    uid = obj.getString("uid");
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    msg = new LiveChatBean();
                    msg.setType(5);
                    msg.setId(uid);
                    if (uid.equals(liveUid)) {
                        uname = getContext(SocketRyClient.this).getString(R.string.live_anchor);
                    } else {
                        uname =obj.getString("uname") ;
                    }
                    msg.setContent(uname + obj.getString("ct"));
                    this.listener.onRedPack(msg);
                    break;
                // The whole message is re-serialized and parsed by Gson into SendMoneyLongModel,
                // which is posted as-is on Bus.get().
                case "SendMoneyLong":
                    SendMoneyLongModel sendMoneyLongModel = GsonUtils.fromJson(obj.toString(), SendMoneyLongModel.class);
                    Bus.get().post(sendMoneyLongModel);
                    break;
                case "RedPacket":
                    //发出红包
                    RedPacketModel redPacketModel = GsonUtils.fromJson(obj.toString(),RedPacketModel.class);
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.RED_PACKET)
                            .setRedPacketModel(redPacketModel));
                    break;
                // The full message is logged, parsed into CustomFullServiceNotifyEvent and wrapped
                // in a CUSTOM_FULL_SERVICE_NOTIFY event.
                case "customFullServiceNotify":
                    Log.e("全服通知", obj.toString());
                    CustomFullServiceNotifyEvent customFullServiceNotifyEvent = GsonUtils.fromJson(obj.toString(), CustomFullServiceNotifyEvent.class);
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.CUSTOM_FULL_SERVICE_NOTIFY)
                            .setCustomFullServiceNotifyEvent(customFullServiceNotifyEvent));
                    break;
                case "RedPacketSuperJackpot":
                    RedPacketInfoModel redPacketInfoModel = GsonUtils.fromJson(obj.toString(),RedPacketInfoModel.class);
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.RED_PACKET_SUPER_JACKPOT)
                            .setRedPacketInfoModel(redPacketInfoModel));
                    break;
                // isfirst is passed as an int alongside the uid and votes strings.
                case "updateVotes":
                    listener.onUpdateVotes(obj.getString( "uid"), obj.getString( "votes"), obj.getIntValue( "isfirst"));
                    break;

                case "SendMoneyLongEnd":
                    Bus.get().post(new SendMoneyLongEndEvent());
                    break;

                case "changeLive":
                    listener.onChangeTimeCharge(obj.getIntValue( "type_val"));
                    break;
                // Voice link-mic messages by action. 1 and 4 post the strings "inviteMic" and
                // "UsertoRY" to EventBus.getDefault(). 3 adds a mic user, 5 replaces the mic list, 6
                // and 8 end the link with a toast and "endMic", and 7 cancels. Where both happen,
                // the Bus event is posted before the MicUserManager or MicedUserManager update.
                case "LivePKDRLM":
                    int upUserAction = obj.getIntValue( "action");
                    if (upUserAction == 1) {
                        //主播有连线邀请
                        EventBus.getDefault().post("inviteMic");
                    } else if (upUserAction == 3) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC)
                                .setObject(obj.toJavaObject(LinkMicUserBean.class)));
                        // The same message object is handed to MicUserManager after the LINK_MIC
                        // event, so its user list matches what subscribers were just told.
                        MicUserManager.get().upDataMicUser(obj);
                    } else if (upUserAction == 4) {
                        EventBus.getDefault().post("UsertoRY");
                    } else if (upUserAction == 5) {
                                    // //连麦列表
                                    JSONObject jsonWrapper = obj.getJSONObject("ct");
                                    // The userlist array is parsed separately for the
                                    // LINK_MIC_UPDATE_MIC_LIST event and for MicedUserManager.
                                    Bus.get().post(new LiveAudienceEvent()
                                            .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_UPDATE_MIC_LIST)
                                            .setObject(JSON.parseArray(jsonWrapper.getJSONArray("userlist").toString(),  LinkMicUserBean.class)));
                                    MicedUserManager.get().upDataMicUserList(JSON.parseArray(jsonWrapper.getJSONArray("userlist").toString(),  LinkMicUserBean.class));
                    } else if (upUserAction == 6) {
                                    //主播关闭连麦
                                    if (WordUtil.isNewZh()) {
                                        ToastUtil.show("主播已關閉當前語音連麥功能");
                                    }else{

                                    ToastUtil.show("The host has disabled the voice connection function");
                                    }
                                    // Action 6 posts "endMic" like action 8, and also a
                                    // LINK_MIC_CLOSE event carrying the message as a
                                    // LinkMicUserBean.
                                    EventBus.getDefault().post("endMic");
                                    Bus.get().post(new LiveAudienceEvent()
                                            .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_CLOSE)
                                            .setObject(obj.toJavaObject(LinkMicUserBean.class)));
                    } else if (upUserAction == 7) {
                                    Bus.get().post(new LiveAudienceEvent()
                                            .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_CANCEL));
                                    // A LINK_MIC_CANCEL event is posted first, then the user named
                                    // by this message is removed from MicUserManager.
                                    MicUserManager.get().removeMiscUser(obj);
                    } else if (upUserAction == 8) {
                                    if (WordUtil.isNewZh()) {
                                        ToastUtil.show("您已被移出多人語音連麥");
                                    }else{

                                    ToastUtil.show("You have been removed from Multi-Voice Connection");
                                    }
                                    EventBus.getDefault().post("endMic");
                    }

                    break;

                case "aiAutomaticSpeech":
                case "aiAutomaticSpeechNew":
                    // Both method names parse ct with Gson into AiAutomaticSpeechModel and post it
                    // as AI_AUTOMATIC_SPEECH.
                    AiAutomaticSpeechModel aiAutomaticSpeechModel = GsonUtils.fromJson(obj.getString("ct"), AiAutomaticSpeechModel.class);
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.AI_AUTOMATIC_SPEECH)
                            .setAiAutomaticSpeechModel(aiAutomaticSpeechModel));
                    break;

                case "GuardSpecialEffect":
                        // The whole message becomes a LiveReceiveGiftBean, then medal_name is set
                        // on it explicitly before the GuardSpecialEffect event is posted.
                        LiveReceiveGiftBean giftBean = JSON.parseObject(obj.toString(), LiveReceiveGiftBean.class);
                        giftBean.setMedal_name(obj.getString("medal_name"));
                        EventBus.getDefault().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.GuardSpecialEffect)
                                .setLiveReceiveGiftBean(giftBean));

                    break;
                case "updateVote":
                    //投票进度
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.VOTE_UPDATE).setObject(obj));
                    EventBus.getDefault().post(new LiveAnchorEvent().setType(LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_UPDATE).setObject(obj));
                    break;
                case "endVote":
                    //投票结束
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.VOTE_END).setObject(obj));
                    EventBus.getDefault().post(new LiveAnchorEvent().setType(LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_END).setObject(obj));
                    break;
                // Action 18 calls onLiveEnd and passes votes, length, nums and uname to
                // LiveEndViewHolder.upData. Action 19 calls onAnchorInvalid. A LIVE_END event with
                // the same figures is posted for every action, including ones that are neither 18
                // nor 19.
                case "StartEndLive":
                    int endAction = obj.getIntValue("action");
                    if (endAction == 18) {
                        listener.onLiveEnd();
                        LiveEndViewHolder.upData(obj.getString("votes"), obj.getString("length"), obj.getIntValue("nums"), obj.getString("uname"));
                    } else if (endAction == 19) {
                        listener.onAnchorInvalid();
                    }
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LIVE_END)
                            .setVotes(obj.getString("votes"))
                            .setLength(obj.getString("length"))
                            .setNums(obj.getIntValue("nums"))
                            .setUname(obj.getString("uname")));
                    break;
                case "createVote":
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.VOTE_CREATE).setObject(obj));
                    break;
                // ct goes to onUpUserList as an object, and its userlist field is then parsed as
                // text into LiveUserGiftBean entries for the LINK_MIC_UPDATE_AUDIENCE_LIST event.
                case "upuserlist":
                    // 更新用户列表
                    listener.onUpUserList(obj.getJSONObject("ct"));

                    //观众列表
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_UPDATE_AUDIENCE_LIST)
                            .setObject(JSON.parseArray(obj.getJSONObject("ct").getString("userlist"), LiveUserGiftBean.class)));
                    break;
                // The listener gets msgtype, time and the parsed ct first. A chat line is then
                // built in which msgtype "1" gives type -3 and anything else gives -4. display_src
                // is stored in the bubble field, hope_nicename in the medal field and
                // anchor_nicename as the anchor name.
                case "prankTurntable":
                    listener.prankTurntable(obj.getString("msgtype"), obj.getIntValue("time"), JSON.parseObject(obj.getString("ct")));
                    String msgType = obj.getString("msgtype");
                    JSONObject pranks = JSON.parseObject(obj.getString("ct"));
                    msg = new LiveChatBean();
                    msg.setId(pranks.getString("uid"));
                    msg.setUserNiceName(pranks.getString("user_nicename"));
                    if ("1".equals(obj.getString("msgtype"))) {
                        msg.setType(-3);
                    }else{
                        msg.setType(-4);
                    }
                    msg.setContent(pranks.getString("content"));
                    msg.setBubble(pranks.getString("display_src"));
                    msg.setMedal(pranks.getString("hope_nicename"));
                    msg.setAnchorName(pranks.getString("anchor_nicename"));
                    listener.onChat(msg, 1);
                    break;
                // Type -100 line with id "-1" and content ct.text. ct.new_rank is passed beside it
                // to onHourRank.
                case "SendHourChart":
                    msg = new LiveChatBean();
                    msg.setId("-1");
                    msg.setType(-100);
                    msg.setContent(obj.getJSONObject( "ct").getString( "text"));
                    JSONObject hobj = obj.getJSONObject( "ct");
                    listener.onHourRank(msg, hobj.getJSONObject("new_rank"));
                    break;

                // Walks ct.data.info[0].list. That list arrives as JSON text and is parsed into
                // LiveUserGiftBean entries for addFakeFans.
                case "requestFans":
                    JSONObject fansInfo = obj.getJSONObject( "ct");
                    fansInfo = fansInfo.getJSONObject("data");
                    JSONObject firstInfo = fansInfo.getJSONArray("info").getJSONObject(0);
                    String fansJson = firstInfo.getString("list");
                    DebugLog.e("僵尸粉--->" + fansJson);
                    List<LiveUserGiftBean> fansUserList = JSON.parseArray(fansJson, LiveUserGiftBean.class);
                    listener.addFakeFans(fansUserList);
                    //虛擬粉絲列表
                    break;

                case "SystemNot":
                    // Notices whose ct contains 甜蜜不停 are dropped entirely, before the fans count
                    // or any text is touched.
                    if (obj.getString("ct").contains("甜蜜不停")){
                        return;
                    }
                    // When the notice names the current user, the displayed fans count becomes
                    // LiveAudienceActivity.fansNum plus one.
                    if (CommonAppConfig.getInstance().getUserBean() != null && obj.getString( "uid") != null && obj.getString( "uid").equals(CommonAppConfig.getInstance().getUserBean().getId())){
                        LiveRoomViewHolder.setFansNum(LiveAudienceActivity.fansNum+1);
                    }
                    // Two fixed notice texts are shown as type-1 system lines; every other text
                    // becomes a type-111 notice line.
                    if (obj.getString("ct").contains("堅決維護青少年群體精神文明健康") || obj.getString("ct").contains("click to register if you like. quarefen conducts")){
                        showSystemMessage(obj.getString("ct"));
                    }else{
                        //字符串替换
                        if (!WordUtil.isNewZh()){
                            // For non-Chinese users, the replacements are applied only when both
                            // phrases are present. The new text is written back into obj, so the
                            // action 13 checks below read the replaced text.
                            if (obj.getString("ct").contains("退出比賽")&&obj.getString("ct").contains("獲得勝利")){
                                obj.put("ct", obj.getString("ct").replace("由於","Due to")
                                        .replace("退出比賽","withdrawing from the competition")
                                        .replace("獲得勝利","won")
                                );
                            }
                        }
                        showNoticeMessage(obj.getString("ct"));
                    }
                    // Action 13 toggles the leave images on both play view holders: ct containing
                    // 離開 shows them and ct containing 回來 hides them. A holder whose static image
                    // is null is skipped.
                    int type = obj.getIntValue("action");
                    if (type == 13 && obj.getString("ct").contains("離開")){
                        ImageView ksyLeaveImage = LivePlayKsyViewHolder.leaveImage;
                        if (ksyLeaveImage != null) {
                            ksyLeaveImage.setVisibility(View.VISIBLE);
                        }
                        ImageView ryLeaveView = LivePlayRyViewHolder.leaveView;
                        if (ryLeaveView != null){
                            ryLeaveView.setVisibility(View.VISIBLE);
                        }
                    }else if (type == 13 && obj.getString("ct").contains("回來")){
                        ImageView ksyLeaveImage = LivePlayKsyViewHolder.leaveImage;
                        if (ksyLeaveImage != null) {
                            ksyLeaveImage.setVisibility(View.GONE);
                        }
                        ImageView ryLeaveView = LivePlayRyViewHolder.leaveView;
                        if (ryLeaveView != null){
                            ryLeaveView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Dispatches on action. 61 is gifts, 64 pretty numbers, 65 cars, 63 and 66 VIP, 71
                // a system bean, 88 blind boxes, 89 the red-packet runway, and 90 and 91 guard
                // effects; other actions do nothing. The type variable is the one declared in the
                // SystemNot case.
                case "AllServerNotify":
                    type = obj.getIntValue("action");
                    if (type == 61) {

                        //全站礼物通知
                        handleAllServerGift(obj);
                    } else if (type == 64) {
                        //购买了靓号
                        handleBuyLiangName(obj);
                    } else if (type == 71) {
                        // Action 71 passes only ct, as the VIP name, and the action code to onSys,
                        // with the bean marked all-server.
                        LiveReceiveGiftBean sysGiftBean = new LiveReceiveGiftBean();
                        sysGiftBean.setVipName(obj.getString("ct"));
                        sysGiftBean.setSendtype(obj.getIntValue("action"));
                        sysGiftBean.setAllServerNotify(true);
                        listener.onSys(sysGiftBean);
                    } else if (type == 65) {
                        //购买了坐骑
                        handleBuyCar(obj);
                    } else if (type == 63 || type == 66) {
                        //全服 购买了vip
                        handleBuyVip(obj);
                    } else if (type == 88) {
                        //全服盲盒通知
                        JSONObject jsonObject = obj.getJSONObject("ct");
                        // box_type "1" and "2" select named labels; any other value, including a
                        // missing one, uses the PD label.
                        String boxType = obj.getString("box_type");
                        String boxTypeName;
                        if (TextUtils.equals(boxType, "1")){
                            boxTypeName = WordUtil.isNewZh() ? "迷你盲盒" : "Mini blind box";
                        }else if (TextUtils.equals(boxType, "2")){
                            boxTypeName = WordUtil.isNewZh() ? "典藏盲盒" : "Collection blind box";
                        }else{
                            boxTypeName = WordUtil.isNewZh() ? "PD盲盒" : "PD blind box";
                        }
                        // The dress name falls back to dress_name for Chinese users or when
                        // dress_nameen is empty. The gift name comes from ct in the user's
                        // language, while the other fields come from the outer message.
                        AllServerNotifyEvent allServerNotifyEvent = new AllServerNotifyEvent().setBlindBoxId(obj.getString("blind_box_id"))
                                .setBoxType(boxType)
                                .setBoxTypeName(boxTypeName)
                                .setDressName((WordUtil.isNewZh() || TextUtils.isEmpty(obj.getString("dress_nameen"))) ? obj.getString("dress_name") : obj.getString("dress_nameen"))
                                .setGiftNotification(obj.getString("gift_notification"))
                                .setGiftName(WordUtil.isNewZh() ? jsonObject.getString("giftname") : jsonObject.getString("giftnameen"))
                                .setUserNiceName(obj.getString("uname"))
                                .setGiftIcon(obj.getString("gifticon"))
                                .setAnchorName(obj.getString("ancherName"))
                                .setDisplaySrc(obj.getString("display_src"));
                        Log.e("AllServerNotifyEvent",allServerNotifyEvent.toString());
                        Log.e("AllServerNotifyEvent",obj.toJSONString());
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.BLIND_BOX)
                                .setAllServerNotifyEvent(allServerNotifyEvent));
                    }
                    else if (type == 89) {
                        //发红包后的全局跑道
                        JSONObject jsonObject = obj.getJSONObject("ct");
                        // User and icon come from ct, but the gift name comes from the outer
                        // message, with the key chosen by language. setRedPacket(true) separates
                        // this runway from the blind-box notice posted under the same BLIND_BOX
                        // type.
                        AllServerNotifyEvent allServerNotifyEvent = new AllServerNotifyEvent()
                                .setUserNiceName(jsonObject.getString("user_nicename"))
                                .setGiftName(obj.getString(WordUtil.isNewZh() ? "giftname" : "giftname_en"))
                                .setGiftIcon(jsonObject.getString("gifticon"))
                                .setRedPacket(true);
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.BLIND_BOX)
                                .setAllServerNotifyEvent(allServerNotifyEvent));
                    }
                    else if (type == 90) {
                        //全服守护特效
                        NewAllServerNotifyGuardEvent allServerNotifyEvent = GsonUtils.fromJson(obj.toString(), NewAllServerNotifyGuardEvent.class);
                        // The guard effect event is posted in every room. The guard-purchase chat
                        // line is added only in the room whose uid equals liveuid.
                        Bus.get().post(allServerNotifyEvent);
                        if (liveUid.equals(obj.getString("liveuid"))){
                            handleBuyGuard(obj);
                        }

                    }
                    else if (type == 91) {
                        //全服守护特效
                        AllServerNotifyFFGGGDJANEvent allServerNotifyEvent = GsonUtils.fromJson(obj.toString(), AllServerNotifyFFGGGDJANEvent.class);
                        // Action 91 is parsed by Gson from the whole message and posted directly
                        // as its own event type.
                        Bus.get().post(allServerNotifyEvent);

                    }
                    break;
                // The danmu bean takes avatar, name and text from the message; fansLevel is
                // applied only when the key exists.
                case "SendBarrage":
                    LiveDanMuBean liveDanMuBean = new LiveDanMuBean();
                    liveDanMuBean.setAvatar(obj.getString( "uhead"));
                    liveDanMuBean.setUserNiceName(obj.getString( "uname"));
                    liveDanMuBean.setContent(obj.getString( "ct"));
                    //弹幕加粉丝勋章
                    if (obj.containsKey("fansLevel")){
                        liveDanMuBean.setFensLevel(obj.getInteger("fansLevel"));
                    }
                    
                    listener.onSendDanMu(liveDanMuBean);
                    break;
                // The tip text is chosen by language from ct's text and text_en fields.
                case "GuildCompetitionNotice":
                    JSONObject contentJsonObject = obj.getJSONObject("ct");
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LIVE_DIALOG_ANCHOR_TIPS)
                            .setObject(WordUtil.isNewZh() ? contentJsonObject.getString("text") : contentJsonObject.getString("text_en")));
                    break;

                case "disconnect":
                    // ct is parsed into the UserBean of the departing user and handed to
                    // onLeaveRoom.
                    u = JSON.parseObject(obj.getString("ct"), UserBean.class);
                    listener.onLeaveRoom(u);
                    break;
                case "TrumpetNotify":
                    // Like recommendCardNotify, this reparses the whole requestMsg and posts only
                    // the first MsgModel; an empty list posts nothing.
                    SocketModel socketModels = GsonUtils.fromJson(requestMsg, SocketModel.class);
                    List<MsgModel> sender = socketModels.getMsg();
                    if (sender.size()>0){

                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.TRUMPET_NOTIFY)
                                .setMsgModel(sender.get(0)));
                    }
                    break;
                case "light":
                    listener.onLight();
                    break;
                case "PrankSendData":
                    DebugLog.e("整蛊礼物刷新 整蛊礼物刷新 整蛊礼物刷新");
                    // Acts only on action 13 with msgtype "4", and ct is parsed with Gson's
                    // JsonParser. is_complete "1" shows a type-502 chat line with the prank
                    // content and gift details. When is_complete is absent, a non-empty localized
                    // msg becomes a notice line. is_complete with any other value shows nothing.
                    if (obj.getIntValue("action") == 13 && obj.getString("msgtype").equals("4")) {
                        String json = obj.getString("ct");
                        DebugLog.e("整蛊礼物刷新 整蛊礼物刷新 整蛊礼物刷新 " + json);
                        JsonElement je = JsonParser.parseString(json);
                        if (je == null) {
                            break;
                        }
                        JsonObject jsonObject = je.getAsJsonObject();
                        String msgToast = WordUtil.isNewZh() ? jsonObject.get("msg").getAsString() : jsonObject.get("msg_en").getAsString();

                        //弹幕显示内容
                        if (jsonObject.get("is_complete") != null){
                            if (jsonObject.get("is_complete").getAsString().equals("1")){

                                String niceName = jsonObject.get("user_name").getAsString();
                                String content = jsonObject.get("prank_content").getAsString();
                                String hot_num = jsonObject.get("gift_count").getAsString();
                                msg = new LiveChatBean();
                                msg.setUserNiceName(niceName);
                                msg.setGiftName(jsonObject.get("gift_name").getAsString());
                                msg.setGiftname_en(jsonObject.get("gift_name_en").getAsString());
                                msg.setHot_num(hot_num);
                                msg.setContent(content);
                                msg.setType(502);
                                listener.onChat(msg, 1);
                            }

                        }else {
                            if (!TextUtils.isEmpty(msgToast)){

                                showNoticeMessage(msgToast);
                            }

                        }

                        // On the anchor's own device (current uid equals liveUid), a msg equal to
                        // "完成1次！" also shows a long Toast, with msg or msg_en by language.
                        if (CommonAppConfig.getInstance().getUid().equals(liveUid)) {
                            if ("完成1次！".equals(jsonObject.get("msg").getAsString())) {
                                if (WordUtil.isNewZh()){

                                    Toast.makeText(getContext(SocketRyClient.this), jsonObject.get("msg").getAsString(), Toast.LENGTH_LONG).show();
                                }else{

                                    Toast.makeText(getContext(SocketRyClient.this), jsonObject.get("msg_en").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // Every qualifying message passes its raw ct string to
                        // onUpdatePrankProgress, whatever was shown above.
                        listener.onUpdatePrankProgress(json);
                    }
                    break;

                case "guardMaturityDateRemind":
                    // The whole message becomes a GuardMaturityDateRemindModel, which is posted
                    // directly on Bus.get().
                    GuardMaturityDateRemindModel remindModel = GsonUtils.fromJson(obj.toString(),GuardMaturityDateRemindModel.class);
                    Bus.get().post(remindModel);
                    break;
                case "XydComplete":
                    // The message is parsed twice: through Gson into XydCompleteModel and through
                    // JSON into LiveReceiveGiftBean. Both travel on one XYD_COMPLETE event.
                    XydCompleteModel xydCompleteModel = GsonUtils.fromJson(obj.toString(),XydCompleteModel.class);
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.XYD_COMPLETE)
                            .setXydCompleteModel(xydCompleteModel)
                            .setLiveReceiveGiftBean(JSON.parseObject(obj.toString(), LiveReceiveGiftBean.class)));

                    break;
                case "sendQuickGift":
                    // Builds the notice from the parsed model. Example: nicename "A" with quick
                    // gift number 5 reads "A  sent  5  small pandas  " in English. The hot number
                    // then goes out separately in a QuickGiftingEvent.
                    SendQuickGiftModel sendQuickGiftModel = GsonUtils.fromJson(obj.toString(), SendQuickGiftModel.class);
                    StringBuffer size = new StringBuffer();
                    size.append(sendQuickGiftModel.getUserNicename())
                    .append(WordUtil.isNewZh() ? " 送出了 " : "  sent  ")
                    .append(sendQuickGiftModel.getQuickGiftNumber())
                    .append(WordUtil.isNewZh() ? " 個小PD "  : "  small pandas  " );
                    showNoticeMessage(size.toString());
                    Bus.get().post(new QuickGiftingEvent().setHotNum(sendQuickGiftModel.getHotNum()));
                    break;
                case "starChallengeUpgradeNotify":
                    // Same first-element pattern as the other SocketModel branches; only
                    // xingzhiMsg.get(0) is posted, and an empty list posts nothing.
                    SocketModel xingzhiMode = GsonUtils.fromJson(requestMsg, SocketModel.class);
                    List<MsgModel> xingzhiMsg = xingzhiMode.getMsg();
                    if (xingzhiMsg.size()>0){
                        Bus.get().post( new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.STAR_CHALLENGE_UPGRADE_NOTIFY)
                                .setMsgModel(xingzhiMsg.get(0)));
                    }
                    break;
                case "RankingRankUpdate":
                    android.util.Log.i("PK排位",obj.toString());
                    JSONObject pk = obj.getJSONObject("ct");
                    PkRankBean newRank = new PkRankBean();
                    // Integer.parseInt throws NumberFormatException on a missing or non-numeric
                    // new_rank_id. handleMessage catches it, so no PK_RANK_UPDATE is posted for
                    // that message.
                    newRank.setId(Integer.parseInt(pk.getString("new_rank_id")));
                    newRank.setName(pk.getString("new_rank_name"));
                    newRank.setImg(pk.getString("new_rank_img"));
                    newRank.setNewRankNameEn(pk.getString("new_rank_name_en"));
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.PK_RANK_UPDATE)
                            .setObject(newRank));
                    break;

                case "SudGameCreateRoom":
                    // The localized game name travels in the event's avatar field, beside the full
                    // message parsed into SudGameDateModel.
                    String sudGameName = obj.getString(WordUtil.isNewZh() ? "sud_game_name" : "sud_game_name_en");
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.SUD_GAME_CREATE_ROOM)
                            .setAvatar(sudGameName)
                            .setCreateSudRoomModel(GsonUtils.fromJson(obj.toString(),SudGameDateModel.class)));
                    break;

                case "wishListProgress": // 许愿进度 通知
                    StringBuffer sb = new StringBuffer();
                    // The localized msg text is stored in the WishModel's luid field, and giftId
                    // becomes its gift type.
                    sb.append(WordUtil.isNewZh() ? obj.getString("msg"): obj.getString("msg_en"));

                    WishModel w = new WishModel();
                    w.setWishlistProgress(obj.getString("wishlist_progress"));
                    w.setWishlistIcon(obj.getString("wishlist_icon"));
                    w.setWishlistName(obj.getString("wishlist_name"));
                    w.setWishlistNum(obj.getString("wishlist_num"));
                    w.setGiftType(obj.getInteger("giftId"));
                    w.setLuid(sb.toString());
                    // level is converted with Integer.parseInt, so a missing or non-numeric level
                    // throws before the event is posted, and handleMessage's catch drops the whole
                    // message.
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.WISH_LIST_PROGRESS).setWishListProgress(w).setUname(obj.getString("userName")).setLiveType(Integer.parseInt(obj.getString("level"))));

                    break;


            }
        }
    }
}
