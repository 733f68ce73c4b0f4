/*
 * Declares the callbacks a room-message receiver must implement: one method per kind of room
 * event, grouped at the end into audience link-mic, anchor link-mic and PK calls. Most events
 * arrive as parsed beans. The user list, hour rank, prank turntable and the five game callbacks
 * get the raw JSONObject instead. Several others get only plain strings, ids or ints. No method
 * has a default body, so every implementer must supply all of them, even as empty bodies.
 */
package com.pelbelia.live.socket;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.live.bean.LiveBuyGuardMsgBean;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.bean.LiveEnterRoomBean;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;

import java.util.List;

/**
 * Receiver of the room messages that SocketClient, SocketSwClient and SocketRyClient parse.
 */
public interface SocketMessageListener {

    /**
     * The flag reports whether the connect attempt succeeded, so a failed connect still comes
     * through this method rather than onDisConnect.
     */
    void onConnect(boolean successConn);

    void onDisConnect();

    /**
     * One callback serves several chat line kinds; the int type tells them apart, so implementers
     * must branch on it.
     */
    void onChat(LiveChatBean bean, int type);

    void onLight();

    void onEnterRoom(LiveEnterRoomBean bean);

    void onLeaveRoom(UserBean u);

    /**
     * A gift event carries both the parsed gift bean and a SendBlindGiftEvent.
     */
    void onSendGift(LiveReceiveGiftBean bean, SendBlindGiftEvent e);

    void onSendGiftPk(long pkTxTid, long uid, LivePKUserListBean bean);

    /**
     * Ends a PK with the PK id, the user id, two long scores and the PK user list, all in one
     * call.
     */
    void onEndPk(long pkTxTid, long uid, long anchorZhimaScore, long pkzhimascore, LivePKUserListBean bean);

    void onSendDanMu(LiveDanMuBean bean);

    void onSys(LiveReceiveGiftBean bean);

    void onLiveEnd();

    void onSuperCloseLive();

    void onKick(String uid);

    void onShutUp(String touid, String toName);

    /**
     * The admin change arrives as a String, not a bean, together with an int type.
     */
    void onSetAdmin(String bean, int type);

    void onUpUserList(JSONObject data);

    /**
     * Vote counts arrive as strings; isShow is an int flag.
     */
    void onUpdateVotes(String votes, String totalVotes, int isShow);

    void onRedPack(LiveChatBean bean);

    void onBuyGuard(LiveBuyGuardMsgBean bean);

    void onBuyNobility(LiveBuyGuardMsgBean bean);

    void onBuyVip(LiveReceiveGiftBean bean);

    void onBuyZuoji(LiveReceiveGiftBean bean);

    void onBuyLiangName(LiveReceiveGiftBean bean);

    void onHourRank(LiveChatBean bean, JSONObject data);

    void onChangeTimeCharge(int type);

    void onPrizePoolUp(String leftNum);

    void onPrizePoolWin(LiveGiftPrizePoolWinBean bean);

    void onLuckGiftWin(LiveLuckGiftWinBean bean);

    /**
     * Receives a whole list of gift-user beans in one call rather than one bean per call.
     */
    void addFakeFans(List<LiveUserGiftBean> userGiftBeanList);

    void prankTurntable(String num, int status, JSONObject e);

    void onUpdatePrankProgress(String mGetPK2LiveUid);

    /**
     * Each of the five game callbacks that follow receives the undecoded JSON payload, leaving
     * parsing to the implementer.
     */
    void onGameZjh(JSONObject data);

    void onGameHd(JSONObject data);

    void onGameZp(JSONObject data);

    void onGameNz(JSONObject data);

    void onGameEbb(JSONObject data);

    void onAnchorInvalid();

    //观众连麦
    void onAudienceApplyLinkMic(UserBean u);

    void onAnchorAcceptLinkMic();

    void onAnchorRefuseLinkMic();

    void onAnchorNotResponse();

    void onAnchorBusy();

    /**
     * The link-mic stream URL arrives with its type and the sender's uid, all as strings.
     */
    void onAudienceSendLinkMicUrl(String type, String url, String uid);

    void onAudienceCloseLinkMic(String uid, String toUid);

    void onAnchorCloseLinkMic(String roomUid, String liveUid);

    void onAudienceLinkMicExitRoom(String roomUid);

    //主播连麦
    void onLinkMicAnchorApply(UserBean u, String toUid);

    void onLinkMicAnchorRefuse();

    void onLinkMicAnchorNotResponse();

    void onLinkMicAnchorBusy();

    void onlinkMicPlayGaming();

    void onLinkMicAnchorPlayUrl(String url, String length);

    void onLinkMicAnchorClose();

    //PK
    void onLinkMicToPk(String uid, String pkhead, String pkname);

    /**
     * A PK request carries the applicant, their stream name and the PK length as an int.
     */
    void onLinkMicPkApply(UserBean u, String stream, int pkTime);

    void onLinkMicPkStart(String uid, String pkhead, String pkname, String isLadders);

    void onLinkMicPkRefuse();

    void onLinkMicPkNotResponse();

    void onLinkMicPkBusy();

    void onLinkMicPkEnd(String uid);

    void onLinkMicPkClose(int act);

    void onLinkDRMicPkApply(UserBean u);

    void onLinkDRMicPkApplyOk(UserBean u);

    void onLinkDRMicPKToUser(UserBean u);

    void onLinkDRMicPkQuit(String pktid);
}
