/*
 * Turns chat-room payloads into live-room UI updates. The constructor joins a RongCloud chat room
 * for the anchor uid and installs a static SocketHandler, which receives Android messages: what 0
 * and 2 report connect and disconnect, and what 1 carries a JSON broadcast string.
 * processBroadcast reads the first element of the broadcast's msg array and switches on its
 * "_method_" value. Each case either calls a SocketMessageListener method, posts an event on Bus
 * or EventBus, or updates static views, flags and managers directly. pushViewHolder is set only
 * through setLivePushSwViewHolder and decides several anchor-versus-audience branches, so it
 * should be set before PK traffic arrives.
 */
package com.pelbelia.live.socket;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.BanDownLiveEvent;
import com.pelbelia.common.bean.FansModel;
import com.pelbelia.common.bean.GuardMaturityDateRemindModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LiveInfoModel;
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
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.manager.RandomPkManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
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
import com.pelbelia.live.views.LivePlaySwViewHolder;
import com.pelbelia.live.views.LivePushSwViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.agora.beautyapi.faceunity.agora.SWManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One instance exists per live room session, but the handler it builds is stored in a static
 * field. Creating a second client replaces the handler the first one installed, and disConnect on
 * either clears whatever handler is current at that moment.
 */
public class SocketSwClient {
    private final String channel = "socket";
    private String anchorId;
    private String liveId;
    /**
     * The Activity passed to the constructor. It is kept for the life of the client and used for
     * string resources, toasts, NewLevelManager and LiveNetManager lookups.
     */
    private Context context;
    /**
     * Static so that asynchronous callbacks, such as the PK send echo in handlePkMessage, can
     * reach the live handler. They read it at callback time and skip the echo when disConnect has
     * set it to null.
     */
    public static SocketHandler currentHandler;

    /**
     * Builds the handler before joining the room, so the handler exists whatever the outcome of
     * the join. Join failure only logs and shows a network toast; no retry is made here.
     */
    public SocketSwClient(String liveUid, SocketMessageListener socketMessageListener, Activity liveSwAnchorActivity) {
        context = liveSwAnchorActivity;
        currentHandler = new SocketHandler(socketMessageListener);
        currentHandler.setLiveUid(liveUid);
        // The room id is the anchor uid with a "g" prefix; for example liveUid "1234" joins room
        // "g1234". The callback runs asynchronously, after the constructor has already returned.
        RongChatRoomClient.getInstance().joinChatRoom("g" + liveUid, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.i("tx", "加入成功");
            }
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                Log.i("tx", "加入失败" + e);
                // Every user-facing text in this class chooses between a Chinese and an English
                // variant through WordUtil.isNewZh(); the same pattern repeats in the handlers
                // below.
                if (WordUtil.isNewZh()) {
                    ToastUtil.show("網絡不佳無法連接，請重新進入");
                } else {
                    ToastUtil.show("The network is not connected, please re-enter");
                }
            }

        });
    }
    /**
     * Only clears references held by the client. The SocketHandler object keeps its listener and
     * view holder, so anything still holding that handler can keep dispatching to it. Calls that
     * go through currentHandler, such as setLivePushSwViewHolder and the PK echo, become no-ops.
     */
    public void disConnect() {
        anchorId = null;
        liveId = null;
        currentHandler = null;
    }

    /**
     * Forwards to the current handler only. If it is called after disConnect, or before a handler
     * exists, the view holder is dropped silently and the anchor-only PK branches treat this side
     * as audience.
     */
    public void setLivePushSwViewHolder(LivePushSwViewHolder livePushMgFrongViewHolder) {
        if (currentHandler != null) {
            currentHandler.setLivePushSwViewHolder(livePushMgFrongViewHolder);
        }
    }

    /**
     * A Handler created with the no-argument constructor, so its messages run on the Looper of the
     * thread that built the client, normally the UI thread. That is why the branches below can
     * touch views and show toasts directly.
     */
    public class SocketHandler extends Handler {
        /**
         * The anchor uid of the room being watched or hosted. It is compared with uids in payloads
         * to tell this room's events from events of a PK opponent or of other rooms.
         */
        private String liveUid;
        private SocketMessageListener listener;
        /**
         * Non-null only where the anchor's push view has been registered. Branches test it to run
         * anchor-side work, such as starting PK video, or audience-side work, such as posting PK
         * view events.
         */
        private LivePushSwViewHolder pushViewHolder;

        public SocketHandler(SocketMessageListener listener) {
            this.listener = new WeakReference<>(listener).get();
        }

        public void setLiveUid(String liveUid) {
            this.liveUid = liveUid;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // With no listener nothing is processed, not even the bus events that don't need it.
            if (listener == null) {
                return;
            }
            try {
            switch (msg.what) {
                case 0: {
                    Boolean isReconnect = (Boolean) msg.obj;
                    listener.onConnect(isReconnect);
                    break;
                }
                case 2: {
                    listener.onDisConnect();
                    break;
                }
                case 1: {
                    processBroadcast((String) msg.obj);
                    break;
                }
                default:
                    break;
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Public because the PK echo in handlePkMessage feeds locally built JSON back in. Two raw
         * forms are checked before parsing; everything else must parse as SocketReceiveBean. Only
         * the first msg element is used, and a "_method_" value with no case is ignored.
         */
        public void processBroadcast(String socketMsg) {
            DebugLog.e("收到socket--->" + socketMsg);
            Log.i("SocketRyClient", "socketMsg" + socketMsg);
            // "stopplay" arrives as a bare string rather than JSON, so it has to be matched before
            // parsing.
            if ("stopplay".equals(socketMsg)) {
                //超管关闭直播禁止推流
                listener.onSuperCloseLive();
                return;
            }
            // A substring test on the raw text: any payload containing that word anywhere is
            // discarded unparsed.
            if (socketMsg.contains("LivePK_UnreadCount")) {
                return;
            }
            // An empty msg array makes getJsonObject(0) fail. A null "_method_" makes the string
            // switch throw a NullPointerException. In both cases handleMessage catches the
            // exception and the message is skipped.
            SocketReceiveBean bean = JSON.parseObject(socketMsg, SocketReceiveBean.class);
            JSONObject msgObj = bean.getMsg().getJSONObject(0);
            String method = msgObj.getString("_method_");
            switch (method) {
                // The vote end is posted on both buses: Bus carries the audience event, and
                // EventBus carries the anchor event, so each side's vote view receives it.
                case "endVote":
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.VOTE_END)
                            .setObject(msgObj));
                    EventBus.getDefault().post(new LiveAnchorEvent()
                            .setType(LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_END).setObject(msgObj));
                    break;
                // Only payloads with action 13 and msgtype "4" are handled; anything else falls
                // through to break. Here ct is a JSON string that Gson parses separately from the
                // JSONObject.
                case "PrankSendData":
                    DebugLog.e("整蛊礼物刷新 整蛊礼物刷新 整蛊礼物刷新");
                    if (msgObj.getIntValue("action") == 13) {
                        if (msgObj.getString("msgtype").equals("4")) {
                            String ct = msgObj.getString("ct");
                            DebugLog.e("整蛊礼物刷新 整蛊礼物刷新 整蛊礼物刷新 " + ct);
                            // A ct that is not a JSON object makes getAsJsonObject throw, which
                            // handleMessage catches, so no progress update is sent.
                            JsonElement jse = JsonParser.parseString(ct);
                            if (jse != null) {
                                JsonObject jso = jse.getAsJsonObject();
                                String title = "";
                                if (WordUtil.isNewZh()) {
                                    title = jso.get("msg").getAsString();
                                } else {
                                    title = jso.get("msg_en").getAsString();
                                }
                                // When is_complete is present, only the value "1" produces a chat
                                // line, of type 502 built from user, gift and prank fields; any
                                // other value produces nothing. When it is absent, the localized
                                // title goes out as a supervision line, and an empty title is
                                // skipped.
                                if (jso.get("is_complete") != null) {
                                    if (jso.get("is_complete").getAsString().equals("1")) {
                                        String uName = jso.get("user_name").getAsString();
                                        String prankContent = jso.get("prank_content").getAsString();
                                        String giftCount = jso.get("gift_count").getAsString();
                                        LiveChatBean msgBean = new LiveChatBean();
                                        msgBean.setUserNiceName(uName);
                                        msgBean.setGiftName(jso.get("gift_name").getAsString());
                                        msgBean.setGiftname_en(jso.get("gift_name_en").getAsString());
                                        msgBean.setHot_num(giftCount);
                                        msgBean.setContent(prankContent);
                                        msgBean.setType(502);
                                        listener.onChat(msgBean, 1);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(title)) {
                                        addSupervisionMessage(title);
                                    }
                                }
                                // Only the anchor of this room gets the toast: the logged-in uid
                                // must equal liveUid. The Chinese "msg" field is compared against
                                // a fixed phrase even in English mode, but the toast shows the
                                // localized field.
                                if (CommonAppConfig.getInstance().getUid().equals(liveUid) && "完成1次！"
                                        .equals(jso.get("msg").getAsString())) {
                                    Toast.makeText(context, jso.
                                            get(WordUtil.isNewZh() ? "msg" : "msg_en").getAsString(), Toast.LENGTH_LONG).show();
                                }
                                // The raw ct string goes to the progress callback for every parsed
                                // payload, whether or not a chat line was produced above.
                                listener.onUpdatePrankProgress(ct);
                            }
                        }
                    }
                    break;
                // The whole SocketReceiveBean is passed along because handleSendMsg needs its
                // retcode as well as the first message.
                case "SendMsg":
                    handleSendMsg(msgObj,bean);
                    DebugLog.e("收到socket---> 文字消息"+socketMsg);
                    break;
                // The moderation text is shown in chat first; then the listener learns which uid
                // was muted.
                case "ShutUpUser": {
                    String comment = msgObj.getString("ct");
                    addSupervisionMessage(comment);
                    listener.onShutUp(msgObj.getString("touid"), comment);
                    break;
                }
                // Here ct holds a JSON string of the leaving user, which is parsed into a UserBean
                // before the listener is told.
                case "disconnect":


                    UserBean userBean =
                            JSON.parseObject(msgObj.getString("ct"), UserBean.class);

                    listener.onLeaveRoom(userBean);
                    break;

                // Chat type -7. The gift name is stored in the hot_num slot of the chat bean,
                // which the renderer for this type reads.
                case "LoveCheck": {

                    JSONObject data = JSON.parseObject(msgObj.getString("ct"));

                    LiveChatBean chatBean = new LiveChatBean();
                    chatBean.setType(-7);
                    chatBean.setBubble(data.getString("system_bubble"));
                    chatBean.setId(data.getString("user_id"));
                    chatBean.setUserNiceName(data.getString("user_name"));
                    chatBean.setHot_num(data.getString("gift_name"));
                    listener.onChat(chatBean, 1);

                    break;

                }
                // Chat type -6, carrying both the hot number and the hot card value from the ct
                // JSON string.
                case "UseHotCard": {
                    JSONObject data = JSON.parseObject(msgObj.getString("ct"));
                    LiveChatBean chatBean = new LiveChatBean();
                    chatBean.setType(-6);
                    chatBean.setBubble(data.getString("system_bubble"));
                    chatBean.setId(data.getString("user_id"));
                    chatBean.setUserNiceName(data.getString("user_name"));
                    chatBean.setHot_num(data.getString("hot_num"));
                    chatBean.setHot_card(data.getString("hot_card"));
                    LiveRoomViewHolder.getIsHot();
                    listener.onChat(chatBean, 1);
                    break;
                }

                // Gson maps the whole message object. The supervision text is assembled from
                // nickname and count; for example nicename "A" with number 3 in English mode gives
                // "A  sent  3  small pandas  ". The hot number then goes out separately on Bus.
                case "sendQuickGift":
                    SendQuickGiftModel sendQuickGiftModel = GsonUtils.fromJson(msgObj.toString(), SendQuickGiftModel.class);
                    addSupervisionMessage(
                            new StringBuffer().append(sendQuickGiftModel.getUserNicename())
                                    .append(WordUtil.isNewZh() ? " 送出了 " : "  sent  ")
                                    .append(sendQuickGiftModel.getQuickGiftNumber())
                                    .append(WordUtil.isNewZh() ? " 個小PD " : "  small pandas  ")
                                    .toString()
                    );
                    Bus.get().post(new QuickGiftingEvent().setHotNum(sendQuickGiftModel.getHotNum()));
                    break;
                // Every room gift, blind box or not, goes through handleSendBlindGift; it decides
                // whether the event object accompanies the gift.
                case "SendGift":
                    handleSendBlindGift(msgObj);
                    break;
                // The whole message object maps onto the model, so field names must match
                // RedPacketInfoModel.
                case "RedPacketSuperJackpot": {
                    RedPacketInfoModel redPacketInfoModel = GsonUtils.fromJson(msgObj.toString(), RedPacketInfoModel
                            .class);
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.RED_PACKET_SUPER_JACKPOT)
                            .setRedPacketInfoModel(redPacketInfoModel));
                    break;
                }

                case "RedPacket": {
                    RedPacketModel redPacketModel = GsonUtils.fromJson(msgObj.toString(), RedPacketModel.class);
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType
                            .RED_PACKET).setRedPacketModel(redPacketModel));
                    break;
                }
                // Unlike most audience events this one goes through EventBus rather than Bus, so
                // its subscribers must be registered with EventBus.
                case "customFullServiceNotify": {
                    Log.e("全服通知", msgObj.toString());
                    CustomFullServiceNotifyEvent customFullServiceNotifyEvent = GsonUtils.fromJson(msgObj.toString(),
                            CustomFullServiceNotifyEvent.class);
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.CUSTOM_FULL_SERVICE_NOTIFY)
                            .setCustomFullServiceNotifyEvent(customFullServiceNotifyEvent));
                    break;
                }
                case "SendMoneyLongEnd":
                    Bus.get().post(new SendMoneyLongEndEvent());
                    break;
                // Re-parses the entire raw broadcast with Gson into SocketModel rather than using
                // msgObj. Only the first MsgModel is forwarded; an empty list posts nothing.
                case "recommendCardNotify": {
                    SocketModel socketModel = GsonUtils.fromJson(socketMsg, SocketModel.class);
                    List<MsgModel> msg = socketModel.getMsg();
                    if (msg.size() > 0) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.RECOMMEND_CARD_NOTIFY)
                                .setMsgModel(msg.get(0)));
                    }
                    break;
                }


                // Same pattern as the recommend card case: full raw parse, first element only,
                // nothing posted for an empty list.
                case "TrumpetNotify": {
                    SocketModel socketModel = GsonUtils.fromJson(socketMsg, SocketModel.class);
                    List<MsgModel> msg = socketModel.getMsg();
                    if (msg.size() > 0) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.TRUMPET_NOTIFY)
                                .setMsgModel(msg.get(0)));
                    }
                    break;
                }
                // Both method names share one path. Here ct is a JSON string that Gson turns into
                // the speech model.
                case "aiAutomaticSpeech":
                case "aiAutomaticSpeechNew": {
                    AiAutomaticSpeechModel aiAutomaticSpeechModel = GsonUtils.fromJson(msgObj.getString("ct"),
                            AiAutomaticSpeechModel.class);
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent
                            .LiveAudienceType.AI_AUTOMATIC_SPEECH).setAiAutomaticSpeechModel
                            (aiAutomaticSpeechModel));
                    break;
                }
                // Same full-parse, first-element pattern as the other notify cases.
                case "starChallengeUpgradeNotify": {
                    SocketModel socketModel = GsonUtils.fromJson(socketMsg, SocketModel.class);
                    List<MsgModel> msg = socketModel.getMsg();
                    if (msg.size() > 0) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType
                                        .STAR_CHALLENGE_UPGRADE_NOTIFY)
                                .setMsgModel(msg.get(0)));
                    }
                    break;
                }
                case "ConnectVideo":
                    handleConnectVideo(msgObj);
                    break;
                // The kick text goes to chat before the listener acts on the kicked uid, so the
                // notice is shown even when the current user is the one being removed.
                case "KickUser": {
                    String comment = msgObj.getString("ct");
                    addSupervisionMessage(comment);
                    listener.onKick(msgObj.getString("touid"));
                    break;
                }
                // Here ct is read as a nested JSON object, not a string. The posted object is just
                // the localized text, text or text_en.
                case "GuildCompetitionNotice": {
                    JSONObject ctJson = msgObj.getJSONObject("ct");
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.LIVE_DIALOG_ANCHOR_TIPS)
                            .setObject(WordUtil.isNewZh() ? ctJson.getString("text") : ctJson.getString("text_en")));
                    break;
                }
                // Supervision payloads carry only text; nothing else is dispatched.
                case "supervision": {
                    String comment = msgObj.getString("ct");
                    addSupervisionMessage(comment);
                    break;
                }
                // medal_name is set explicitly after the parse, so the bean carries it even if
                // LiveReceiveGiftBean's own mapping does not fill it.
                case "GuardSpecialEffect":
                    LiveReceiveGiftBean socketGiftBean = JSON.parseObject(msgObj.toString(),
                            LiveReceiveGiftBean.class);
                    socketGiftBean.setMedal_name(msgObj.getString("medal_name"));
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.GuardSpecialEffect)
                            .setLiveReceiveGiftBean(socketGiftBean)
                    );
                    break;
                // isfirst is read as an int; a missing key is passed through as whatever
                // getIntValue returns for it.
                case "updateVotes": {
                    listener.onUpdateVotes(msgObj.getString("uid"), msgObj.getString("votes"),
                            msgObj.getIntValue("isfirst"));
                    break;
                }
                case "light": {
                    listener.onLight();
                    break;
                }
                // ct is a nested object serialized back to a string so that Gson can build the
                // MsgModel; LuckyCheck below uses the same path with a different event type.
                case "Lucky100Check": {
                    MsgModel msgModel = GsonUtils.fromJson(msgObj.getJSONObject("ct").toString(), MsgModel.class);
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType
                            .LUCKY_100_CHECK).setMsgModel(msgModel));
                    break;
                }
                case "LuckyCheck": {
                    MsgModel msgModel = GsonUtils.fromJson(msgObj.getJSONObject("ct").toString(), MsgModel.class);
                    Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType
                            .LUCKY_ANGEL).setMsgModel(msgModel));
                    break;
                }
                case "LiveConnect":
                    handleLiveConnect(msgObj);
                    break;
                // The model itself is the Bus event, so subscribers match on
                // GuardMaturityDateRemindModel's type.
                case "guardMaturityDateRemind": {
                    GuardMaturityDateRemindModel guardMaturityDateRemindModel = GsonUtils.fromJson(msgObj.toString(), GuardMaturityDateRemindModel.class);
                    Bus.get().post(guardMaturityDateRemindModel);
                    break;
                }
                // Posted on both buses, like endVote; createVote below reaches only the audience
                // side.
                case "updateVote":
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.VOTE_UPDATE)
                            .setObject(msgObj));
                    EventBus.getDefault().post(new LiveAnchorEvent()
                            .setType(LiveAnchorEvent.LiveAnchorType.VOTE_ANCHOR_UPDATE).setObject
                            (msgObj));
                    break;
                case "createVote":
                    Bus.get().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.VOTE_CREATE)
                            .setObject(msgObj));
                    break;
                // Anchor-to-anchor PK traffic; the action code inside decides the step, see
                // handlePkMessage.
                case "LivePK":
                    handlePkMessage(msgObj);
                    break;
                // new_rank_id goes through Integer.parseInt, so a missing or non-numeric id
                // throws, and the rank update is skipped by the catch in handleMessage.
                case "RankingRankUpdate":
                    Log.i("PK排位", msgObj.toString());
                    JSONObject newRankJsonData = msgObj.getJSONObject("ct");

                    PkRankBean pkRankBean = new PkRankBean();
                    pkRankBean.setId(Integer.parseInt(newRankJsonData.getString("new_rank_id")));
                    pkRankBean.setName(newRankJsonData.getString("new_rank_name"));
                    pkRankBean.setImg(newRankJsonData.getString("new_rank_img"));
                    pkRankBean.setNewRankNameEn(newRankJsonData.getString("new_rank_name_en"));
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.PK_RANK_UPDATE)
                            .setObject(pkRankBean));
                    break;

                // The anchor's win streak fills the red value and the opponent's fills the blue
                // value, along with the top image, before the start event is posted on EventBus.
                case "RankingStartRandomPK":
                    JSONObject randomPKJson = msgObj.getJSONObject("ct");
                    String text = randomPKJson.getString("text");
                    String img = randomPKJson.getString("pktt_img");
                    String redVotes = randomPKJson.getString("uid_win_continuity");
                    String blueVotes = randomPKJson.getString("pkuid_win_continuity");
                    PkRankBean rank = new PkRankBean();
                    rank.setBlueVal(blueVotes);
                    rank.setRedVal(redVotes);
                    rank.setPkTopImgUrl(img);
                    EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent
                            .LiveAudienceType.PK_RANK_START).setObject(rank));
                    break;

                // Both method names share this multi-anchor PK branch; the action value picks the
                // step. An action with no branch, such as 4 or 8, is ignored.
                case "LiveRandomPK":
                case "LiveDRPK": {
                    JSONObject map = msgObj;
                    DebugLog.eSw("map" + new Gson().toJson(map));
                    int pkAction = map.getIntValue("action");
                    // Another anchor invites this one: only its nickname and uid are passed on.
                    if (pkAction == 1) {//主动邀对方PK
                        UserBean pkAnchor = new UserBean();
                        pkAnchor.setUserNiceName(map.getString("uname"));
                        pkAnchor.setId(map.getString("uid"));
                        listener.onLinkDRMicPkApply(pkAnchor);

                    } else if (pkAction == 2) {//同意PK邀请
                        UserBean pkAnchor = new UserBean();
                        pkAnchor.setId(map.getString("pkuid"));
                        DebugLog.eSw("action3 == 2:" + pkAnchor.getId());
                        DebugLog.eSw("收到对方同意多人PK邀请");
                        LiveActivity.pendingType = 0;
                        listener.onLinkDRMicPkApplyOk(pkAnchor);

                    } else if (pkAction == 3) {//主播创建房间
                        DebugLog.eSw("创建了多人房间action3 == 3");
                        LiveActivity.pendingCount = 1;
                        LiveActivity.pendingType = 0;
                        if (pushViewHolder == null) {
                            if("4".equals(map.getString("msgtype"))){
                                return;
                            }
                            UserBean pkAnchor = new UserBean();
                            pkAnchor.setId(map.getString("uid"));
                            if (StringUtil.isEmpty(pkAnchor.getId())) {
                                return;
                            }
                            DebugLog.eSw("通知用户 action3 == 3:" + pkAnchor.getId());
                            listener.onLinkDRMicPKToUser(pkAnchor);

                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                        }
                    } else if (pkAction == 10) {
                        if (!map.getString("uid").equals(CommonAppConfig.getInstance().getUid())) {
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                        }
                    } else if (pkAction == 6) {
                        if (LiveRoomViewHolder.delayHandler != null) {
                            LiveRoomViewHolder.delayHandler.removeCallbacksAndMessages(null);
                        }
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_PK_SCORE)
                                .setPkScores(map.getJSONArray("userlist"))
                                .setUid(liveUid)
                                .setTime(map.getIntValue("drpk_time"))
                        );

                        if (pushViewHolder == null) {
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_VIEW));
                        }
                        LiveActivity.pendingType = 1;
                    } else if (pkAction == 5) {
                        LiveRoomViewHolder.bottomView.setVisibility(View.GONE);
                        if (LiveSwAnchorActivity.ryAnchorHolder != null) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.topMargin = 0;
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_DR_ROOM));
                            LiveActivity.pendingCount = 0;
                        } else {
                            Bus.get().post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SOCKET_LIVE_DRPK_SET_PK_END_VIEW));
                        }
                        SWManager.get().setDrPkNumClarity(1);
                    } else if (pkAction == 7) {
                        DebugLog.eSw("主播退出直播间：" + map.getString("uid"));
                        listener.onLinkDRMicPkQuit(map.getString("uid"));
                        if (LiveSwAnchorActivity.ryAnchorHolder != null) {
                            LiveSwAnchorActivity.ryAnchorHolder.removeYaoqing(map.getString("uid"));
                        }
                    }
                    break;
                }
                // Multi-voice link-mic actions: 1 and 4 post plain String events, 5 replaces the
                // mic list, 6 and 8 end the mic with a toast, 3 adds an applicant, 7 cancels one.
                case "LivePKDRLM": {
                    int micAction = msgObj.getIntValue("action");
                    DebugLog.eSw("用户连麦:actions" + micAction);
                    if (micAction == 1) {
                        // Plain String events reach only EventBus subscribers that take a String,
                        // so the literal values must match those subscribers exactly.
                        EventBus.getDefault().post("inviteMic");
                    } else if (micAction == 4) {
                        EventBus.getDefault().post("UsertoRY");
                    } else if (micAction == 5) {
                        // The user list is parsed twice: once for the UI event and once for
                        // MicedUserManager, so both hold separate lists with equal content.
                        JSONObject jsonWrapper = msgObj.getJSONObject("ct");
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType
                                        .LINK_MIC_UPDATE_MIC_LIST).setObject(JSON.parseArray(jsonWrapper
                                        .getJSONArray("userlist").toString(), LinkMicUserBean.class)));
                        MicedUserManager.get().upDataMicUserList(JSON.parseArray(jsonWrapper.getJSONArray("userlist")
                                .toString(), LinkMicUserBean.class));
                    } else if (micAction == 6) {
                        if (WordUtil.isNewZh()) {
                            ToastUtil.show("主播已關閉當前語音連麥功能");
                        } else {
                            ToastUtil.show("The host has disabled the voice connection function");
                        }
                        EventBus.getDefault().post("endMic");
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_CLOSE)
                                .setObject(msgObj.toJavaObject(LinkMicUserBean.class)));
                    } else if (micAction == 8) {
                        if (WordUtil.isNewZh()) {
                            ToastUtil.show("您已被移出多人語音連麥");
                        } else {
                            ToastUtil.show("You have been removed from Multi-Voice Connection");
                        }
                        EventBus.getDefault().post("endMic");
                    } else if (micAction == 3) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC)
                                .setObject(msgObj.toJavaObject(LinkMicUserBean.class)));
                        MicUserManager.get().upDataMicUser(msgObj);
                    } else if (micAction == 7) {
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.LINK_MIC_CANCEL));
                        MicUserManager.get().removeMiscUser(msgObj);
                    }
                    break;
                }
                // Action 18 ends the live and fills the static end view; 19 marks the anchor
                // invalid. The LIVE_END audience event below is posted for every action, including
                // those with no branch.
                case "StartEndLive":
                    int action = msgObj.getIntValue("action");
                    if (action == 18) {
                        listener.onLiveEnd();
                        LiveEndViewHolder.upData(msgObj.getString("votes"),
                                msgObj.getString("length"),
                                msgObj.getIntValue("nums"),
                                msgObj.getString("uname"));
                        // The presence of riskhType means a ban. The localized description fills
                        // both the first and second constructor arguments, and date comes from the
                        // payload.
                        if (msgObj.containsKey("riskhType")) {

                            Bus.get().post(new BanDownLiveEvent(
                                    msgObj.getString(WordUtil.isNewZh() ? "riskDescription" : "enRiskDescription"),
                                    msgObj.getString(WordUtil.isNewZh() ? "riskDescription" : "enRiskDescription"),
                                    msgObj.getString(WordUtil.isNewZh() ? "riskhType" : "enRiskhType"),
                                    msgObj.getString("date")
                            ));
                        }
                    } else if (action == 19) {
                        listener.onAnchorInvalid();
                    }
                    Bus.get().post(
                            new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.LIVE_END)
                                    .setVotes(msgObj.getString("votes"))
                                    .setLength(msgObj.getString("length"))
                                    .setNums(msgObj.getIntValue("nums"))
                                    .setUname(msgObj.getString("uname")));
                    break;
                //游戏
                case "startGame":
                    listener.onGameZjh(msgObj);
                    break;
                case "startRotationGame":
                    listener.onGameZp(msgObj);
                    break;
                // Scores are read as Long. pk_top_users inside ct is serialized back to JSON so
                // that JSON can build LivePKUserListBean.
                case "endPK": {
                    listener.onEndPk(
                            msgObj.getLong("uid"),
                            msgObj.getLong("pkuid"),
                            msgObj.getLong("uid_score"),
                            msgObj.getLong("pkuid_score"),
                            JSON.parseObject(msgObj.getJSONObject("ct").getJSONObject("pk_top_users").toJSONString(), LivePKUserListBean
                                    .class)
                    );
                    break;

                }
                case "changeLive":
                    listener.onChangeTimeCharge(msgObj.getIntValue("type_val"));
                    break;
                case "jackpotUp":
                    listener.onPrizePoolUp(msgObj.getString("uplevel"));
                    break;
                // toJavaObject maps the whole message onto the bean.
                case "jackpotWin":
                    listener.onPrizePoolWin(
                            msgObj.toJavaObject(LiveGiftPrizePoolWinBean.class));
                    break;
                case "luckWin":
                    listener.onLuckGiftWin(msgObj.toJavaObject(LiveLuckGiftWinBean.class));
                    break;
                //牛牛
                case "startCattleGame":
                    listener.onGameNz(msgObj);
                    break;
                //贝壳
                case "startShellGame":
                    listener.onGameEbb(msgObj);
                    break;
                case "startLodumaniGame":
                    listener.onGameHd(msgObj);
                    break;
                // getInteger can return null when a key is missing; the nulls are handed to the
                // event unchanged.
                case "GiftWallIlluminate":
                    Log.e("GiftWallIlluminate", msgObj.toString());
                    Bus.get().post(
                            new GiftWallIlluminateEvent()
                                    .setNewNumber(msgObj.getInteger("new_number"))
                                    .setMaxNumber(msgObj.getInteger("max_number")));
                    break;
                //愿望清单进度
                case "wishListProgress":
                    StringBuffer luid = new StringBuffer();
                    luid.append(msgObj.getString(WordUtil.isNewZh() ? "msg" : "msg_en"));
                    EventBus.getDefault().post(new LiveAudienceEvent()
                            .setType(LiveAudienceEvent.LiveAudienceType.WISH_LIST_PROGRESS)
                            .setWishListProgress(new WishModel()
                                    .setWishlistProgress(msgObj.getString("wishlist_progress"))
                                    .setWishlistIcon(msgObj.getString("wishlist_icon"))
                                    .setWishlistName(msgObj.getString("wishlist_name"))
                                    .setWishlistNum(msgObj.getString("wishlist_num"))
                                    .setGiftType(msgObj.getInteger("giftId"))
                                    .setLuid(luid.toString()))
                            .setUname(msgObj.getString("userName"))
                            .setLiveType(Integer.parseInt(msgObj.getString("level"))));
                    break;
                // The localized game name travels in the event's avatar field, and the whole
                // message object also maps onto SudGameDateModel.
                case "SudGameCreateRoom":
                    Bus.get()
                            .post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType.SUD_GAME_CREATE_ROOM)
                                    .setAvatar(msgObj.getString(WordUtil.isNewZh() ? "sud_game_name" : "sud_game_name_en"))
                                    .setCreateSudRoomModel(GsonUtils.fromJson(msgObj.toString(), SudGameDateModel.class)));
                    break;
                // Reuses the action variable declared in the StartEndLive case, which shares the
                // switch's scope. 66 and 63 share the VIP path, 65 is a mount, 64 a special id, 61
                // a gift, 71 a centre notice, 88 to 91 are bus notices, and 62 does nothing.
                case "AllServerNotify":
                     action = msgObj.getIntValue("action");
                    if (action == 66) {
                        handleBuyVip(msgObj);
                    } else if (action == 65) {
                        handleBuyZuoji(msgObj);
                    } else if (action == 64) {
                        handleBuyLiangName(msgObj);
                    } else if (action == 63) {
                        handleBuyVip(msgObj);
                    } else if (action == 62) {

                    } else if (action == 61) {
                        handleSendGiftNotify(msgObj);
                    } else if (action == 71) {
                        // Action 71 sends only the ct text as the VIP name, flagged as an
                        // all-server notice.
                        LiveReceiveGiftBean centerNoticeBean = new LiveReceiveGiftBean();
                        centerNoticeBean.setVipName(msgObj.getString("ct"));
                        centerNoticeBean.setSendtype(msgObj.getIntValue("action"));
                        centerNoticeBean.setAllServerNotify(true);
                        listener.onSys(centerNoticeBean);
                    } else if (action == 88) {//盲盒通知（全服）
                        JSONObject innerJson = msgObj.getJSONObject("ct");
                        String boxType = msgObj.getString("box_type");
                        // box_type "1" maps to the mini name, "2" to the collection name, and any
                        // other value, null included, to the PD name, each in the current
                        // language.
                        String blindBoxTypeName = TextUtils.equals(boxType, "1") ? WordUtil.isNewZh() ? "迷你盲盒" : "Mini blind box" : TextUtils.equals(boxType, "2") ? WordUtil.isNewZh() ? "典藏盲盒" : "Collection blind box" : WordUtil.isNewZh() ? "PD盲盒" : "PD blind box";
                        // The Chinese dress name is used unless the app is in English mode and
                        // dress_nameen is non-empty.
                        String dressName = TextUtils.isEmpty(msgObj.getString("dress_nameen")) || WordUtil.isNewZh() ? msgObj.getString("dress_name"):msgObj.getString("dress_nameen");
                        AllServerNotifyEvent allServerNotifyEvent = new AllServerNotifyEvent()
                                .setBlindBoxId(msgObj.getString("blind_box_id"))
                                .setBoxType(boxType)
                                .setBoxTypeName(blindBoxTypeName)
                                .setDressName(dressName)
                                .setGiftNotification(msgObj.getString("gift_notification"))
                                .setGiftName(innerJson.getString(WordUtil.isNewZh() ? "giftname" : "giftnameen"))
                                .setUserNiceName(msgObj.getString("uname"))
                                .setGiftIcon(msgObj.getString("gifticon"))
                                .setAnchorName(msgObj.getString("ancherName"))
                                .setDisplaySrc(msgObj.getString("display_src"));
                        Log.e("AllServerNotifyEvent", allServerNotifyEvent.toString());
                        Log.e("AllServerNotifyEvent", msgObj.toJSONString());
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.BLIND_BOX)
                                .setAllServerNotifyEvent(allServerNotifyEvent));
                    } else if (action == 89) {
                        JSONObject ctJson = msgObj.getJSONObject("ct");
                        AllServerNotifyEvent allServerNotifyEvent = new AllServerNotifyEvent()
                                .setUserNiceName(ctJson.getString("user_nicename"))
                                .setGiftName(msgObj.getString(WordUtil.isNewZh() ? "giftname" : "giftname_en"))
                                .setGiftIcon(ctJson.getString("gifticon"))
                                .setRedPacket(true);
                        Bus.get().post(new LiveAudienceEvent()
                                .setType(LiveAudienceEvent.LiveAudienceType.BLIND_BOX)
                                .setAllServerNotifyEvent(allServerNotifyEvent));
                    } else if (action == 90) {
                        // The guard notice is always posted on Bus. A chat-style guard message is
                        // added only when the notice belongs to this room, that is when liveuid
                        // equals liveUid.
                        NewAllServerNotifyGuardEvent guardEvent = GsonUtils.fromJson(msgObj.toString(), NewAllServerNotifyGuardEvent.class);
                        Bus.get().post(guardEvent);
                        if (liveUid.equals(msgObj.getString("liveuid"))) {
                            handleBuyGuard(msgObj);
                        }
                    } else if (action == 91) {
                        AllServerNotifyFFGGGDJANEvent allServerNotifyFFGGGDJANEvent = GsonUtils.fromJson(msgObj.toString()
                                , AllServerNotifyFFGGGDJANEvent.class);
                        Bus.get().post(allServerNotifyFFGGGDJANEvent);
                    }
                    break;
                // The localized notice is picked first: ct_en in English mode when the key exists.
                // A notice containing a fixed phrase is dropped entirely. When the notice's uid is
                // the logged-in user, the room's fan count is raised by one.
                case "SystemNot": {
                    String notice = msgObj.getString("ct");
                    if (msgObj.containsKey("ct_en") && !WordUtil.isNewZh()) {
                        notice = msgObj.getString("ct_en");
                    }
                    if (notice.contains("甜蜜不停")) return;
                    UserBean user = CommonAppConfig.getInstance().getUserBean();
                    if (msgObj.getString("uid") != null && user != null) {
                        if (msgObj.getString("uid").equals(user.getId())) {
                            LiveRoomViewHolder.setFansNum(LiveAudienceActivity.fansNum + 1);
                        }
                    }
                    // Two fixed phrases mark ordinary system messages (chat type 1); everything
                    // else is shown as a supervision line (type 111).
                    if (notice.contains("堅決維護青少年群體精神文明健康") ||
                            notice.contains("click to register if you like. quarefen conducts")) {
                        //普通系统消息
                        addSystemMessage(notice);
                    } else {
                        // In English mode a Chinese competition-withdrawal notice is patched by
                        // phrase replacement. The replacement starts from the original ct, not
                        // from ct_en.
                        if (!WordUtil.isNewZh() && notice.contains("退出比賽") && notice.contains
                                ("獲得勝利"))
                            notice = msgObj.getString("ct").replace("由於", "Due to")
                                    .replace("退出比賽", "withdrawing from the competition")
                                    .replace("獲得勝利", "won");
                        addSupervisionMessage(notice);
                    }
                    // With action 13, the away marker on both player view holders is shown or
                    // hidden depending on which fixed phrase the notice contains. Either static
                    // view may be null, and only the present one changes.
                    int fianlAction = msgObj.getIntValue("action");
                    if (fianlAction == 13 && notice.contains("離開")) {
                        if (LivePlayKsyViewHolder.leaveImage != null)
                            LivePlayKsyViewHolder.leaveImage.setVisibility(View.VISIBLE);
                        if (LivePlaySwViewHolder.leaveView != null)
                            LivePlaySwViewHolder.leaveView.setVisibility(View.VISIBLE);
                    } else if (fianlAction == 13 && notice.contains("回來")) {
                        if (LivePlayKsyViewHolder.leaveImage != null)
                            LivePlayKsyViewHolder.leaveImage.setVisibility(View.GONE);
                        if (LivePlaySwViewHolder.leaveView != null)
                            LivePlaySwViewHolder.leaveView.setVisibility(View.GONE);
                    }
                    break;
                }
                case "SendActiveMsg":
                    handleSendActiveMsg(msgObj,bean);
                    break;
                // The admin change notice goes to chat, then the listener receives the target uid
                // and action, which tells adding from removing.
                case "setAdmin": {
                    String comment = msgObj.getString("ct");
                    addSupervisionMessage(comment);
                    listener.onSetAdmin(msgObj.getString("touid"), msgObj.getIntValue("action"));
                    break;
                }
                case "BuyGuard":
                    handleBuyGuard(msgObj);
                    break;
                // Reads the path ct.data.info[0].list. Any missing level throws, and handleMessage
                // catches it, so no fans are added.
                case "requestFans": {
                    String fans = msgObj.getJSONObject("ct").getJSONObject("data").getJSONArray("info").getJSONObject(0).getString("list");
                    DebugLog.e("僵尸粉--->" + fans);
                    List<LiveUserGiftBean> list = JSON.parseArray(fans, LiveUserGiftBean.class);
                    listener.addFakeFans(list);
                    break;
                }
                // A directed message, chat type 500. toUid is set to the logged-in uid, so the
                // bean is tied to the current user.
                case "SendMsgToUser":
                    JSONObject data = msgObj;
                    LiveChatBean noticeBean = new LiveChatBean();
                    noticeBean.setId(msgObj.getString("uid"));
                    noticeBean.setAtUserID(msgObj.getString("toUserID"));
                    noticeBean.setContent(msgObj.getString("ct"));
                    noticeBean.setType(500);
                    noticeBean.setUserNiceName(data.getString("user_nicename"));
                    noticeBean.setToUid(CommonAppConfig.getInstance().getUid());
                    listener.onChat(noticeBean, 1);
                    break;
                // fansLevel is optional; when the key is absent the bean keeps its default level.
                case "SendBarrage":
                    LiveDanMuBean danMuBean = new LiveDanMuBean();
                    danMuBean.setAvatar(msgObj.getString("uhead"));
                    danMuBean.setUserNiceName(msgObj.getString("uname"));
                    danMuBean.setContent(msgObj.getString("ct"));
                    if (msgObj.containsKey("fansLevel")) {
                        danMuBean.setFensLevel(msgObj.getInteger("fansLevel"));
                    }
                    listener.onSendDanMu(danMuBean);
                    break;
                // An empty sender uid ends processing with return instead of break. The anchor's
                // own red packet is labelled with the anchor string resource instead of its
                // nickname.
                case "SendRed":
                    String uid = msgObj.getString("uid");
                    if (TextUtils.isEmpty(uid)) {
                        return;
                    }
                    LiveChatBean t = new LiveChatBean();
                    t.setType(5);
                    t.setId(uid);
                    t.setContent((uid.equals(liveUid) ?
                            context.getString(R.string.live_anchor) :
                            msgObj.getString("uname")) + msgObj.getString("ct"));
                    listener.onRedPack(t);
                    break;
                case "SendMoneyLong":
                    SendMoneyLongModel sendMoneyLongModel = GsonUtils.fromJson(msgObj.toString(),
                            SendMoneyLongModel.class);
                    Bus.get().post(sendMoneyLongModel);
                    break;
                // The listener receives msgtype, time and the parsed ct first. A chat line
                // follows: type -3 for msgtype "1", -4 otherwise. The hoped-for nickname rides in
                // the medal slot and display_src in the bubble slot.
                case "prankTurntable":
                    listener.prankTurntable(msgObj.getString("msgtype"),msgObj.getIntValue("time"),JSON.parseObject(msgObj.getString("ct")));
                    String msgtype = msgObj.getString("msgtype");
                    JSONObject extra = JSON.parseObject(msgObj.getString("ct"));
                    LiveChatBean prankBean = new LiveChatBean();
                    prankBean.setId(extra.getString("uid"));
                    prankBean.setUserNiceName(extra.getString("user_nicename"));
                    if("1".equals(msgObj.getString("msgtype"))){
                        prankBean.setType(-3);
                    }else{
                        prankBean.setType(-4);
                    }
                    prankBean.setContent(extra.getString("content"));

                    prankBean.setBubble(extra.getString("display_src"));
                    prankBean.setMedal(extra.getString("hope_nicename"));
                    prankBean.setAnchorName(extra.getString("anchor_nicename"));

                    listener.onChat(prankBean, 1);


                    break;
                // ct is handed to the listener as a JSON object, and its userlist string is also
                // parsed into beans for the audience list event.
                case "upuserlist":
                    listener.onUpUserList(msgObj.getJSONObject("ct"));
                    Bus.get().
                            post(new LiveAudienceEvent()
                                    .setType(LiveAudienceEvent.LiveAudienceType
                                            .LINK_MIC_UPDATE_AUDIENCE_LIST).
                                            setObject(JSON.parseArray(msgObj.getJSONObject("ct").getString("userlist"),
                                                    LiveUserGiftBean.class)));
                    break;
                // The same message object is parsed twice, once by Gson into the completion model
                // and once by JSON into a gift bean, and both travel in one EventBus event.
                case "XydComplete":
                    XydCompleteModel xydCompleteModel = GsonUtils.fromJson(msgObj.toString(), XydCompleteModel.class);
                    EventBus.getDefault()
                            .post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.XYD_COMPLETE)
                                    .setXydCompleteModel(xydCompleteModel)
                                    .setLiveReceiveGiftBean(JSON.parseObject(msgObj.toString(), LiveReceiveGiftBean.class)));
                    break;
                // Hourly rank lines use the fixed id "-1" and type -100, which mark them as system
                // entries. The new_rank object goes to the listener alongside the text.
                case "SendHourChart":
                    LiveChatBean chartsChat = new LiveChatBean();
                    chartsChat.setId("-1");
                    chartsChat.setType(-100);
                    chartsChat.setContent(msgObj.getJSONObject("ct").getString("text"));
                    listener.onHourRank(chartsChat, msgObj.getJSONObject("ct").getJSONObject("new_rank"));
                    break;
            }
        }


        /**
         * 添加一条系统消息
         */
        private void addSystemMessage(String content) {
            LiveChatBean bean = new LiveChatBean();
            bean.setContent(content);
            bean.setType(1);
            listener.onChat(bean, 1);
        }
        /**
         * Type 111 marks moderation and supervision notices. Most handlers above use this for
         * server-provided text.
         */
        private void addSupervisionMessage(String content) {
            LiveChatBean bean = new LiveChatBean();
            bean.setContent(content);
            bean.setType(111);
            listener.onChat(bean, 1);
        }
        /**
         * msgtype "2" is a chat line and "0" an entry notice; any other msgtype is ignored. For
         * chat, retcode 409002 means the current user is muted: a toast is shown and the line is
         * dropped. With 409100, the line is shown only to the sender.
         */
        private void handleSendMsg( JSONObject msgObj, SocketReceiveBean bean) {
            String msgtype = msgObj.getString("msgtype");
            // 2代表聊天信息
            if ("2".equals(msgtype)) {
                String retcode = bean.getRetcode();
                if ("409002".equals(retcode)) {
                    ToastUtil.show(WordUtil.isNewZh() ? "你已經被禁言" : "You've been banned");
                    return;
                } else if ("409100".equals(retcode)) {
                    String uid = msgObj.getString("uid");
                    if (uid == null || !uid.equals(CommonAppConfig.getInstance().getUid())) {
                        return;
                    }
                }
                LiveChatBean msgBean = new LiveChatBean();
                msgBean.setId(msgObj.getString("uid"));
                msgBean.setUserNiceName(msgObj.getString("uname"));
                msgBean.setLevel(msgObj.getIntValue("level"));
                msgBean.setAnchor(msgObj.getIntValue("isAnchor") == 1);
                msgBean.setManager(msgObj.getIntValue("usertype") == 40);
                msgBean.setContent(msgObj.getString("ct"));
                // A positive heart value switches the line to type 4. The prank check below can
                // still override it with -5.
                int light = msgObj.getIntValue("heart");
                msgBean.setHeart(light);
                if (light > 0) {
                    msgBean.setType(4);
                }
                msgBean.setLiangName(msgObj.getString("liangname"));
                msgBean.setBubble(msgObj.getString("bubble"));
                msgBean.setMedal(msgObj.getString("medal"));
                msgBean.setMedal_new(msgObj.getString("medal_new"));
                msgBean.setVipType(msgObj.getIntValue("vip_type"));
                msgBean.setVipType(msgObj.getIntValue("vip_type"));
                msgBean.setMedal_honor(msgObj.getString("medal_honor"));
                msgBean.setGood_nub(msgObj.getString("good_num"));
                msgBean.setNobleId(msgObj.getString("noble_id"));
                msgBean.setStartColor(msgObj.getString("startColor"));
                msgBean.setEndColor(msgObj.getString("endColor"));
                msgBean.setContentColor(msgObj.getString("contentColor"));
                msgBean.setAtUserName(msgObj.getString("atUserName"));
                msgBean.setAtUserID(msgObj.getString("atUserID"));
                // guard_type is applied only when present and not the literal "undefined". A
                // present key whose value is null still reaches equals.
                if (msgObj.containsKey("guard_type")) {
                    if (!msgObj.getString("guard_type").equals("undefined")) {
                        msgBean.setGuardType(msgObj.getIntValue("guard_type"));
                    }
                }
                // Medal fields and the fan-level image lookup are wrapped so that a failure here
                // loses only the medal decoration, not the chat line.
                try {
                    msgBean.setMedalNmae(msgObj.getString("medal_name"));
                    msgBean.setMedal_new_en(msgObj.getString("medal_new_en"));
                    NewLevelManager newLevelManager = new NewLevelManager(context);
                    FansModel fansModel = newLevelManager.getFansModel(msgObj.getIntValue("medal_level"));
                    if (fansModel != null) {
                        msgBean.setMedalLevelImageUrl(fansModel.getThumb());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null, non-empty prankIcon makes the line type -5. Because that check comes
                // last, it overrides the heart type.
                if (!"".equals(msgObj.getString("prankIcon")) && msgObj.getString("prankIcon") != null) {
                    msgBean.setPrankIcon(msgObj.getString("prankIcon"));
                    msgBean.setType(-5);//整蛊播报
                }
                listener.onChat(msgBean, 1);
                // 0代表进入房间
            } else if ("0".equals(msgtype)) {
                // For an entry notice, ct is a JSON string. It is parsed once into a wrapper, for
                // individual fields, and once by Gson into the user bean.
                JSONObject ctJson = JSON.parseObject(msgObj.getString("ct"));
                LiveUserGiftBean u = GsonUtils.fromJson(ctJson.toJSONString(),
                        LiveUserGiftBean.class);
                // Vip, car and special-id objects are built by hand from ct fields and attached to
                // the user, so the enter-room effect can read them from the bean.
                UserBean.Vip vip = new UserBean.Vip();
                int typeVip = ctJson.getIntValue("vip_type");
                vip.setType(typeVip);
                u.setVip(vip);
                UserBean.Car car = new UserBean.Car();
                car.setId(ctJson.getIntValue("car_id"));
                car.setSwf(ctJson.getString("car_swf"));
                car.setSwftime(ctJson.getFloatValue("car_swftime"));
                car.setWords(ctJson.getString("car_words"));
                u.setCar(car);
                UserBean.Liang liang = new UserBean.Liang();
                String liangName = ctJson.getString("liangname");
                liang.setName(liangName);
                u.setLiang(liang);
                LiveChatBean msgBean = new LiveChatBean();
                msgBean.setType(3); // 进入房间类型
                msgBean.setId(u.getId());
                msgBean.setMedal_honor(msgObj.getString("medal_honor"));
                msgBean.setGood_nub(msgObj.getString("good_num"));
                msgBean.setUserNiceName(u.getUserNiceName());
                msgBean.setLevel(u.getLevel());
                msgBean.setVipType(typeVip);
                msgBean.setLiangName(liangName);
                msgBean.setBubble(ctJson.getString("bubble"));
                msgBean.setMedal(ctJson.getString("medal"));
                msgBean.setMedal_new(ctJson.getString("medal_new"));
                msgBean.setMedal_new_en(ctJson.getString("medal_new_en"));
                msgBean.setHot_num(ctJson.getString("hot_num"));
                UserBean.DressBean dressBean = new UserBean.DressBean();
                dressBean.setAvatar_frame(ctJson.getString("avatar_frame"));
                u.setDress(dressBean);
                msgBean.setManager(ctJson.getIntValue("usertype") == 40);
                msgBean.setContent(context.getString(R.string.live_enter_room));
                msgBean.setGuardType(ctJson.getIntValue("guard_type"));
                msgBean.setNobleId(ctJson.getString("noble_id"));
                msgBean.setStartColor(ctJson.getString("startColor"));
                msgBean.setEndColor(ctJson.getString("endColor"));
                msgBean.setContentColor(ctJson.getString("contentColor"));
                msgBean.setNobleIcon(ctJson.getString("noble_icon"));
                msgBean.setBubbleSrc(ctJson.getString("bubbleSrc"));
                msgBean.setMedalNmae(ctJson.getString("medal_name"));
                // The nickname set from the Gson bean earlier is replaced by ct's user_nicename.
                msgBean.setUserNiceName(ctJson.getString("user_nicename"));
                UserBean selfBean = CommonAppConfig.getInstance().getUserBean();
                if (selfBean != null && selfBean.getDress() != null && TextUtils.equals(u.getId(), CommonAppConfig.getInstance().getUid())) {
                    selfBean.getDress().setMedal_new_en
                            (ctJson.getString("medal_new_en"));
                }

                // The medal image comes from the level in the outer message, while the user's fan
                // level and entry background come from ct.
                NewLevelManager newLevelManager = new NewLevelManager(context);
                FansModel fansModel = newLevelManager.getFansModel(msgObj.getIntValue("medal_level"));
                u.setFansLevel(ctJson.getIntValue("medal_level"));
                u.setFansEnterRoomUrl(ctJson.getString("medal_backgroup_thumb"));
                if (fansModel != null) {
                    msgBean.setMedalLevelImageUrl(fansModel.getThumb());
                }
                // The user bean and the chat line are delivered together, so the listener can play
                // the entry effect and add the chat line in one call.
                listener.onEnterRoom(new LiveEnterRoomBean(u, msgBean));
            }
        }
        /**
         * Only msgtype "1" is handled. It becomes a type 6 chat line whose content is the activity
         * url and whose name is the activity name, and it is sent with 0 as the second argument,
         * unlike the other lines.
         */
        private void handleSendActiveMsg(JSONObject msgObj, SocketReceiveBean bean) {
            String msgtype = msgObj.getString("msgtype");
            if ("1".equals(msgtype)) {
                LiveChatBean msgBean = new LiveChatBean();
                msgBean.setId(msgObj.getString("uid"));
                msgBean.setMedalLevelImageUrl(msgObj.getString("monster_str"));
                msgBean.setContent(msgObj.getString("url"));
                msgBean.setUserNiceName(msgObj.getString("activename"));
                msgBean.setType(6);
                listener.onChat(msgBean, 0);
            }
        }
        /**
         * Mount purchase: the buyer nickname, car name and the action number, which is the
         * sendtype, go to the listener.
         */
        private void handleBuyZuoji(JSONObject msgObj) {
            LiveReceiveGiftBean centerNoticeBean = new LiveReceiveGiftBean();
            centerNoticeBean.setUserNiceName(msgObj.getString("nickname"));
            centerNoticeBean.setCarName(msgObj.getString("carname"));
            centerNoticeBean.setSendtype(msgObj.getIntValue("action"));
            listener.onBuyZuoji(centerNoticeBean);
        }

        /**
         * Special-id purchase, built the same way as the mount notice but with the liangname.
         */
        private void handleBuyLiangName(JSONObject msgObj) {
            LiveReceiveGiftBean centerNoticeBean = new LiveReceiveGiftBean();
            centerNoticeBean.setUserNiceName(msgObj.getString("nickname"));
            centerNoticeBean.setLiangName(msgObj.getString("liangname"));
            centerNoticeBean.setSendtype(msgObj.getIntValue("action"));
            listener.onBuyLiangName(centerNoticeBean);
        }

        /**
         * Skipped when either the anchor name or the buyer name is empty. guard_type 2 and 3 pick
         * the king and god titles; 1 and any other value keep the star title.
         */
        private void handleBuyGuard(JSONObject jsonObject) {
            if (TextUtils.isEmpty(jsonObject.getString("ancherName")) || TextUtils.isEmpty(jsonObject.getString("uname"))) {
                return;
            }
            String sourceStr = "Star Guardian";
            String content = "";
            if (WordUtil.isNewZh()) {
                sourceStr = "星之守護";
            }
            int guardType = jsonObject.getIntValue("guard_type");
            switch (guardType) {
                case 1:
                    if (WordUtil.isNewZh()) {
                        sourceStr = "星之守護";
                    }
                    break;
                case 2:
                    if (WordUtil.isNewZh()) {
                        sourceStr = "王之守護";
                    } else {
                        sourceStr = "King Guardian";
                    }
                    break;
                case 3:
                    if (WordUtil.isNewZh()) {
                        sourceStr = "神之守護";
                    } else {
                        sourceStr = "God Guardian";
                    }
                    break;
            }
            if (WordUtil.isNewZh()) {
                content = "%s在%s的直播間開通了%s";
            } else {
                content = "%s has been opened in %s live broadcast room %s";
            }
            // Example: uname "A", ancherName "B", guard_type 2 in English mode gives "A has been
            // opened in B live broadcast room King Guardian".
            String liveUserName = String.format(content, jsonObject.getString("uname"), jsonObject.getString("ancherName"), sourceStr);
            LiveBuyGuardMsgBean bean = new LiveBuyGuardMsgBean();
            bean.setUid(jsonObject.getString("uid"));
            bean.setUserName(liveUserName);
            bean.setVotes(jsonObject.getString("votestotal"));
            bean.setGuardNum(jsonObject.getIntValue("guard_nums"));
            bean.setGuardType(jsonObject.getIntValue("guard_type"));
            listener.onBuyGuard(bean);
        }

        /**
         * Shared by actions 66 and 63. When notice is "1", the special effect plays at once
         * through LiveRoomViewHolder.paygzGif. A null notice throws, and handleMessage drops the
         * whole notice.
         */
        private void handleBuyVip(JSONObject jsonObject) {
            LiveReceiveGiftBean centerNoticeBean = new LiveReceiveGiftBean();
            centerNoticeBean.setUserNiceName(jsonObject.getString("nicename"));
            centerNoticeBean.setVipName(jsonObject.getString("ct"));
            centerNoticeBean.setAvatar(jsonObject.getString("notice"));
            centerNoticeBean.setAllServerNotify(true);
            centerNoticeBean.setmLiveUId(jsonObject.getString("anchorUid"));
            centerNoticeBean.setGifUrl(jsonObject.getString("special_src"));
            centerNoticeBean.setVipTime(jsonObject.getString("viplength"));
            centerNoticeBean.setRoomnum(jsonObject.getString("anchorUid"));
            centerNoticeBean.setAncherName(jsonObject.getString("ancherName"));
            centerNoticeBean.setNobilityid(jsonObject.getString("nobilityid"));
            centerNoticeBean.setNobilityname(jsonObject.getString("nobilityname"));
            centerNoticeBean.setOpentype(jsonObject.getString("opentype"));
            centerNoticeBean.setSendtype(jsonObject.getIntValue("action"));
            centerNoticeBean.setSendtype(jsonObject.getIntValue("action"));
            centerNoticeBean.setUname(jsonObject.getString("uname"));
            centerNoticeBean.setUhead(jsonObject.getString("uhead"));
            if (jsonObject.getString("notice").equals("1")) {
                LiveRoomViewHolder.paygzGif(jsonObject.getString("special_src"), jsonObject.getString("anchorUid"));
            }
            listener.onBuyVip(centerNoticeBean);
        }
        /**
         * ct is parsed twice, into the blind-box event and into the gift bean. The outer message
         * adds sender, room and naming fields, and a chat line of type 2 is attached to the bean
         * before dispatch.
         */
        private void handleSendBlindGift(JSONObject msgObj) {
            SendBlindGiftEvent event = JSON.parseObject(msgObj.getString("ct"), SendBlindGiftEvent.class);
            LiveReceiveGiftBean bean = JSON.parseObject(msgObj.getString("ct"), LiveReceiveGiftBean.class);
            event.setUserNiceName(msgObj.getString("uname"));
            bean.setAvatar("" + msgObj.getString("uhead"));
            bean.setUserNiceName(msgObj.getString("uname"));
            bean.setRoomnum(msgObj.getString("roomnum"));
            bean.setAncherName(msgObj.getString("ancherName"));
            bean.setHot_num(msgObj.getString("hot_num"));
            bean.setDrpk_status(msgObj.getString("drpk_status"));
            bean.setNamingCoin(msgObj.getString("naming_live_name"));
            bean.setNamingLiveName(msgObj.getString("naming_live_name"));
            bean.setNamingUid(msgObj.getString("naming_uid"));
            bean.setNamingLiveuid(msgObj.getString("naming_liveuid"));
            bean.setNamingUserId(msgObj.getString("naming_user_id"));
            bean.setUser_naming_status(msgObj.getInteger("user_naming_status"));
            bean.setmLiveUId(liveUid);
            bean.setmTypeBuyGuard(false);
            bean.setAllServerNotify(false);
            event.setGiftname_en(msgObj.getString("giftname_en"));
            LivePKUserListBean pkUserListBean = JSON.parseObject(bean.getPkTopUsers(), LivePKUserListBean.class);
            LiveChatBean liveChatBean = new LiveChatBean();
            liveChatBean.setUserNiceName(bean.getUserNiceName());
            liveChatBean.setLevel(bean.getLevel());
            liveChatBean.setMedal_honor(msgObj.getString("medal_honor"));
            liveChatBean.setId(msgObj.getString("uid"));
            liveChatBean.setLiangName(msgObj.getString("liangname"));
            liveChatBean.setVipType(msgObj.getIntValue("vip_type"));
            liveChatBean.setBubble(msgObj.getString("bubble"));
            liveChatBean.setMedal(msgObj.getString("medal"));
            liveChatBean.setMedal_new(msgObj.getString("medal_new"));
            liveChatBean.setGood_nub(msgObj.getString("good_num"));
            liveChatBean.setType(2);
            // guard_type is applied only when the raw value is neither null, nor an empty string,
            // nor the literal "null".
            if (msgObj.get("guard_type") != null && !"".equals(msgObj.get("guard_type")) && !"null".equals(msgObj.get("guard_type"))) {
                liveChatBean.setGuardType(msgObj.getInteger("guard_type"));
            }
            // The Chinese line uses the gift name; the English one adds spacing and uses
            // giftnameen.
            if (WordUtil.isNewZh()) {
                liveChatBean.setContent(context.getString(R.string.live_send_gift_1) + bean.getGiftCount() + context.getString(R.string.live_send_gift_2) + bean.getGiftName());
            } else {
                liveChatBean.setContent(context.getString(R.string.live_send_gift_1) + "  " + bean.getGiftCount() + "  " + context.getString(R.string.live_send_gift_2) + bean.getGiftnameen());
            }
            liveChatBean.setMedalNmae(msgObj.getString("medal_name"));
            NewLevelManager newLevelManager = new NewLevelManager(context);
            FansModel fansModel = newLevelManager.getFansModel(msgObj.getIntValue("medal_level"));
            if (fansModel != null) {
                liveChatBean.setMedalLevelImageUrl(fansModel.getThumb());
            }
            bean.setLiveChatBean(liveChatBean);
            // In a PK, the first score argument is always this room's total. Example: liveUid
            // "100" and roomnum "200" give onSendGiftPk(pktotal2, pktotal1). A gift to the
            // opponent only moves the scores and adds no gift animation here.
            if (msgObj.getIntValue("ifpk") == 1) {
                try {
                    if (!TextUtils.isEmpty(liveUid)) {
                        if (liveUid.equals(msgObj.getString("roomnum"))) {
                            listener.onSendGift(bean, event);
                            listener.onSendGiftPk(msgObj.getLongValue("pktotal1"), msgObj.getLongValue("pktotal2"), pkUserListBean);
                        } else {
                            listener.onSendGiftPk(msgObj.getLongValue("pktotal2"), msgObj.getLongValue("pktotal1"), pkUserListBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.i("tvvs", bean.getLiveChatBean().getContent());
                // Outside a PK, the event object goes along only when its action is "blind_box";
                // every other gift is sent with null.
                if (!TextUtils.isEmpty(event.getAction())) {//判断是否盲盒
                    if (TextUtils.equals("blind_box", event.getAction())) {
                        listener.onSendGift(bean, event);
                    } else {
                        listener.onSendGift(bean, null);
                    }
                } else {
                    listener.onSendGift(bean, null);
                }
            }
            // In a multi-anchor PK, every gift also reposts the score list with time 0.
            if (msgObj.getIntValue("drpk_status") == 1) {
                Bus.get().post(new LiveAudienceEvent()
                        .setType(LiveAudienceEvent.LiveAudienceType.LEAVE_PK_SCORE)
                        .setPkScores(msgObj.getJSONArray("userlist"))
                        .setUid(liveUid)
                        .setTime(0)
                );
            }
        }

        /**
         * Audience link-mic signalling. Accept, refuse, busy and no-response (2, 3, 7, 8) are
         * acted on only by the user named in touid. A stream url (4) is ignored when it comes from
         * the current user.
         */
        private void handleConnectVideo(JSONObject msgObj) {
            int action = msgObj.getIntValue("action");
            switch (action) {
                case 1:// 观众申请连麦
                    UserBean u = new UserBean();
                    u.setId(msgObj.getString("uid"));
                    u.setUserNiceName(msgObj.getString("uname"));
                    u.setAvatar(msgObj.getString("uhead"));
                    u.setSex(msgObj.getIntValue("sex"));
                    u.setLevel(msgObj.getIntValue("level"));
                    listener.onAudienceApplyLinkMic(u);
                    break;
                case 2:// 主播同意连麦
                    if (msgObj.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorAcceptLinkMic();
                    }
                    break;
                case 3:// 主播拒绝连麦
                    if (msgObj.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorRefuseLinkMic();
                    }
                    break;
                case 4:// 观众发送连麦播流url
                    String uid = msgObj.getString("uid");
                    if (!TextUtils.isEmpty(uid) &&
                            !uid.equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAudienceSendLinkMicUrl(uid,
                                msgObj.getString("uname"),
                                msgObj.getString("playurl"));
                    }
                    break;
                case 5:// 观众断开连麦
                    listener.onAudienceCloseLinkMic(msgObj.getString("uid"), msgObj.getString("uname"));
                    break;
                case 6:// 主播关闭连麦
                    listener.onAnchorCloseLinkMic(msgObj.getString("touid"), msgObj.getString("uname"));
                    break;
                case 7:// 主播忙线中
                    if (msgObj.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorBusy();
                    }
                    break;
                case 8:// 主播无响应
                    if (msgObj.getString("touid").equals(CommonAppConfig.getInstance().getUid())) {
                        listener.onAnchorNotResponse();
                    }
                    break;
                case 9:// 连麦用户退出了房间
                    listener.onAudienceLinkMicExitRoom(msgObj.getString("touid"));
                    break;

            }
        }
        /**
         * Anchor-to-anchor link-mic signalling: 1 is an application carrying the stream name, and
         * 4 gives the peer's pull url. Actions 2 and 6 have no case and are ignored.
         */
        private void handleLiveConnect(JSONObject msgObj) {
            int actions = msgObj.getIntValue("action");
            switch (actions) {
                case 1://直播间有用户申请主播连麦
                    UserBean u = new UserBean();
                    u.setId(msgObj.getString("uid"));
                    u.setUserNiceName(msgObj.getString("uname"));
                    u.setAvatar(msgObj.getString("uhead"));
                    u.setSex(msgObj.getIntValue("sex"));
                    u.setLevel(msgObj.getIntValue("level"));
                    u.setLevelAnchor(msgObj.getIntValue("level_anchor"));
                    listener.onLinkMicAnchorApply(u, msgObj.getString("stream"));
                    break;
                case 3:
                    listener.onLinkMicAnchorRefuse();
                    break;
                case 4://拉取正在连麦的用户/主播
                    listener.onLinkMicAnchorPlayUrl(msgObj.getString("pkuid"), msgObj.getString("pkpull"));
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
         * All-server gift notices (action 61). The language test here uses CommonAppContext.language
         * rather than WordUtil.isNewZh(). Outside a PK, the gift is shown only when it was sent to
         * another room, since this room's own gifts arrive through SendGift.
         */
        private void handleSendGiftNotify( JSONObject msgObj) {
            LiveReceiveGiftBean bean = JSON.parseObject(msgObj.getString("ct"), LiveReceiveGiftBean.class);
            bean.setAvatar(msgObj.getString("uhead"));
            bean.setUserNiceName(msgObj.getString("uname"));
            bean.setRoomnum(msgObj.getString("roomnum"));
            bean.setAncherName(msgObj.getString("ancherName"));
            bean.setHot_num(msgObj.getString("hot_num"));
            bean.setSendtype(msgObj.getIntValue("action"));
            bean.setmLiveUId(liveUid);
            bean.setmTypeBuyGuard(false);
            bean.setAllServerNotify(true);


            LiveChatBean liveChatBean = new LiveChatBean();
            liveChatBean.setUserNiceName(bean.getUserNiceName());
            liveChatBean.setLevel(bean.getLevel());
            liveChatBean.setBubble(msgObj.getString("bubble"));
            liveChatBean.setMedal(msgObj.getString("medal"));
            liveChatBean.setId(msgObj.getString("uid"));
            liveChatBean.setMedal_honor(msgObj.getString("medal_honor"));
            liveChatBean.setGood_nub(msgObj.getString("good_num"));
            liveChatBean.setLiangName(msgObj.getString("liangname"));
            liveChatBean.setVipType(msgObj.getIntValue("vip_type"));

            liveChatBean.setType(2);
            liveChatBean.setMedalNmae(msgObj.getString("medal_name"));
            NewLevelManager newLevelManager = new NewLevelManager(context);
            FansModel fansModel = newLevelManager.getFansModel(msgObj.getIntValue("medal_level"));
            if (fansModel != null) {
                liveChatBean.setMedalLevelImageUrl(fansModel.getThumb());
            }
            if (CommonAppContext.language.equals("chinese")) {
                liveChatBean.setContent(context.getString(R.string.live_send_gift_1) + bean.getGiftCount() + context.getString(R.string.live_send_gift_2) + bean.getGiftName());
            } else {
                liveChatBean.setContent(context.getString(R.string.live_send_gift_1) + "  " + bean.getGiftCount() + "  " + context.getString(R.string.live_send_gift_2) + bean.getGiftnameen());
            }
            bean.setLiveChatBean(liveChatBean);
            // During a PK, scores update when this room is the receiving room, or when liveUid is
            // pkuid1 or pkuid2. In the second case the totals are passed swapped, so this room's
            // total comes first.
            if (msgObj.getIntValue("ifpk") == 1) {
                if (!TextUtils.isEmpty(liveUid)) {
                    LivePKUserListBean pkUserListBean = JSON.parseObject(bean.getPkTopUsers(), LivePKUserListBean.class);
                    if (liveUid.equals(msgObj.getString("roomnum"))) {
                        if (!liveUid.equals(msgObj.getString("roomnum"))) {
                            listener.onSendGift(bean, null);
                        }
                        listener.onSendGiftPk(msgObj.getLongValue("pktotal1"), msgObj.getLongValue("pktotal2"), pkUserListBean);
                    } else {
                        if (!liveUid.equals(msgObj.getString("roomnum"))) {
                            listener.onSendGift(bean, null);
                        }
                        if (liveUid.equals(msgObj.getString("pkuid1")) || liveUid.equals(msgObj.getString("pkuid2"))) {
                            listener.onSendGiftPk(msgObj.getLongValue("pktotal2"), msgObj.getLongValue("pktotal1"), pkUserListBean);
                        }

                    }
                }
            } else {
                if (!liveUid.equals(msgObj.getString("roomnum"))) {
                    listener.onSendGift(bean, null);
                }
            }


        }
        /**
         * Anchor PK steps by action. RandomPkManager's status is set to 1 when a PK starts, to 3
         * on refusal, and to -1 when a random PK is disconnected.
         */
        private void handlePkMessage(JSONObject msgObj) {
            int action = msgObj.getIntValue("action");
            Log.i("Socket", "action = " + action + " json = " + msgObj);
            DebugLog.eSw("处理主播与主播PK逻辑action = " + action + " json = " + msgObj);
            switch (action) {
                case 1:// pk邀请
                    UserBean u = new UserBean();
                    u.setId(msgObj.getString("uid"));
                    u.setUserNiceName(msgObj.getString("uname"));
                    u.setAvatar(msgObj.getString("uhead"));
                    // msgtype "11" marks a random-match invitation: the user is flagged random,
                    // and the third argument is 2 instead of 1.
                    u.setRandomPk("11".equals(msgObj.getString("msgtype")));
                    listener.onLinkMicPkApply(u, msgObj.getString("stream"), !"11".equals(msgObj.getString("msgtype")) ? 1 : 2);
                    break;
                case 2:// 同意pk
                    DebugLog.eSw("收到对方主播PK回调");
                    // If RandomPkManager's status is already 1, this side does not start the PK.
                    // It sends a LivePK action 8 privately to the accepting anchor and, on
                    // success, runs the same JSON through processBroadcast, so this side handles
                    // it like a received message.
                    if (RandomPkManager.getInstance().getStatus() == 1) {
                        SocketSendBean sendData = new SocketSendBean().param("_method_", "LivePK").param("action", 8);
                        sendData.create();
                        io.rong.imlib.model.Conversation.ConversationType conversationType = io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
                        TextMessage messageContent = TextMessage.obtain(sendData.json.toString());
                        Message message = Message.obtain(msgObj.getString("uid"), conversationType, messageContent);
                        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                                //消息成功存到本地数据库的回调
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                Log.e("ry", "发送成功");
                                if(currentHandler!=null){
                                    currentHandler.processBroadcast("" + sendData.json.toString());
                                }
                                //消息成功发送到服务器的回调
                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        // Otherwise the PK starts here: the status becomes 1, both listener
                        // callbacks fire, and the anchor side also starts PK video with the
                        // opponent's id, avatar and name.
                        RandomPkManager.getInstance().setPkStatus(1);
                        listener.onLinkMicToPk(msgObj.getString("uid"), msgObj.getString("uhead"), msgObj.getString("uhead"));
                        listener.onLinkMicPkStart(msgObj.getString("uid"), msgObj.getString("uhead"), msgObj.getString("uname"), msgObj.getString("is_ladders"));
                        if (pushViewHolder != null) {
                            UserBean userBean = new UserBean();
                            userBean.setId(msgObj.getString("uid"));
                            userBean.setAvatar(msgObj.getString("uhead"));
                            userBean.setUserNiceName(msgObj.getString("uname"));
                            pushViewHolder.setAnPkRtc(userBean);
                        }
                    }
                    break;
                case 3:// 拒绝pk
                    RandomPkManager.getInstance().setPkStatus(3);
                    listener.onLinkMicPkRefuse();
                    break;
                // Everyone in the room gets the start: EventBus carries the opponent uid, and the
                // listener gets the opponent's id, head, name and ladder flag.
                case 4:// 开始pk，发送主播连麦流地址
                    DebugLog.eSw("所有人收到PK开始址的回调");
                    EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.
                            LiveAudienceType.PK_TWO_START).setObject(msgObj.getString("pkuid")));
                    listener.onLinkMicPkStart(msgObj.getString("pkuid"), msgObj.getString("pkhead"), msgObj.getString("pkname"), msgObj.getString("is_ladders"));
                    break;
                case 5:// 结束pk
                    Bus.get().post(new LiveAudienceEvent().setType
                            (LiveAudienceEvent.LiveAudienceType.DISCONNEXT_PK_TIME));
                    // The server call is made without reacting to its result. The local link is
                    // closed whatever the response, and the random status resets to -1 only in
                    // random mode.
                    HttpClient.getInstance().post("livepk.setliveuserout", "livepk" +
                            ".setliveuserout").execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {

                        }
                    });
                    if (pushViewHolder != null) {
                        pushViewHolder.onLinkMicAnchorClose();
                    }
                    listener.onLinkMicPkClose(1);
                    if (RandomPkManager.getInstance().isRandomModel()) {
                        RandomPkManager.getInstance().setPkStatus(-1);
                    }
                    break;
                case 7:// 对方主播忙线中
                    listener.onLinkMicPkBusy();
                    break;
                case 8:// 对方主播无响应
                    listener.onLinkMicPkNotResponse();
                    break;
                // The winner goes to the listener, the end event carries the sender uid, and the
                // anchor side closes its link.
                case 9:// pk结束
                    listener.onLinkMicPkEnd(msgObj.getString("win_uid"));
                    EventBus.getDefault().post(new LiveAudienceEvent().setType(LiveAudienceEvent.
                            LiveAudienceType.LIVE_PK_END).setObject(msgObj.getString("uid")));
                    if (pushViewHolder != null) {
                        pushViewHolder.onLinkMicAnchorClose();//关闭
                    }
                    break;
                // Anchor side only: the invitation is accepted automatically. A LivePK action 2
                // flagged is_auto "1" is sent privately to the inviter, the status becomes 1, and
                // the PK view starts once the inviter's live info arrives. If that request fails,
                // onError does nothing and no PK start callback fires.
                case 10:
                    if (pushViewHolder != null) {
                        SocketSendBean sendData = new SocketSendBean().param("_method_", "LivePK").param("action", 2).param("uname",
                                CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                                .param("pkuid", CommonAppConfig.getInstance().getUid()).param("msgtype", 2).param("uid", CommonAppConfig.getInstance().getUid()).param("uhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                                .param("is_auto", "1").param("pkhead", CommonAppConfig.getInstance().getUserBean().getAvatar()).param("pkname", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
                        sendData.create();
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        TextMessage messageContent = TextMessage.obtain(sendData.json.toString());
                        Message message = Message.obtain(msgObj.getString("uid"), conversationType, messageContent);
                        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                //消息成功存到本地数据库的回调
                            }

                            @Override
                            public void onSuccess(Message message) {
                                //消息成功发送到服务器的回调
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                //消息发送失败的回调
                                Log.e("tx", "aaa" + errorCode.toString());
                                // Send failures are shown to the anchor as "code:msg".
                                ToastUtil.show(errorCode.code + ":" + errorCode.msg);
                            }
                        });
                        final int previousPkStatus = RandomPkManager.getInstance().getStatus();
                        RandomPkManager.getInstance().setPkStatus(1);
                        LiveNetManager.get(context)
                                .getLiveInfo(msgObj.getString("uid"),
                                        new com.pelbelia.common.http.base.HttpCallback<LiveInfoModel>() {
                                            @Override
                                            public void onSuccess(LiveInfoModel model) {
                                                // The avatar comes from the fetched live info, while
                                                // the id, name and ladder flag still come from the
                                                // invitation message captured by the callback.
                                                listener.onLinkMicToPk(msgObj.getString("uid"), model.getAvatar(), msgObj.getString("uhead"));
                                                listener.onLinkMicPkStart(msgObj.getString("uid"), model.getAvatar(), msgObj.getString("uname"), msgObj.getString("is_ladders"));
                                                if (pushViewHolder != null) {
                                                    UserBean userBean = new UserBean();
                                                    userBean.setId(msgObj.getString("uid"));
                                                    userBean.setAvatar(model.getAvatar());
                                                    userBean.setUserNiceName(msgObj.getString("uname"));
                                                    pushViewHolder.setAnPkRtc(userBean);
                                                }

                                            }

                                            @Override
                                            public void onError(String error) {
                                                RandomPkManager.getInstance().setPkStatus(previousPkStatus);
                                            }
                                        });
                    }
                    break;
            }
        }

        /**
         * Assigns the view holder that separates anchor-side from audience-side behaviour. Passing
         * null returns the handler to audience behaviour in the PK branches.
         */
        public void setLivePushSwViewHolder(LivePushSwViewHolder livePushSwViewHolder) {
            pushViewHolder = livePushSwViewHolder;
        }
    }
}
