/*
 * Holds one chat-room message as mutable state: the sender's id, nickname and level, the text and
 * message type, plus gift, medal, noble, bubble-styling and at-mention data, a MsgModel and an
 * AiAutomaticSpeechModel. Most members are a plain field with a getter and setter. Some setters
 * return this so calls can be chained, while others return void and cannot. Two getters choose a
 * language variant through WordUtil.isNewZh, and setLiangName ignores "0", so reading a value back
 * after writing it is not always a round trip. toString prints most fields, for logging.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.AiAutomaticSpeechModel;
import com.pelbelia.common.bean.MsgModel;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

public class LiveChatBean {
    /**
     * A public final instance field fixed at 0, which getNORMAL only returns. Nothing in this
     * class compares it with type, so type holds whatever the caller sets.
     */
    public final int normal = 0;
    /**
     * Starts at 0, which equals normal, until setType is called.
     */
    private int type;//消息类型
    /**
     * 普通消息
     */
    public int getNORMAL() {
        return normal;
    }

    private String id;//发言人id
    private String userNiceName;//发言人昵称
    private int level;//发言人等级id
    private String content;//消息内容
    private int heart;//弹幕内 飞出去的点赞数量
    private String toUid;
    /**
     * Read by getGiftName when WordUtil.isNewZh() is false. That getter has no fallback, so an
     * unset English name yields null even when giftName is set.
     */
    private String giftnameEn;//礼物英文名
    /**
     * Stays null if "0" is the only value ever passed to setLiangName.
     */
    private String liangName;
    private int vipType;
    private int guardType;//守护
    private boolean anchor;//主播
    private boolean manager;
    private String medalName;//勋章名
    private String medalLevelImageUrl;//荣誉等级图标链接
    private String bubble;//弹幕气泡
    private String medal;
    /**
     * medalNew and medalNewEn are read together by getMedal_new, which falls back to medalNew when
     * the English value is empty.
     */
    private String medalNew;
    private String medalNewEn;
    private String medalHonor;
    private String hotNum;
    private String goodNub;
    private String anchorName;//主播名字
    private String prankIcon;//跑道动效用户图标
    private String hotCard;//跑道动效底图
    private String giftName;//礼物名称
    /**
     * Both models start as new instances, so their getters return non-null until a setter replaces
     * them, possibly with null.
     */
    private MsgModel msgModel=new MsgModel();
    private AiAutomaticSpeechModel aiAutomaticSpeechModel=new AiAutomaticSpeechModel();
    /****************贵族*******************/
    @SerializedName("noble_id")
    private String nobleId="";//贵族等级
    @SerializedName("noble_icon")
    private String nobleIcon="";//贵族icon
    @SerializedName("bubbleSrc")
    private String bubbleSrc="";//气泡图片地址
    @SerializedName("startColor")
    private String startColor="";//气泡渐变色开始
    @SerializedName("endColor")
    private String endColor="";//气泡渐变色结束
    @SerializedName("contentColor")
    private String contentColor="";//文字颜色

    @SerializedName("atUserName")
    private String atUserName="";
    @SerializedName("atUserID")
    private String atUserID="";
    /**
     * Defaults to false and changes only through setAttention.
     */
    private boolean attention=false;

    public AiAutomaticSpeechModel getAiAutomaticSpeechModel() {
        return aiAutomaticSpeechModel;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAtUserID() {
        return atUserID;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public String getBubble() {
        return bubble;
    }

    public String getBubbleSrc() {
        return bubbleSrc;
    }

    public String getContent() {
        return content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getGiftName() {
        // Chooses by language: giftName when WordUtil.isNewZh() is true, otherwise giftnameEn.
        // Neither value falls back to the other.
        return WordUtil.isNewZh()?giftName:giftnameEn;
    }

    /**
     * Returns the raw English name whatever the language setting.
     */
    public String getGiftname_en() {
        return giftnameEn;
    }

    public String getGood_nub() {
        return goodNub;
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    public int getHeart() {
        return heart;
    }

    public String getHot_card() {
        return hotCard;
    }

    public String getHot_num() {
        return hotNum;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    @JSONField(name = "liangname")
    public String getLiangName() {
        return liangName;
    }

    public String getMedal() {
        return medal;
    }

    @JSONField(name = "medal_level")
    public String getMedalLevelImageUrl() {
        return medalLevelImageUrl;
    }

    @JSONField(name = "medal_name")
    public String getMedalNmae() {
        return medalName;
    }

    public String getMedal_honor() {
        return medalHonor;
    }

    public String getMedal_new() {
        // Returns medalNew when WordUtil.isNewZh() is true or medalNewEn is empty per
        // StringUtil.isEmpty. For example, with medalNew "A" and medalNewEn "", the result is "A"
        // in any language. Only a non-empty English value outside isNewZh is returned.
        if(WordUtil.isNewZh()||StringUtil.isEmpty(medalNewEn)){
            return medalNew;
        }
        return medalNewEn;
    }

    /**
     * Returns medalNewEn directly, without the fallback that getMedal_new applies.
     */
    public String getMedal_new_en() {
        return medalNewEn;
    }

    public MsgModel getMsgModel() {
        return msgModel;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public String getNobleId() {
        return nobleId;
    }

    public String getPrankIcon() {
        return prankIcon;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getToUid() {
        return toUid;
    }

    public int getType() {
        return type;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "vip_type")
    public int getVipType() {
        return vipType;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isManager() {
        return manager;
    }

    /**
     * This setter and the other setters that return this can be chained; the void setters have to
     * be called as separate statements.
     */
    public LiveChatBean setAiAutomaticSpeechModel(AiAutomaticSpeechModel aiAutomaticSpeechModel) {
        this.aiAutomaticSpeechModel = aiAutomaticSpeechModel;
        return this;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public LiveChatBean setAtUserID(String atUserID) {
        this.atUserID = atUserID;
        return this;
    }

    public LiveChatBean setAtUserName(String atUserName) {
        this.atUserName = atUserName;
        return this;
    }

    public LiveChatBean setAttention(boolean attention) {
        this.attention = attention;
        return this;
    }

    /**
     * Writes bubble only. bubbleSrc is a separate field, set through setBubbleSrc.
     */
    public void setBubble(String bubbleSrc) {
        this.bubble = bubbleSrc;
    }

    public LiveChatBean setBubbleSrc(String bubbleSrc) {
        this.bubbleSrc = bubbleSrc;
        return this;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LiveChatBean setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public LiveChatBean setEndColor(String endColor) {
        this.endColor = endColor;
        return this;
    }

    public LiveChatBean setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    /**
     * Stores into giftnameEn, the field getGiftName reads outside isNewZh, and leaves giftName
     * alone.
     */
    public void setGiftname_en(String giftName) {
        this.giftnameEn = giftName;
    }

    public void setGood_nub(String goodNub) {
        this.goodNub = goodNub;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHot_card(String hotCard) {
        this.hotCard = hotCard;
    }

    public void setHot_num(String hotNum) {
        this.hotNum = hotNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "liangname")
    public void setLiangName(String liangname) {
        // The value "0" is dropped and the previous name is kept. For example, setLiangName("888")
        // then setLiangName("0") leaves "888". Any other value, including null or "", replaces it.
        if(!"0".equals(liangname)){
            this.liangName = liangname;
        }
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    @JSONField(name = "medal_level")
    public void setMedalLevelImageUrl(String medalLevelImageUrl) {
        this.medalLevelImageUrl = medalLevelImageUrl;
    }

    @JSONField(name = "medal_name")
    public void setMedalNmae(String medalNmae) {
        this.medalName = medalNmae;
    }

    public void setMedal_honor(String medal_honor) {
        this.medalHonor = medal_honor;
    }

    public void setMedal_new(String medal_new) {
        this.medalNew = medal_new;
    }

    /**
     * Writes medalNewEn, which getMedal_new returns instead of medalNew only when it is non-empty
     * and isNewZh is false.
     */
    public void setMedal_new_en(String medal_new) {
        this.medalNewEn = medal_new;
    }

    public LiveChatBean setMsgModel(MsgModel msgModel) {
        this.msgModel = msgModel;
        return this;
    }

    public LiveChatBean setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
        return this;
    }

    public LiveChatBean setNobleId(String nobleId) {
        this.nobleId = nobleId;
        return this;
    }

    public void setPrankIcon(String prankIcon) {
        this.prankIcon = prankIcon;
    }

    public LiveChatBean setStartColor(String startColor) {
        this.startColor = startColor;
        return this;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "vip_type")
    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // medalName is printed under the label medalNmae, and toUid, giftnameEn and medalNewEn are
        // not printed. A null field appears as the text null.
        return "LiveChatBean{" +
                "NORMAL=" + normal +
                ", id='" + id + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", level=" + level +
                ", content='" + content + '\'' +
                ", heart=" + heart +
                ", type=" + type +
                ", liangName='" + liangName + '\'' +
                ", vipType=" + vipType +
                ", guardType=" + guardType +
                ", anchor=" + anchor +
                ", manager=" + manager +
                ", medalNmae='" + medalName + '\'' +
                ", medalLevelImageUrl='" + medalLevelImageUrl + '\'' +
                ", bubble='" + bubble + '\'' +
                ", medal='" + medal + '\'' +
                ", medal_new='" + medalNew + '\'' +
                ", medal_honor='" + medalHonor + '\'' +
                ", hot_num='" + hotNum + '\'' +
                ", good_nub='" + goodNub + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", prankIcon='" + prankIcon + '\'' +
                ", hot_card='" + hotCard + '\'' +
                ", msgModel=" + msgModel +
                ", giftName='" + giftName + '\'' +
                ", aiAutomaticSpeechModel=" + aiAutomaticSpeechModel +
                ", nobleId='" + nobleId + '\'' +
                ", nobleIcon='" + nobleIcon + '\'' +
                ", bubbleSrc='" + bubbleSrc + '\'' +
                ", startColor='" + startColor + '\'' +
                ", endColor='" + endColor + '\'' +
                ", contentColor='" + contentColor + '\'' +
                ", atUserName='" + atUserName + '\'' +
                ", atUserID='" + atUserID + '\'' +
                ", isAttention=" + attention +
                '}';
    }
}
