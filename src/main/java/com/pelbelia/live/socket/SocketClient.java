/*
 * Receives live-room broadcasts and turns each one into a call on a SocketMessageListener or a
 * direct change to static views. Constructing SocketClient joins a Tencent IM group for the room
 * and installs a new SocketHandler in the static socketHandler field. That handler replaces the
 * shared listener and live uid that every static helper uses. Messages reach the handler with what
 * 0, 1 or 2. What 1 carries a raw string that processBroadcast routes by its "_method_" value to
 * handlers for chat, gifts, guards, VIP, link mic and PK. The live uid must be set before any
 * broadcast arrives, because several helpers call equals on it directly.
 */
package com.pelbelia.live.socket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.FansModel;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.presenter.LiveLinkMicPkPresenter;
import com.pelbelia.live.views.AbsLivePushViewHolder;
import com.pelbelia.live.views.LivePlayKsyViewHolder;
import com.pelbelia.live.views.LivePushTxViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

public class SocketClient {

    private String uid;
    private String roomId;
    private SocketHandler mHandler;

    /**
     * Every new SocketClient overwrites this field, so it always refers to the handler of the most
     * recently constructed client.
     */
    public static SocketHandler socketHandler;

    /**
     * The uid both names the IM group and becomes the handler's live uid; for uid "123" the group
     * joined is "g123". Joining is asynchronous and both callbacks only log, so a failed join
     * leaves the handler installed and sends no error to the listener.
     */
    public SocketClient(String uid, SocketMessageListener socketMessageListener) {
        socketHandler = new SocketHandler(socketMessageListener);
        socketHandler.setLiveUid(uid);
        this.uid = uid;
        mHandler = socketHandler;
        V2TIMManager.getInstance().joinGroup("g" + uid, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx","加入成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("tx",desc+"加入失败"+code);
            }
        });
    }

    /**
     * Leaves the IM group this client joined and clears the instance fields. The static
     * socketHandler and its listener are released only if no newer client has replaced them.
     */
    public void disConnect() {
        if (uid != null && (socketHandler == mHandler || !uid.equals(SocketHandler.liveUid))) {
            V2TIMManager.getInstance().quitGroup("g" + uid, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.i("tx","退出成功");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.i("tx",desc+"退出失败"+code);
                }
            });
        }
        if (socketHandler != null && socketHandler == mHandler) {
            socketHandler.removeCallbacksAndMessages(null);
            SocketHandler.listener = null;
            socketHandler = null;
        }
        mHandler = null;
        uid = null;
        roomId = null;
    }

    /**
     * Built with the no-argument Handler constructor, so it dispatches on the Looper of the thread
     * that constructs it. Its listener and live uid are static, which lets the static helpers
     * below use them without an instance, and each new handler replaces them for all helpers.
     */
    public static class SocketHandler extends Handler {
        private static SocketMessageListener listener;
        private static String liveUid;

        /**
         * The listener is taken out of the weak reference at once and stored in the static field,
         * so the field keeps it until the next handler is constructed.
         */
        public SocketHandler(SocketMessageListener socketMessageListener) {
            WeakReference<SocketMessageListener> reference = new WeakReference<>(socketMessageListener);
            listener = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // While no listener is set every message is dropped, including connect and disconnect
            // results.
            if (listener == null) {
                return;
            }
            // What 0 expects a Boolean in obj and what 1 a String; a different obj type fails the
            // cast with ClassCastException, and any other what value is ignored.
            switch (msg.what) {
                case 0://connection result
                    listener.onConnect((Boolean) msg.obj);
                    break;
                case 1://incoming message
                    processBroadcast((String) msg.obj);
                    break;
                case 2://disconnected
                    listener.onDisConnect();
                    break;
            }
        }


        /**
         * Dispatches a received socket message by its "_method_" field.
         */
        public void processBroadcast(String msg) {
            DebugLog.e("收到socket--->" + msg);
            Log.i("tag","socketMsg"+msg);
            // The literal "stopplay" arrives as a bare string, so it is checked before JSON.parseObject is
            // applied and ends the live through onSuperCloseLive without further dispatch.
            if ("stopplay".equals(msg)) {
                listener.onSuperCloseLive();
                return;
            }
            SocketReceiveBean bean = JSON.parseObject(msg, SocketReceiveBean.class);
            Log.i("tag","1礼物");
            // Only the value obtained with getJSONObject(0) from the bean's msg is dispatched; its "_method_"
            // value picks the handler.
            JSONObject json = bean.getMsg().getJSONObject(0);
            String method = json.getString("_method_");
            // If json.getString returns null here, the String switch throws NullPointerException; method
            // names not listed reach default and do nothing.
            switch (method) {
                case "LivePK":
                    handleLivePk(json);
                    break;
                case "SendMsg":
                    handleSendMsg(json, bean);
                    break;
                case "SendActiveMsg":
                    handleActiveMsg(json, bean);
                    break;
                case "SendGift":
                    handleSendGift(json);
                    break;
                case "SendBarrage":
                    // A danmu carries only avatar, nickname and text, taken from uhead, uname and
                    // ct.
                    LiveDanMuBean danMuBean = new LiveDanMuBean();
                    danMuBean.setAvatar(json.getString("uhead"));
                    danMuBean.setUserNiceName(json.getString("uname"));
                    danMuBean.setContent(json.getString("ct"));
                    listener.onSendDanMu(danMuBean);
                    break;
                case "SystemNot":
                    UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                    String systemTip = json.getString("ct");
                    // The ct_en text replaces ct only when that key is present and
                    // WordUtil.isNewZh() is false.
                    if (json.containsKey("ct_en") && !WordUtil.isNewZh()) {
                        systemTip = json.getString("ct_en");
                    }
                    // When the notice names the current user, the room is marked as followed and
                    // the fan count shown becomes the stored count plus one, e.g. fansNum 10 is
                    // displayed as 11.
                    if (json.getString("uid") != null && json.getString("uid").equals(userBean.getId())) {
                        LiveAudienceActivity.attentionStatus = 1;
                        LiveRoomViewHolder.setFansNum(LiveAudienceActivity.fansNum + 1);
                    }
                    showSystemMsg(systemTip);
                    // Action 13 toggles the anchor-away overlay by searching the tip text, showing
                    // leaveView for one phrase and hiding it for the other; any other action only
                    // shows the tip.
                    int systemAction = json.getIntValue("action");
                    // the anchor left or came back
                    if (systemAction == 13 && systemTip.contains("離開")) {
                        LivePlayKsyViewHolder.leaveView.setVisibility(View.VISIBLE);
                    } else if (systemAction == 13 && systemTip.contains("回來")) {
                        LivePlayKsyViewHolder.leaveView.setVisibility(View.GONE);
                    }
                    break;
                case "KickUser":
                    // The kick tip is shown on every client; the listener receives only touid.
                    String kickTip = json.getString("ct");
                    showSystemMsg(kickTip);
                    listener.onKick(json.getString("touid"));
                    break;
                case "ShutUpUser":
                    String shutUpTip = json.getString("ct");
                    showSystemMsg(shutUpTip);
                    // The same ct text is both shown as a system line and passed with touid to
                    // onShutUp.
                    listener.onShutUp(json.getString("touid"), shutUpTip);
                    break;
                case "setAdmin":
                    String adminTip = json.getString("ct");
                    showSystemMsg(adminTip);
                    // The action value is passed to onSetAdmin as an int together with touid.
                    listener.onSetAdmin(json.getString("touid"), json.getIntValue("action"));
                    break;
                case "disconnect":
                    // The ct value is turned into a UserBean by JSON.parseObject and passed on as the user
                    // who left.
                    UserBean liveUserBean = JSON.parseObject(json.getString("ct"), UserBean.class);
                    listener.onLeaveRoom(liveUserBean);
                    break;
                case "SendRed":
                    String uid = json.getString("uid");
                    // An empty or missing uid returns from processBroadcast altogether, so no
                    // red-packet line is produced.
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    LiveChatBean redPackChat = new LiveChatBean();
                    redPackChat.setType(5);
                    redPackChat.setId(uid);
                    // The sender is labelled with the live_anchor string when uid equals liveUid
                    // and with uname otherwise; the content is the label followed directly by ct,
                    // e.g. uname "u1" and ct " sent a red packet" give "u1 sent a red packet".
                    String name = CommonAppContext.sInstance.getBaseContext().getString(R.string.live_anchor);
                    if (uid != null && !uid.equals(liveUid)) {
                        name = json.getString("uname");
                    }
                    redPackChat.setContent(name + json.getString("ct"));
                    listener.onRedPack(redPackChat);
                    break;
                case "updateVotes":
                    // Votes are passed as text, and isfirst is passed as an int.
                    listener.onUpdateVotes(json.getString("uid"), json.getString("votes"), json.getIntValue("isfirst"));
                    break;
                case "LiveConnect":

                    handleLiveConnect(json);
                    break;
                case "StartEndLive":
                    // Action 18 ends the live, action 19 reports the anchor invalid, and any other
                    // action is ignored.
                    int action = json.getIntValue("action");
                    if (action == 18) {
                        listener.onLiveEnd();
                    } else if (action == 19) {
                        listener.onAnchorInvalid();
                    }
                    break;
                case "ConnectVideo":
                    handleConnectVideo(json);
                    break;
                case "upuserlist":
                    // The ct value is handed over unchanged as the new user list.
                    listener.onUpUserList(json.getJSONObject("ct"));
                    break;
                case "requestFans":
                    JSONObject fansCt = json.getJSONObject("ct");
                    // The fake-fan list is reached through the keys ct, data and info down to the
                    // list string, which JSON.parseArray turns into LiveUserGiftBean items.
                    JSONObject firstInfo = fansCt.getJSONObject("data").getJSONArray("info").getJSONObject(0);
                    String list = firstInfo.getString("list");
                    DebugLog.e("僵尸粉--->" + list);
                    List<LiveUserGiftBean> fansList = JSON.parseArray(list, LiveUserGiftBean.class);
                    listener.addFakeFans(fansList);
                    break;
                case "startRotationGame":
                    // Each game start hands the whole json to its listener method without this
                    // class reading any field.
                    listener.onGameZp(json);
                    break;
                case "startShellGame":
                    listener.onGameEbb(json);
                    break;
                case "startGame":
                    listener.onGameZjh(json);
                    break;
                case "startCattleGame":
                    listener.onGameNz(json);
                    break;
                case "startLodumaniGame":
                    listener.onGameHd(json);
                    break;
                case "changeLive":
                    // Only type_val is read, as an int, for the time-charge change.
                    listener.onChangeTimeCharge(json.getIntValue("type_val"));
                    break;
                case "BuyGuard":
                    buyGuard(json);
                    break;
                case "AllServerNotify":
                    // The action picks the notice kind: 61 goes to handleAllServerGift, 62 to
                    // sendGuardGift, 63 and 66 both to buyVip, 64 to buyLiangName, 65 to buyZuoji
                    // and 71 to a plain onSys notice; any other action is ignored.
                    int notifyAction = json.getIntValue("action");
                    if (notifyAction == 61) {
                        handleAllServerGift(json);
                    } else if (notifyAction == 66) {
                        buyVip(json);
                    } else if (notifyAction == 62) {
                        sendGuardGift(json);
                    } else if (notifyAction == 63) {
                        buyVip(json);
                    } else if (notifyAction == 64) {
                        buyLiangName(json);
                    } else if (notifyAction == 65) {
                        buyZuoji(json);
                    } else if (notifyAction == 71) {
                        // Action 71 carries only ct as the vip name, plus the send type and the
                        // all-server flag.
                        LiveReceiveGiftBean vipBean = new LiveReceiveGiftBean();
                        vipBean.setVipName(json.getString("ct"));
                        vipBean.setSendtype(json.getIntValue("action"));
                        vipBean.setAllServerNotify(true);
                        listener.onSys(vipBean);
                    }
                    break;
                case "luckWin":
                    // json.toJavaObject maps the whole message onto the bean class.
                    listener.onLuckGiftWin(json.toJavaObject(LiveLuckGiftWinBean.class));
                    break;
                case "jackpotWin":
                    listener.onPrizePoolWin(json.toJavaObject(LiveGiftPrizePoolWinBean.class));
                    break;
                case "jackpotUp":
                    // Only uplevel is read, and it is passed as text.
                    listener.onPrizePoolUp(json.getString("uplevel"));
                    break;
                case "LiveDRPK":
                    int drPkAction =json.getIntValue("action");
                    // Action 6 redraws the multi-PK bar from userlist with this room's uid and
                    // drpk_time. Action 2 sends a UserBean holding only the uid. Action 5 hides
                    // the shared bottom view, action 9 posts a SOCKET_LIVE_DRPK_SET_PK_VIEW event
                    // on Bus, and any other action is ignored.
                    if (drPkAction == 6) {
                        LiveRoomViewHolder.UpPkBar(json.getJSONArray("userlist"), liveUid,json.getIntValue("drpk_time"));
                    }else if(drPkAction == 2){
                        UserBean ub = new UserBean();
                        ub.setId(json.getString("uid"));
                        listener.onLinkDRMicPkApplyOk(ub);
                    }
                    else if(drPkAction == 5){
                        LiveRoomViewHolder.bottomView.setVisibility(View.GONE);
                    }
                    else if(drPkAction == 9){
                        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                    }
                    break;
                case "prankTurntable":
                    // The msgtype and time go through as read, and ct is first passed through
                    // JSON.parseObject.
                    listener.prankTurntable(json.getString("msgtype"),json.getIntValue("time"),JSON.parseObject(json.getString("ct")));
                    break;
                case "light":
                    // The light message carries no fields that are read.
                    listener.onLight();
                    break;
                default:
                    break;
            }
        }


        /**
         * Guard purchase notification sent to all servers.
         */
        private static void sendGuardGift(JSONObject json) {
            String anchoriId = json.getString("liveuid");
            // In this room buyGuard always runs, and the gift-style notice is added only on the
            // buyer's own client; in any other room every viewer gets the notice. liveUid must be
            // non-null, since equals is called on it directly.
            if (liveUid.equals(anchoriId)) {
                buyGuard(json);
                String myUid = CommonAppConfig.getInstance().getUid();
                String tempUid = json.getString("uid");
                LiveReceiveGiftBean vipEnterRoom;
                // Example: when user 7 buys a guard in room 5, user 7 viewing room 5 gets buyGuard
                // plus the notice, other viewers of room 5 get only buyGuard, and viewers of room
                // 9 get only the notice.
                if (myUid.equals(tempUid)) {
                    vipEnterRoom = new LiveReceiveGiftBean();
                    vipEnterRoom.setUserNiceName(json.getString("uname"));
                    vipEnterRoom.setAncherName(json.getString("ancherName"));
                    vipEnterRoom.setmLiveUId(liveUid);
                    vipEnterRoom.setRoomnum(json.getString("liveuid"));
                    vipEnterRoom.setmTypeBuyGuard(true);
                    vipEnterRoom.setUid(tempUid);
                    vipEnterRoom.setGuardType(json.getString("guard_type"));
                    vipEnterRoom.setSendtype(json.getIntValue("action"));
                    listener.onSendGift(vipEnterRoom, null);
                }
            } else {
                LiveReceiveGiftBean vipEnterRoom = new LiveReceiveGiftBean();
                vipEnterRoom.setUserNiceName(json.getString("uname"));
                vipEnterRoom.setAncherName(json.getString("ancherName"));
                vipEnterRoom.setmLiveUId(liveUid);
                vipEnterRoom.setRoomnum(json.getString("liveuid"));
                vipEnterRoom.setmTypeBuyGuard(true);
                vipEnterRoom.setUid(json.getString("uid"));
                vipEnterRoom.setGuardType(json.getString("guard_type"));
                vipEnterRoom.setSendtype(json.getIntValue("action"));
                listener.onSendGift(vipEnterRoom, null);

            }
        }

        /**
         * Guard purchased in this room.
         */
        private static void buyGuard(JSONObject json) {
            // The ct value fills the user name, votestotal is passed as text, and guard_nums and
            // guard_type are read as ints.
            LiveBuyGuardMsgBean bean = new LiveBuyGuardMsgBean();
            bean.setUid(json.getString("uid"));
            bean.setUserName(json.getString("ct"));
            bean.setVotes(json.getString("votestotal"));
            bean.setGuardNum(json.getIntValue("guard_nums"));
            bean.setGuardType(json.getIntValue("guard_type"));
            listener.onBuyGuard(bean);
        }

        /**
         * VIP / nobility purchase notification.
         */
        private static void buyVip(JSONObject json) {
            // The in-room nobility message is added only when liveuid matches this room. The
            // all-server notice below is always sent, using anchorUid rather than liveuid as its
            // room.
            String anchorId = json.getString("liveuid");
            if (liveUid.equals(anchorId)) {
                buyNobility(json);
            }

            LiveReceiveGiftBean vipEnterRoom = new LiveReceiveGiftBean();
            vipEnterRoom.setUserNiceName(json.getString("nicename"));
            vipEnterRoom.setVipName(json.getString("ct"));
            // The notice value fills the avatar slot. When it is exactly "1", it also triggers
            // LiveRoomViewHolder.paygzGif with special_src and anchorUid before the listener is
            // called.
            vipEnterRoom.setAvatar(json.getString("notice"));
            vipEnterRoom.setAllServerNotify(true);
            vipEnterRoom.setmLiveUId(json.getString("anchorUid"));
            vipEnterRoom.setGifUrl(json.getString("special_src"));
            vipEnterRoom.setVipTime(json.getString("viplength"));
            vipEnterRoom.setRoomnum(json.getString("anchorUid"));
            vipEnterRoom.setAncherName(json.getString("ancherName"));
            vipEnterRoom.setNobilityid(json.getString("nobilityid"));
            vipEnterRoom.setNobilityname(json.getString("nobilityname"));
            vipEnterRoom.setOpentype(json.getString("opentype"));
            vipEnterRoom.setSendtype(json.getIntValue("action"));
            if(json.getString("notice").equals("1")){
                LiveRoomViewHolder.paygzGif(json.getString("special_src"),json.getString("anchorUid"));
            }
            listener.onBuyVip(vipEnterRoom);
        }

        /**
         * Mount (car) purchase notification.
         */
        private static void buyZuoji(JSONObject json) {
            LiveReceiveGiftBean vipEnterRoom = new LiveReceiveGiftBean();
            // Reads the name from the nickname key rather than the uname used by room messages;
            // only the car name and action are added.
            vipEnterRoom.setUserNiceName(json.getString("nickname"));
            vipEnterRoom.setCarName(json.getString("carname"));
            vipEnterRoom.setSendtype(json.getIntValue("action"));
            listener.onBuyZuoji(vipEnterRoom);
        }

        /**
         * Special account number purchase notification.
         */
        private static void buyLiangName(JSONObject json) {
            LiveReceiveGiftBean vipEnterRoom = new LiveReceiveGiftBean();
            // Like buyZuoji, this uses nickname and the action, with liangname as the only extra
            // field.
            vipEnterRoom.setUserNiceName(json.getString("nickname"));
            vipEnterRoom.setLiangName(json.getString("liangname"));
            vipEnterRoom.setSendtype(json.getIntValue("action"));
            listener.onBuyLiangName(vipEnterRoom);
        }


        /**
         * Nobility purchased in this room.
         */
        private static void buyNobility(JSONObject json) {
            // Carries the same uid, name and votes fields as buyGuard but no guard count or type.
            LiveBuyGuardMsgBean bean = new LiveBuyGuardMsgBean();
            bean.setUid(json.getString("uid"));
            bean.setUserName(json.getString("ct"));
            bean.setVotes(json.getString("votestotal"));
            listener.onBuyNobility(bean);
        }

        /**
         * Gift notification sent to all servers.
         */
        private static void handleAllServerGift(JSONObject json) {
            // Gift details come from ct through JSON.parseObject. The header fields then set avatar, name,
            // room, anchor and hot count, and mLiveUId is this room rather than the sender's room.
            LiveReceiveGiftBean vipEnterRoom = JSON.parseObject(json.getString("ct"), LiveReceiveGiftBean.class);
            vipEnterRoom.setAvatar(json.getString("uhead"));
            vipEnterRoom.setUserNiceName(json.getString("uname"));
            vipEnterRoom.setRoomnum(json.getString("roomnum"));
            vipEnterRoom.setAncherName(json.getString("ancherName"));
            vipEnterRoom.setHot_num(json.getString("hot_num"));
            vipEnterRoom.setSendtype(json.getIntValue("action"));
            vipEnterRoom.setmLiveUId(liveUid);
            vipEnterRoom.setmTypeBuyGuard(false);
            vipEnterRoom.setAllServerNotify(true);
            // The chat line has type 2 and copies medal, VIP and bubble data from json; a medal
            // image is set only when NewLevelManager returns a FansModel for medal_level.
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setUserNiceName(vipEnterRoom.getUserNiceName());
            chatBean.setLevel(vipEnterRoom.getLevel());
            chatBean.setBubble(json.getString("bubble"));
            chatBean.setMedal(json.getString("medal"));
            chatBean.setId(json.getString("uid"));
            chatBean.setMedal_honor(json.getString("medal_honor"));
            chatBean.setGood_nub(json.getString("good_num"));
            chatBean.setLiangName(json.getString("liangname"));
            chatBean.setVipType(json.getIntValue("vip_type"));
            chatBean.setType(2);
            chatBean.setMedalNmae(json.getString("medal_name"));
            FansModel f = new NewLevelManager(null).getFansModel(json.getIntValue("medal_level"));
            if(f!=null){
                chatBean.setMedalLevelImageUrl(f.getThumb());
            }
            // With lang "chinese" the parts join without spaces and use the Chinese gift name,
            // e.g. count 5 gives live_send_gift_1 + "5" + live_send_gift_2 + name. Any other lang
            // puts two spaces on each side of the count and uses getGiftnameen.
            if (CommonAppContext.language.equals("chinese")) {
                chatBean.setContent(CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_1) + vipEnterRoom.getGiftCount() + CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_2) + vipEnterRoom.getGiftName());
            } else {
                chatBean.setContent(CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_1) + "  " + vipEnterRoom.getGiftCount() + "  " + CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_2) + vipEnterRoom.getGiftnameen());
            }
            vipEnterRoom.setLiveChatBean(chatBean);
            int ifpk = json.getIntValue("ifpk");
            // PK handling runs only when ifpk is 1 and liveUid is not empty; with an empty liveUid
            // nothing at all is reported for a PK gift.
            if (ifpk == 1) {
                if (!TextUtils.isEmpty(liveUid)) {
                    LivePKUserListBean t = JSON.parseObject(vipEnterRoom.getPkTopUsers(), LivePKUserListBean.class);
                    // When the gift was sent in this room, the PK totals are forwarded in
                    // pktotal1, pktotal2 order.
                    if (liveUid.equals(json.getString("roomnum"))) {
                        if (!liveUid.equals(json.getString("roomnum"))) {
                            listener.onSendGift(vipEnterRoom, null);
                        }
                        listener.onSendGiftPk(json.getLongValue("pktotal1"), json.getLongValue("pktotal2"), t);
                    } else {
                        // A gift from another room is shown as a notice. If this room is pkuid1 or
                        // pkuid2, the totals are also forwarded mirrored: roomnum A with pktotal1
                        // 300 and pktotal2 200 reaches room B as (200, 300).
                        if (!liveUid.equals(json.getString("roomnum"))) {
                            listener.onSendGift(vipEnterRoom, null);
                        }
                        if (liveUid.equals(json.getString("pkuid1")) || liveUid.equals(json.getString("pkuid2"))) {
                            listener.onSendGiftPk(json.getLongValue("pktotal2"), json.getLongValue("pktotal1"), t);
                        }
                    }
                }
            } else {
                // Outside PK the notice is shown only in rooms other than the one where the gift
                // was sent.
                if (!liveUid.equals(json.getString("roomnum"))) {
                    listener.onSendGift(vipEnterRoom, null);
                }

            }
        }

        /**
         * Gift sent in the room.
         */
        private static void handleSendGift(JSONObject json) {
            // Builds the gift bean from ct and a type-2 chat line with the same content rules as
            // handleAllServerGift, then reports the gift and, during PK, the score pair.
            LiveReceiveGiftBean giftBean = JSON.parseObject(json.getString("ct"), LiveReceiveGiftBean.class);
            giftBean.setAvatar(json.getString("uhead") + "");
            giftBean.setUserNiceName(json.getString("uname"));
            giftBean.setRoomnum(json.getString("roomnum"));
            giftBean.setAncherName(json.getString("ancherName"));
            giftBean.setHot_num(json.getString("hot_num"));
            giftBean.setDrpk_status(json.getString("drpk_status"));
            giftBean.setmLiveUId(liveUid);
            giftBean.setmTypeBuyGuard(false);
            giftBean.setAllServerNotify(false);
            // t is the PK ranking passed with every score update below.
            LivePKUserListBean t = JSON.parseObject(giftBean.getPkTopUsers(), LivePKUserListBean.class);
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setUserNiceName(giftBean.getUserNiceName());
            chatBean.setLevel(giftBean.getLevel());
            chatBean.setMedal_honor(json.getString("medal_honor"));
            chatBean.setId(json.getString("uid"));
            chatBean.setLiangName(json.getString("liangname"));
            chatBean.setVipType(json.getIntValue("vip_type"));
            chatBean.setBubble(json.getString("bubble"));
            chatBean.setMedal(json.getString("medal"));
            chatBean.setGood_nub(json.getString("good_num"));
            chatBean.setType(2);
            // guard_type is copied only when it is present and is neither empty nor the text
            // "null"; otherwise the chat bean keeps the guard type it was created with.
            if (json.get("guard_type") != null && !"".equals(json.get("guard_type")) && !"null".equals(json.get("guard_type"))) {
                chatBean.setGuardType(json.getInteger("guard_type"));
            }
            if (CommonAppContext.language.equals("chinese")) {
                chatBean.setContent(CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_1) + giftBean.getGiftCount() + CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_2) + giftBean.getGiftName());
            } else {
                chatBean.setContent(CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_1) + "  " + giftBean.getGiftCount() + "  " + CommonAppContext.sInstance.getBaseContext().getString(R.string.live_send_gift_2) + giftBean.getGiftnameen());
            }

            chatBean.setMedalNmae(json.getString("medal_name"));
            FansModel f = new NewLevelManager(null).getFansModel(json.getIntValue("medal_level"));
            if(f!=null){
                chatBean.setMedalLevelImageUrl(f.getThumb());
            }
            giftBean.setLiveChatBean(chatBean);
            Log.e("tag","ifpk"+json.getIntValue("ifpk"));
            if (json.getIntValue("ifpk") == 1) {//during PK
                try {
                    if (!TextUtils.isEmpty(liveUid)) {
                        // In this room the gift is shown and the scores go as (pktotal1,
                        // pktotal2). From the partner's room only the scores arrive, mirrored, so
                        // 300 and 200 become (200, 300). Any exception here is caught and printed,
                        // and the drpk_status check below still runs.
                        if (liveUid.equals(json.getString("roomnum"))) {//gift sent in this room
                            listener.onSendGift(giftBean, null);
                            listener.onSendGiftPk(json.getLongValue("pktotal1"), json.getLongValue("pktotal2"), t);
                        } else {
                            listener.onSendGiftPk(json.getLongValue("pktotal2"), json.getLongValue("pktotal1"), t);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.i("tvvs",giftBean.getLiveChatBean().getContent());
                listener.onSendGift(giftBean, null);
            }
            // A drpk_status of 1 also redraws the multi-PK bar from userlist, with a time of 0.
            if(json.getIntValue("drpk_status")==1){
                LiveRoomViewHolder.UpPkBar(json.getJSONArray("userlist"), liveUid,0);
            }

        }

        /**
         * Activity message shown in the chat.
         */
        private static void handleActiveMsg(JSONObject json, SocketReceiveBean bean) {
            String msgType = json.getString("msgtype");
            // Only msgtype "1" is shown. It becomes a type-6 chat line whose content is the url
            // value, whose name is activename and whose image is monster_str.
            if ("1".equals(msgType)) {
                LiveChatBean chatBean = new LiveChatBean();
                chatBean.setId(json.getString("uid"));
                chatBean.setMedalLevelImageUrl(json.getString("monster_str"));
                chatBean.setContent(json.getString("url"));
                chatBean.setUserNiceName(json.getString("activename"));
                chatBean.setType(6);
                listener.onChat(chatBean, 0);
            }
        }

        /**
         * Chat message (msgtype 2) or room entry (msgtype 0).
         */
        private static void handleSendMsg(JSONObject json, SocketReceiveBean bean) {
            String msgType = json.getString("msgtype");
            if ("2".equals(msgType)) {


                // With retcode 409002, a ban toast in Chinese or English, chosen by
                // WordUtil.isNewZh(), is shown instead of the chat line.
                if ("409002".equals(bean.getRetcode())) {
                    String banTip = WordUtil.isNewZh() ? "你已經被禁言" : "You've been banned";
                    ToastUtil.show(banTip);
                    return;
                }
                // With retcode 409100 the line is kept only on its sender's client; every other
                // client drops it.
                if ("409100".equals(bean.getRetcode()) && !json.getString("uid").equals(CommonAppConfig.getInstance().getUid())) {
                    return;
                }
                LiveChatBean chatBean = new LiveChatBean();
                chatBean.setId(json.getString("uid"));
                chatBean.setUserNiceName(json.getString("uname"));
                chatBean.setLevel(json.getIntValue("level"));
                // isAnchor 1 marks the anchor and usertype 40 marks a manager. A heart count above
                // zero switches the line to type 4; otherwise it keeps the type the bean was
                // created with.
                chatBean.setAnchor(json.getIntValue("isAnchor") == 1);
                chatBean.setManager(json.getIntValue("usertype") == 40);
                chatBean.setContent(json.getString("ct"));

                int heart = json.getIntValue("heart");
                chatBean.setHeart(heart);
                if (heart > 0) {
                    chatBean.setType(4);
                }
                chatBean.setLiangName(json.getString("liangname"));
                chatBean.setBubble(json.getString("bubble"));
                chatBean.setMedal(json.getString("medal"));
                chatBean.setVipType(json.getIntValue("vip_type"));
                chatBean.setVipType(json.getIntValue("vip_type"));
                chatBean.setMedal_honor(json.getString("medal_honor"));
                chatBean.setGood_nub(json.getString("good_num"));
                if (!json.getString("guard_type").equals("undefined")) {
                    chatBean.setGuardType(json.getIntValue("guard_type"));
                }
                // The medal lookup is wrapped so that any exception from it loses only the medal
                // image, and the chat line is still delivered with argument 1.
                try {
                    chatBean.setMedalNmae(json.getString("medal_name"));
                    FansModel f = new NewLevelManager(null).getFansModel(json.getIntValue("medal_level"));
                    if(f!=null){
                        chatBean.setMedalLevelImageUrl(f.getThumb());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onChat(chatBean, 1);
            } else if ("0".equals(msgType)) {//room entry
                // Msgtype 0 is a room entry. The ct value is turned into its own json by JSON.parseObject and
                // into a LiveUserGiftBean, and vip, car, liang and dress are filled in by hand
                // from that inner json. A type-3 chat line with the live_enter_room text then
                // accompanies it.
                JSONObject enterRoomJson = JSON.parseObject(json.getString("ct"));
                LiveUserGiftBean enterRoomBean = JSON.toJavaObject(enterRoomJson, LiveUserGiftBean.class);
                UserBean.Vip vip = new UserBean.Vip();
                int vipType = enterRoomJson.getIntValue("vip_type");
                vip.setType(vipType);
                enterRoomBean.setVip(vip);
                UserBean.Car car = new UserBean.Car();
                car.setId(enterRoomJson.getIntValue("car_id"));
                car.setSwf(enterRoomJson.getString("car_swf"));
                car.setSwftime(enterRoomJson.getFloatValue("car_swftime"));
                car.setWords(enterRoomJson.getString("car_words"));
                car.setCar_swf_type(enterRoomJson.getString("car_swf_type"));
                car.setUser_nicename(enterRoomJson.getString("user_nicename"));
                car.setCar_banner_img(enterRoomJson.getString("car_banner_img"));
                car.setCar_colour(enterRoomJson.getString("car_colour"));
                enterRoomBean.setCar(car);
                UserBean.Liang liang = new UserBean.Liang();
                String liangName = enterRoomJson.getString("liangname");
                liang.setName(liangName);
                enterRoomBean.setLiang(liang);
                LiveChatBean chatBean = new LiveChatBean();
                chatBean.setType(3);
                chatBean.setId(enterRoomBean.getId());
                chatBean.setMedal_honor(json.getString("medal_honor"));
                chatBean.setGood_nub(json.getString("good_num"));
                chatBean.setUserNiceName(enterRoomBean.getUserNiceName());
                chatBean.setLevel(enterRoomBean.getLevel());
                chatBean.setVipType(vipType);
                chatBean.setLiangName(liangName);
                chatBean.setBubble(enterRoomJson.getString("bubble"));
                chatBean.setMedal(enterRoomJson.getString("medal"));
                chatBean.setHot_num(enterRoomJson.getString("hot_num"));
                UserBean.DressBean dressBean = new UserBean.DressBean();
                dressBean.setAvatar_frame(enterRoomJson.getString("avatar_frame"));
                enterRoomBean.setDress(dressBean);
                chatBean.setManager(enterRoomJson.getIntValue("usertype") == 40);
                String enterRoomTxt = CommonAppContext.sInstance.getBaseContext().getString(R.string.live_enter_room);
                chatBean.setContent(enterRoomTxt);
                chatBean.setGuardType(enterRoomJson.getIntValue("guard_type"));
                chatBean.setMedalNmae( enterRoomJson.getString("medal_name"));
                FansModel f = new NewLevelManager(null).getFansModel(json.getIntValue("medal_level"));
                if(f!=null){
                    chatBean.setMedalLevelImageUrl(f.getThumb());
                }
                // The user bean and its chat line travel together, so the listener gets both the
                // entry effects and the chat text from one call.
                listener.onEnterRoom(new LiveEnterRoomBean(enterRoomBean, chatBean));
            }
        }

        /**
         * Audience-anchor link mic.
         */
        private static void handleConnectVideo(JSONObject json) {
            int action = json.getIntValue("action");
            // Actions 2, 3, 7 and 8 reach the listener only when touid is the current user. Action
            // 4 is skipped for an empty uid or the client's own uid, so no client receives its own
            // play url. Actions 1, 5, 6 and 9 go to every client, and any other action is ignored.
            switch (action) {
                case 1:
                    //an audience member applies for link mic
                    UserBean bean = new UserBean();
                    bean.setId(json.getString("uid"));
                    bean.setUserNiceName(json.getString("uname"));
                    bean.setAvatar(json.getString("uhead"));
                    bean.setSex(json.getIntValue("sex"));
                    bean.setLevel(json.getIntValue("level"));
                    listener.onAudienceApplyLinkMic(bean);
                    break;
                case 2:
                    if (json.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorAcceptLinkMic();
                    }
                    break;
                case 3:
                    if (json.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorRefuseLinkMic();
                    }
                    break;
                case 4:
                    //link mic audience sends its play url
                    String audienceUid = json.getString("uid");
                    if (!TextUtils.isEmpty(audienceUid) &&
                            !audienceUid.equals(CommonAppConfig.getInstance().getUid())) {
                        String userName = json.getString("uname");
                        String rtmp = json.getString("playurl");
                        listener.onAudienceSendLinkMicUrl(audienceUid, userName, rtmp);
                    }
                    break;
                case 5:
                    listener.onAudienceCloseLinkMic(json.getString("uid"), json.getString("uname"));
                    break;
                case 6:
                    listener.onAnchorCloseLinkMic(json.getString("touid"), json.getString("uname"));
                    break;
                case 7:
                    if (json.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorBusy();
                    }
                    break;
                case 8:
                    if (json.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorNotResponse();
                    }
                    break;
                case 9:
                    listener.onAudienceLinkMicExitRoom(json.getString("touid"));
                    break;
            }
        }

        /**
         * Anchor-anchor link mic.
         */
        private static void handleLiveConnect(JSONObject json) {
            int action = json.getIntValue("action");
            UserBean bean;
            // Action 1 carries the applicant's profile, including anchor level, and its stream
            // name; action 4 carries the partner uid and its pull url; actions 2 and 6, like any
            // unlisted action, are ignored.
            switch (action) {
                case 1:
                    //another anchor applies for link mic
                    bean = new UserBean();
                    bean.setId(json.getString("uid"));
                    bean.setUserNiceName(json.getString("uname"));
                    bean.setAvatar(json.getString("uhead"));
                    bean.setSex(json.getIntValue("sex"));
                    bean.setLevel(json.getIntValue("level"));
                    bean.setLevelAnchor(json.getIntValue("level_anchor"));
                    listener.onLinkMicAnchorApply(bean, json.getString("stream"));
                    break;
                case 3:
                    listener.onLinkMicAnchorRefuse();
                    break;
                case 4:
                    listener.onLinkMicAnchorPlayUrl(json.getString("pkuid"), json.getString("pkpull"));
                    break;
                case 5:
                    listener.onLinkMicAnchorClose();
                    break;
                case 7:
                    listener.onLinkMicAnchorBusy();
                    break;
                case 8:
                    listener.onLinkMicAnchorNotResponse();
                    break;
                case 9:
                    listener.onlinkMicPlayGaming();
                    break;
            }

        }

        /**
         * Anchor PK.
         */
        private static void handleLivePk(JSONObject json) {
            int action = json.getIntValue("action");
            UserBean bean;
            // The whole json is logged through Gson before dispatch.
            DebugLog.eSw(new Gson().toJson(json));
            switch (action) {
                // Actions 1 and 10 deliver a PK application with the same fields and differ only
                // in the third argument, 1 or 2.
                case 1:
                    bean = new UserBean();
                    bean.setId(json.getString("uid"));
                    bean.setUserNiceName(json.getString("pkname"));
                    bean.setAvatar(json.getString("pkhead"));
                    listener.onLinkMicPkApply(bean, json.getString("stream"), 1);
                    break;
                case 2:
                    // Action 2 calls onLinkMicToPk and then onLinkMicPkStart with uid as the
                    // opponent; action 4 starts the PK with pkuid instead.
                    listener.onLinkMicToPk(json.getString("uid"), json.getString("pkhead"), json.getString("pkname"));
                    listener.onLinkMicPkStart(json.getString("uid"), json.getString("pkhead"), json.getString("pkname"), json.getString("is_ladders"));
                    break;
                case 3:
                    listener.onLinkMicPkRefuse();
                    break;
                case 4:
                    listener.onLinkMicPkStart(json.getString("pkuid"), json.getString("pkhead"), json.getString("pkname"), json.getString("is_ladders"));
                    break;
                case 5:
                    //PK closed: leave the PK room and restore the full-size preview
                    if (LivePushTxViewHolder.mTRTCCloud != null) {
                        if (LiveLinkMicPkPresenter.mPkTRTCCloud != null) {
                            LiveLinkMicPkPresenter.mPkTRTCCloud.stopRemoteView(json.getString("uid"));
                            LiveLinkMicPkPresenter.mPkTRTCCloud.exitRoom();
                        }
                        LivePushTxViewHolder.mTRTCCloud.setMixTranscodingConfig(null);
                        LivePushTxViewHolder.pkView.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.topMargin = 0;
                        AbsLivePushViewHolder.previewContainer.setLayoutParams(layoutParams);
                        // The post to livepk.setliveuserout has an empty success callback, so its
                        // result does not affect the close.
                        HttpClient.getInstance().post("livepk.setliveuserout", "livepk.setliveuserout")
                                .execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {

                                    }
                                });
                        Log.i("zzzv", "1");
                    }
                    // onLinkMicPkClose(1) is called whether or not the teardown above ran.
                    listener.onLinkMicPkClose(1);
                    break;
                case 7:
                    listener.onLinkMicPkBusy();
                    break;
                case 8:
                    listener.onLinkMicPkNotResponse();
                    break;
                case 9:
                    // The winner uid is passed on as read.
                    listener.onLinkMicPkEnd(json.getString("win_uid"));
                    break;
                case 10:
                    bean = new UserBean();
                    bean.setId(json.getString("uid"));
                    bean.setUserNiceName(json.getString("pkname"));
                    bean.setAvatar(json.getString("pkhead"));
                    listener.onLinkMicPkApply(bean, json.getString("stream"), 2);
                    break;
            }
        }


        /**
         * Shows a system message in the chat list.
         *
         * @param content message text
         */
        private static void showSystemMsg(String content) {
            // Type 1 marks a system line; it goes through the same onChat path as user chat, with
            // the same second argument 1.
            LiveChatBean chatBean = new LiveChatBean();
            chatBean.setContent(content);
            chatBean.setType(1);
            listener.onChat(chatBean, 1);
        }

        public void setLiveUid(String liveUid) {
            // Although written through this, liveUid is static, so setting it on any handler
            // changes it for every helper and for later handlers.
            this.liveUid = liveUid;
        }
    }

}
