/*
 * Mutable carrier for many independent pieces of live-room data, of which a sender fills only the
 * ones it needs. Every setter returns this, so an instance is built by chaining calls after the
 * no-argument constructor. Four fields get values in that constructor and are non-null until a
 * setter replaces them, while all others stay null, 0 or false until set. The nested
 * LiveAnchorType enum supplies the values for the type field.
 */
package com.pelbelia.live.event;

import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.XydCompleteModel;
import com.pelbelia.common.event.CustomFullServiceNotifyEvent;
import com.pelbelia.live.bean.LivePKUserListBean;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.bean.OpenParametersModel;

import com.alibaba.fastjson.JSONArray;

public class LiveAnchorEvent extends BaseModel {

    public Object getObject() {
        return object;
    }

    /**
     * object is untyped, so whoever calls getObject must cast to whatever the sender stored, and a
     * wrong guess fails only at that cast with a ClassCastException.
     */
    public LiveAnchorEvent setObject(Object object) {
        this.object = object;
        return this;
    }

    public LiveBean getBean() {
        return bean;
    }

    public int getLiveTypeVal() {
        return liveTypeVal;
    }

    /**
     * liveTypeVal is a separate field from liveType; setting one never changes the other.
     */
    public LiveAnchorEvent setLiveTypeVal(int liveTypeVal) {
        this.liveTypeVal = liveTypeVal;
        return this;
    }

    public LiveAnchorType getType() {
        return type;
    }

    /**
     * type is never set by the constructor, so it reads as null until this is called, and a switch
     * on a null getType result throws a NullPointerException.
     */
    public LiveAnchorEvent setType(LiveAnchorType type) {
        this.type = type;
        return this;
    }

    public CustomFullServiceNotifyEvent getCustomFullServiceNotifyEvent() {
        return customFullServiceNotifyEvent;
    }

    public LiveAnchorEvent setCustomFullServiceNotifyEvent(CustomFullServiceNotifyEvent customFullServiceNotifyEvent) {
        this.customFullServiceNotifyEvent = customFullServiceNotifyEvent;
        return this;
    }

    /**
     * Starts null because the constructor leaves it unset, like most reference fields here.
     */
    private LiveReceiveGiftBean liveReceiveGiftBean;

    public LiveReceiveGiftBean getLiveReceiveGiftBean() {
        return liveReceiveGiftBean;
    }

    public LiveAnchorEvent setLiveReceiveGiftBean(LiveReceiveGiftBean liveReceiveGiftBean) {
        this.liveReceiveGiftBean = liveReceiveGiftBean;
        return this;
    }

    /**
     * Any object can be stored here; the class does nothing to keep it consistent with type.
     */
    private Object object;
    private LiveAnchorType type;
    private int liveTypeVal;
    private LivePKUserListBean livePKUserListBean;
    /**
     * One of the fields the constructor fills, so getAnchorRecommendItemModel returns a new
     * instance rather than null on an event that never set it.
     */
    private AnchorRecommendItemModel anchorRecommendItemModel;
    private AiAutomaticSpeechModel aiAutomaticSpeechModel;

    public AiAutomaticSpeechModel getAiAutomaticSpeechModel() {
        return aiAutomaticSpeechModel;
    }

    public LiveAnchorEvent setAiAutomaticSpeechModel(AiAutomaticSpeechModel aiAutomaticSpeechModel) {
        this.aiAutomaticSpeechModel = aiAutomaticSpeechModel;
        return this;
    }

    public AnchorRecommendItemModel getAnchorRecommendItemModel() {
        return anchorRecommendItemModel;
    }

    public LiveAnchorEvent setAnchorRecommendItemModel(AnchorRecommendItemModel anchorRecommendItemModel) {
        this.anchorRecommendItemModel = anchorRecommendItemModel;
        return this;
    }

    public String getVotes() {
        return votes;
    }

    public LiveAnchorEvent setVotes(String votes) {
        this.votes = votes;
        return this;
    }

    public String getLength() {
        return length;
    }

    public LiveAnchorEvent setLength(String length) {
        this.length = length;
        return this;
    }

    /**
     * votes and length are kept as strings, not numbers, so a reader doing arithmetic with them
     * must parse them first.
     */
    private String votes;
    private String length;

    /**
     * Stores the given LiveBean reference without copying it, so later changes to that bean show
     * through getBean.
     */
    public LiveAnchorEvent setBean(LiveBean bean) {
        this.bean = bean;
        return this;
    }

    private LiveBean bean;
    private CustomFullServiceNotifyEvent customFullServiceNotifyEvent;
    /**
     * model and avatar both receive initial values in the constructor below.
     */
    private ActiveModel model;
    private String avatar;

    public XydCompleteModel getXydCompleteModel() {
        return xydCompleteModel;
    }

    public LiveAnchorEvent setXydCompleteModel(XydCompleteModel xydCompleteModel) {
        this.xydCompleteModel = xydCompleteModel;
        return this;
    }

    private XydCompleteModel xydCompleteModel;

    public ActiveModel getModel() {
        return model;
    }

    public LiveAnchorEvent setModel(ActiveModel model) {
        this.model = model;
        return this;
    }

    /**
     * Gives model, parametersModel and anchorRecommendItemModel new instances and avatar an empty
     * string, so their getters return non-null until a setter passes null; every other field keeps
     * its Java default or its declared initializer.
     */
    public LiveAnchorEvent() {
        model = new ActiveModel();
        avatar = "";
        parametersModel = new OpenParametersModel();
        anchorRecommendItemModel = new AnchorRecommendItemModel();
    }


    public String getAvatar() {
        return avatar;
    }

    public LiveAnchorEvent setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public OpenParametersModel getParametersModel() {
        return parametersModel;
    }

    /**
     * Passing null here undoes the constructor's default, after which getParametersModel returns
     * null.
     */
    public LiveAnchorEvent setParametersModel(OpenParametersModel parametersModel) {
        this.parametersModel = parametersModel;
        return this;
    }

    private OpenParametersModel parametersModel;

    public String getUname() {
        return uname;
    }

    public LiveAnchorEvent setUname(String uname) {
        this.uname = uname;
        return this;
    }

    public String getUid() {
        return uid;
    }

    /**
     * uid and uname are independent strings; nothing here checks that they describe the same user.
     */
    public LiveAnchorEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }

    private String uid;
    private String uname;

    public int getLiveType() {
        return liveType;
    }

    public LiveAnchorEvent setLiveType(int liveType) {
        this.liveType = liveType;
        return this;
    }

    private int liveType;

    public int getTime() {
        return time;
    }

    public LiveAnchorEvent setTime(int time) {
        this.time = time;
        return this;
    }

    /**
     * time and nums default to 0, so a reader cannot tell an unset value from one explicitly set
     * to zero.
     */
    private int time;

    public int getNums() {
        return nums;
    }

    public LiveAnchorEvent setNums(int nums) {
        this.nums = nums;
        return this;
    }

    private int nums;

    public JSONArray getPkScores() {
        return pkScores;
    }

    public LiveAnchorEvent setPkScores(JSONArray pkScores) {
        this.pkScores = pkScores;
        return this;
    }

    /**
     * Stays null unless setPkScores is called.
     */
    private JSONArray pkScores;

    public LivePKUserListBean getLivePKUserListBean() {
        return livePKUserListBean;
    }

    public LiveAnchorEvent setLivePKUserListBean(LivePKUserListBean livePKUserListBean) {
        this.livePKUserListBean = livePKUserListBean;
        return this;
    }

    public MsgModel getMsgModel() {
        return msgModel;
    }

    public LiveAnchorEvent setMsgModel(MsgModel msgModel) {
        this.msgModel = msgModel;
        return this;
    }

    private MsgModel msgModel;

    public int getMicIng() {
        return micIng;
    }

    public LiveAnchorEvent setMicIng(int micIng) {
        this.micIng = micIng;
        return this;
    }

    /**
     * Explicitly starts at 0, the same as the int default; being an int it may carry any value,
     * not only 0 and 1.
     */
    private int micIng = 0 ;

    public WishModel getWishListProgress() {
        return wishListProgress;
    }

    public LiveAnchorEvent setWishListProgress(WishModel wishListProgress) {
        this.wishListProgress = wishListProgress;
        return this;
    }

    private WishModel wishListProgress;

    public boolean isVoicePress() {
        return voicePress;
    }

    public LiveAnchorEvent setVoicePress(boolean voicePress) {
        this.voicePress = voicePress;
        return this;
    }

    /**
     * Starts false, so an event that never calls setVoicePress reports false from isVoicePress.
     */
    private boolean voicePress = false;

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * Writes the isActivity field; the getter follows the boolean naming convention, so it is
     * isActivity() rather than getActivity().
     */
    public LiveAnchorEvent setActivity(boolean activity) {
        isActivity = activity;
        return this;
    }

    private boolean isActivity= false;

    /**
     * Each constant carries an int value and a label fixed at declaration; the values run 1, 2, 3
     * in declaration order, one more than each constant's ordinal().
     */
    public enum LiveAnchorType {
        VOTE_CREATE(1, "创建投票"),
        VOTE_ANCHOR_END(2, "投票结束"),
        VOTE_ANCHOR_UPDATE(3, "投票结束");


        /**
         * Enum constructors are private anyway, so the three constants above are the only
         * instances that can exist.
         */
        private LiveAnchorType(int v, String n) {
            this.value = v;
            this.label = n;
        }

        private int value;
        private String label;
    }
}
