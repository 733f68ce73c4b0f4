/*
 * Carries one live-room audience notification: a LiveAudienceType tag set through setType, plus
 * whichever payload fields the sender fills. Every setter stores its argument unchanged and
 * returns the same instance, so an event is built in a single chain such as new
 * LiveAudienceEvent().setType(...).setUid(...).setNums(...). One class can thus carry unrelated
 * payloads side by side, told apart only by the type. Nothing is validated or cleared: unset
 * fields keep their defaults (null, 0 or false) except the few initialised below, and an instance
 * can be refilled and reused. No setter depends on another, so the order of calls does not matter.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketModel;
import com.pelbelia.common.bean.SudGameDateModel;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.XydCompleteModel;
import com.pelbelia.common.event.AllServerNotifyEvent;
import com.pelbelia.common.event.CustomFullServiceNotifyEvent;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.OpenParametersModel;

import com.alibaba.fastjson.JSONArray;

/**
 * Fields are private behind chained setters, except mLiveUid, mStream, giftId and
 * createSudRoomModel. Those four are public and can also be written directly; both routes end in
 * the same field because the setters add no logic.
 */
public class LiveAudienceEvent extends BaseModel {
    private LiveBean bean;
    public String mLiveUid;
    public String mStream;
    private MsgModel msgModel;
    private int time;
    private String length;
    private XydCompleteModel xydCompleteModel;
    private LiveAudienceType type;
    /**
     * Starts as a fresh ActiveModel, so getModel returns a non-null object until setModel(null) is
     * called. The same holds for parametersModel and anchorRecommendItemModel below.
     */
    private ActiveModel model = new ActiveModel();
    private String uid;
    private String uname;
    /**
     * Defaults to the empty string rather than null, so getAvatar returns non-null unless
     * setAvatar(null) is called.
     */
    private String avatar = "";
    private int nums;
    /**
     * Untyped payload: getObject returns Object, so a reader must cast it to whatever the sender
     * stored. A wrong cast fails only at run time, with ClassCastException.
     */
    private Object object;
    private String mWishGiftId;
    private boolean isPk;
    private int liveType;
    private int liveTypeVal;
    private int micIng = 0;//连麦状态
    private LiveGuardInfo liveGuardInfo;
    private LivePKUserListBean livePKUserListBean;
    private OlineUserlistModel olineUserlistModel;
    private OpenParametersModel parametersModel = new OpenParametersModel();
    private boolean voicePress = false;
    private LiveReceiveGiftBean liveReceiveGiftBean;
    private AnchorRecommendItemModel anchorRecommendItemModel = new AnchorRecommendItemModel();
    private boolean isActivity = false;
    private WishModel wishListProgress;
    private JSONArray pkScores;
    private String votes;
    private AllServerNotifyEvent allServerNotifyEvent;
    private RedPacketModel redPacketModel;
    private RedPacketInfoModel redPacketInfoModel;
    public String giftId;
    private boolean isContactGift;
    private CustomFullServiceNotifyEvent customFullServiceNotifyEvent;
    private AiAutomaticSpeechModel aiAutomaticSpeechModel;

    public String getmLiveUid() {
        return mLiveUid;
    }

    /**
     * Like every setter in this class, this stores the argument as given, null included, and
     * returns this so calls can be chained. Because the field is public, assigning mLiveUid
     * directly has the same effect.
     */
    public LiveAudienceEvent setmLiveUid(String mLiveUid) {
        this.mLiveUid = mLiveUid;
        return this;
    }

    public String getmStream() {
        return mStream;
    }

    public LiveAudienceEvent setmStream(String mStream) {
        this.mStream = mStream;
        return this;
    }

    public MsgModel getMsgModel() {
        return msgModel;
    }

    public LiveAudienceEvent setMsgModel(MsgModel msgModel) {
        this.msgModel = msgModel;
        return this;
    }

    public int getTime() {
        return time;
    }

    public LiveAudienceEvent setTime(int time) {
        this.time = time;
        return this;
    }

    public String getLength() {
        return length;
    }

    public LiveAudienceEvent setLength(String length) {
        this.length = length;
        return this;
    }

    public XydCompleteModel getXydCompleteModel() {
        return xydCompleteModel;
    }

    public LiveAudienceEvent setXydCompleteModel(XydCompleteModel xydCompleteModel) {
        this.xydCompleteModel = xydCompleteModel;
        return this;
    }

    public LiveAudienceType getType() {
        return type;
    }

    /**
     * Type is the only field that says which payload matters. It starts null, so an event sent
     * without setType has getType() == null and equals no constant.
     */
    public LiveAudienceEvent setType(LiveAudienceType type) {
        this.type = type;
        return this;
    }

    public ActiveModel getModel() {
        return model;
    }

    public LiveAudienceEvent setModel(ActiveModel model) {
        this.model = model;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public LiveAudienceEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUname() {
        return uname;
    }

    public LiveAudienceEvent setUname(String uname) {
        this.uname = uname;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public LiveAudienceEvent setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public int getNums() {
        return nums;
    }

    public LiveAudienceEvent setNums(int nums) {
        this.nums = nums;
        return this;
    }

    public Object getObject() {
        return object;
    }

    public LiveAudienceEvent setObject(Object object) {
        this.object = object;
        return this;
    }

    public String getmWishGiftId() {
        return mWishGiftId;
    }

    public LiveAudienceEvent setmWishGiftId(String mWishGiftId) {
        this.mWishGiftId = mWishGiftId;
        return this;
    }

    public boolean isPk() {
        return isPk;
    }

    /**
     * The boolean field is named isPk, so its accessors are isPk() and setPk(boolean) rather than
     * getIsPk. setActivity follows the same pattern for isActivity.
     */
    public LiveAudienceEvent setPk(boolean pk) {
        isPk = pk;
        return this;
    }

    public int getLiveType() {
        return liveType;
    }

    public LiveAudienceEvent setLiveType(int liveType) {
        this.liveType = liveType;
        return this;
    }


    public int getLiveTypeVal() {
        return liveTypeVal;
    }

    public LiveAudienceEvent setLiveTypeVal(int liveTypeVal) {
        this.liveTypeVal = liveTypeVal;
        return this;
    }

    public int getMicIng() {
        return micIng;
    }

    public LiveAudienceEvent setMicIng(int micIng) {
        this.micIng = micIng;
        return this;
    }

    public LiveGuardInfo getLiveGuardInfo() {
        return liveGuardInfo;
    }

    public LiveAudienceEvent setLiveGuardInfo(LiveGuardInfo liveGuardInfo) {
        this.liveGuardInfo = liveGuardInfo;
        return this;
    }

    public LivePKUserListBean getLivePKUserListBean() {
        return livePKUserListBean;
    }

    public LiveAudienceEvent setLivePKUserListBean(LivePKUserListBean livePKUserListBean) {
        this.livePKUserListBean = livePKUserListBean;
        return this;
    }

    public OlineUserlistModel getOlineUserlistModel() {
        return olineUserlistModel;
    }

    public LiveAudienceEvent setOlineUserlistModel(OlineUserlistModel olineUserlistModel) {
        this.olineUserlistModel = olineUserlistModel;
        return this;
    }

    public OpenParametersModel getParametersModel() {
        return parametersModel;
    }

    /**
     * Replacing the value, including with null, discards the default OpenParametersModel created
     * with the event.
     */
    public LiveAudienceEvent setParametersModel(OpenParametersModel parametersModel) {
        this.parametersModel = parametersModel;
        return this;
    }

    public boolean isVoicePress() {
        return voicePress;
    }

    public LiveAudienceEvent setVoicePress(boolean voicePress) {
        this.voicePress = voicePress;
        return this;
    }

    public LiveReceiveGiftBean getLiveReceiveGiftBean() {
        return liveReceiveGiftBean;
    }

    public LiveAudienceEvent setLiveReceiveGiftBean(LiveReceiveGiftBean liveReceiveGiftBean) {
        this.liveReceiveGiftBean = liveReceiveGiftBean;
        return this;
    }

    public AnchorRecommendItemModel getAnchorRecommendItemModel() {
        return anchorRecommendItemModel;
    }

    public LiveAudienceEvent setAnchorRecommendItemModel(AnchorRecommendItemModel anchorRecommendItemModel) {
        this.anchorRecommendItemModel = anchorRecommendItemModel;
        return this;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public LiveAudienceEvent setActivity(boolean activity) {
        isActivity = activity;
        return this;
    }

    public WishModel getWishListProgress() {
        return wishListProgress;
    }

    public LiveAudienceEvent setWishListProgress(WishModel wishListProgress) {
        this.wishListProgress = wishListProgress;
        return this;
    }

    public LiveBean getBean() {
        return bean;
    }

    public LiveAudienceEvent setBean(LiveBean bean) {
        this.bean = bean;
        return this;
    }

    public JSONArray getPkScores() {
        return pkScores;
    }

    public LiveAudienceEvent setPkScores(JSONArray pkScores) {
        this.pkScores = pkScores;
        return this;
    }

    public String getVotes() {
        return votes;
    }

    public LiveAudienceEvent setVotes(String votes) {
        this.votes = votes;
        return this;
    }

    public AllServerNotifyEvent getAllServerNotifyEvent() {
        return allServerNotifyEvent;
    }

    public LiveAudienceEvent setAllServerNotifyEvent(AllServerNotifyEvent allServerNotifyEvent) {
        this.allServerNotifyEvent = allServerNotifyEvent;
        return this;
    }

    public RedPacketModel getRedPacketModel() {
        return redPacketModel;
    }

    public LiveAudienceEvent setRedPacketModel(RedPacketModel redPacketModel) {
        this.redPacketModel = redPacketModel;
        return this;
    }

    public RedPacketInfoModel getRedPacketInfoModel() {
        return redPacketInfoModel;
    }

    public LiveAudienceEvent setRedPacketInfoModel(RedPacketInfoModel redPacketInfoModel) {
        this.redPacketInfoModel = redPacketInfoModel;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public LiveAudienceEvent setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    /**
     * getIsContactGift/setIsContactGift and isContactGift/setContactGift below all read and write
     * the same field. Either pair may be used, and a value set through one pair is seen through
     * the other.
     */
    public boolean getIsContactGift() {
        return isContactGift;
    }

    public LiveAudienceEvent setIsContactGift(boolean isContactGift) {
        this.isContactGift = isContactGift;
        return this;
    }

    public boolean isContactGift() {
        return isContactGift;
    }

    public LiveAudienceEvent setContactGift(boolean contactGift) {
        isContactGift = contactGift;
        return this;
    }

    public CustomFullServiceNotifyEvent getCustomFullServiceNotifyEvent() {
        return customFullServiceNotifyEvent;
    }

    public LiveAudienceEvent setCustomFullServiceNotifyEvent(CustomFullServiceNotifyEvent customFullServiceNotifyEvent) {
        this.customFullServiceNotifyEvent = customFullServiceNotifyEvent;
        return this;
    }

    public AiAutomaticSpeechModel getAiAutomaticSpeechModel() {
        return aiAutomaticSpeechModel;
    }

    public LiveAudienceEvent setAiAutomaticSpeechModel(AiAutomaticSpeechModel aiAutomaticSpeechModel) {
        this.aiAutomaticSpeechModel = aiAutomaticSpeechModel;
        return this;
    }

    /**
     * Works like the other payload fields despite being declared after the methods. It is public,
     * so it can be read without getCreateSudRoomModel.
     */
    public SudGameDateModel createSudRoomModel;

    public SudGameDateModel getCreateSudRoomModel() {
        return createSudRoomModel;
    }

    public LiveAudienceEvent setCreateSudRoomModel(SudGameDateModel createSudRoomModel) {
        this.createSudRoomModel = createSudRoomModel;
        return this;
    }

    /**
     * Tags what an event is about. Each constant stores an int code and a label, but this enum
     * gives neither an accessor. Outside it, only the constant itself, its name() and its
     * ordinal() are readable, so a comparison such as getType() == LiveAudienceType.LIVE_END is
     * how a type is matched.
     */
    public enum LiveAudienceType {
        SIDEBAR(1, "侧边栏"),
        BOTTOM_COLLECTION(2, "底部合集"),
        GIFT_POPUP(3, "礼物弹窗"),
        CURRENT_ACTIVITY(4, "当前活动"),
        FAN_CLUB(5, "粉絲團"),
        GUARD(6, "守護"),
        LIVE_WKS(7, "周星榜"),
        NOBLE(8, "贵族"),
        LIAN_MAI(9, "连麦"),
        EFFECTS_SETTINGS(10, "特效設置"),
        WISH_LIST(11, "心愿单"),
        OPEN_PARAMETERS(12, "开放参数"),
        ACTIVITY_CENTER(13, "活動中心"),
        LIVE_ROOM_EXCEPTION(14, "直播间异常"),
        REFRESH_THE_LIVEl_PAGE(15, "刷新直播页面"),
        REPORT(16, "舉報"),
        POPULAR(17, "人气票任务"),
        NOTICE(18, "系统通知"),//系统通知
        ONLINE(19, "在线客服"),//在线客服
        TRUMPET_NOTIFY(20, "全服喇叭"),
        RECOMMEND_CARD_NOTIFY(21, "贵族推荐通知"),
        SLIDE_SETTINGS(22, "滑動設置"),
        NEW_MESSAGE_REMINDER(23, "新消息提醒"),
        AT_MESSAGE(24, "@消息"),
        START_MESSAGE(25, "星级消息"),
        AI_AUTOMATIC_SPEECH(26, "机器人助手"),
        STAR_CHALLENGE_UPGRADE_NOTIFY(27, "星级挑战成功"),
        MESSAGE_BOTTOM(28, "聊天消息滚动到底部"),
        FLOAT_SETTING(29, "悬浮窗设置"),
        VOICE_PRESS(30, "长按展示图片"),
        LUCKY_ANGEL(31, "幸运天使"),
        WE_CHEAT(32, "整蛊"),
        WISH_LIST_UPDATE(33, "心愿单更新推送"),
        UN_LEAVELIVE(34, "取消暂时离开"),
        PK_RANK_UPDATE(35, "PK排位赛更新"),
        PK_TWO_START(36, "双人PK开始"),
        PK_TWO_UPDATE_HEAD_DATA(37, "更新PK头像信息"),
        PK_TWO_END(38, "双人PK开始"),
        LINK_MIC(39, "连麦"),
        LINK_MIC_CANCEL(40, "取消连麦"),
        LINK_MIC_UPDATE_MIC_LIST(41, "更新连麦列表"),
        LINK_MIC_UPDATE_AUDIENCE_LIST(42, "更新观众/可邀请列表"),
        LINK_MIC_CLOSE(43, "主播关闭连麦房"),
        SOCKET_LIVE_DRPK_SET_PK_VIEW(44, "setPkview"),
        SOCKET_LIVE_DRPK_SET_PK_END_VIEW(45, "setPkEndview"),
        LEAVE_DR_ROOM(46, "结束多人PK"),
        LEAVE_PK_SCORE(47, "PK排名"),
        PK_TIME_COUNT(48, "多人PK结束"),
        /**
         * Codes skip 49 here. The gap has no effect because nothing in this enum looks up
         * constants by code.
         */
        DISCONNEXT_PK_TIME(50, "单人Pk结束"),
        UP_PK_TWO(51, "PK头像信息"),
        /**
         * Shares code 51 with UP_PK_TWO, so a code alone does not pick out one constant. The same
         * is true of 62, used by both XYD_COMPLETE and CLOSE_LIVE_ROOM.
         */
        CUSTOM_FULL_SERVICE_NOTIFY(51, "全服通知"),
        CHANGE_VIEW(52, "更改连胜位置"),
        UPDATA_ROBOT(53, "更新机器人消息"),
        LIVE_VIDEO(54, "画质选择"),
        LUCKY_100_CHECK(55, "幸运百分百"),
        LIVE_END(56, "主播下播"),
        LIVE_HIDE_MSG_RED(57, "隐藏红点"),
        LIVE_SHARE(58, "直播間分享"),
        LIVE_PK_ING(59, "PK中"),
        LIVE_PK_END(60, "PK结束"),
        /**
         * Declared before WISH_LIST_PROGRESS(61), so ordinal() and compareTo, which follow
         * declaration order, put this 62 ahead of 61. Inserting or reordering constants shifts
         * every later ordinal, while code values stay as written.
         */
        XYD_COMPLETE(62,"心愿单完成"),
        WISH_LIST_PROGRESS(61, "心愿单进度"),
        CLOSE_LIVE_ROOM(62, "关闭直播间"),
        FONT_SIZE(63, "侧边字号设置"),
        LIVE_FONT_SIZE(64, "字号设置"),
        VOTE_CREATE(65, "创建投票"),
        VOTE_UPDATE(66, "更新投票"),
        VOTE_END(67, "投票结束"),

        BLIND_BOX(68, "盲盒全服通知"),
        RED_PACKET(69, "RedPacket"),
        RED_PACKET_SUPER_JACKPOT(70, "超级红包"),
        INPUT_DIALOG(71, "输入框"),
        IS_ATTENTION(72, "是否关注主播"),
        GIFT_WALL(73, "礼物墙"),
        UPDATE_FANS_TASK_STATUS(74, "更新粉丝任务状态"),
        SUD_GAME_CREATE_ROOM(75, "主播创建sud游戏"),
        PK_RANK_START(76, "PK排位赛开始"),
        GuardSpecialEffect(77, "PK排位赛开始"),
        LIVE_DIALOG_ANCHOR_TIPS(78, "主播公会赛tips"),
        LIVE_REMOVE_LIVEUID(79, "主播退出多人PK"),
        /**
         * The lone semicolon ends the constant list, so new constants can be added above it, each
         * followed by a comma.
         */
        ;
        /**
         * Set once in the constructor and not changed afterwards by the code here, although
         * neither field is final.
         */
        private int code;
        private String label;

        LiveAudienceType(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }
}
