/*
 * Holds one entry of user attributes as a plain data holder extending BaseModel. Each private
 * field carries a SerializedName key string, and the class gives every field a getter and a chaining setter.
 * Nearly every value is kept as a String, including counts, levels, flags and times. Only dress,
 * liang and vip are nested model objects. No method validates, converts or derives anything, so
 * callers must parse and check values themselves.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class OlineUserlistModel extends BaseModel {
    /**
     * Two avatar strings are kept side by side, and nothing in this class chooses between them;
     * the caller decides which one to use.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatar2")
    private String avatar2;
    /**
     * Contribution is stored as text rather than a number, so sorting or summing it needs an
     * explicit parse by the caller that copes with null or non-numeric text.
     */
    @SerializedName("contribution")
    private String contribution;
    @SerializedName("custom_color_id")
    private String customColorId;
    /**
     * Nested models are held by reference. getDress, getLiang and getVip hand back that same
     * object, so changes made through a returned object are seen by every holder of this model.
     */
    @SerializedName("dress")
    private DressModel dress;
    @SerializedName("front_task")
    private String frontTask;
    /**
     * goodnum and its expiry time are independent strings; nothing here checks that an expiry
     * exists when a number is set, or the reverse.
     */
    @SerializedName("goodnum")
    private String goodnum;
    @SerializedName("goodnum_expire_time")
    private String goodnumExpireTime;
    @SerializedName("guard_type")
    private String guardType;
    @SerializedName("id")
    private String id;
    /**
     * is_chat and is_guess arrive as strings, not booleans, so any flag test must compare text and
     * treat null as absent.
     */
    @SerializedName("is_chat")
    private String isChat;
    @SerializedName("is_guess")
    private String isGuess;

    /**
     * The key is spelled langue; keep the SerializedName string exactly as written if the field is ever
     * renamed.
     */
    @SerializedName("langue")
    private String langue;
    /**
     * level and level_anchor are separate strings, and neither is parsed or compared here.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("level_anchor")
    private String levelAnchor;
    @SerializedName("liang")
    private LiangModel liang;
    /**
     * max_noble_end_time is held as raw text, and this class fixes no date format for it.
     */
    @SerializedName("max_noble_end_time")
    private String maxNobleEndTime;
    @SerializedName("medal_level")
    private String medalLevel;
    @SerializedName("medal_name")
    private String medalName;
    @SerializedName("noble_id")
    private String nobleId;
    @SerializedName("sex")
    private String sex;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("version")
    private String version;
    @SerializedName("vip")
    private VipModel vip;

    /**
     * Getters return fields directly, so any field that was never set reads as null rather than a
     * default.
     */
    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatar2() {
        return this.avatar2;
    }

    public String getContribution() {
        return this.contribution;
    }

    public String getCustomColorId() {
        return this.customColorId;
    }

    public DressModel getDress() {
        return this.dress;
    }

    public String getFrontTask() {
        return this.frontTask;
    }

    public String getGoodnum() {
        return this.goodnum;
    }

    public String getGoodnumExpireTime() {
        return this.goodnumExpireTime;
    }

    public String getGuardType() {
        return this.guardType;
    }

    public String getId() {
        return this.id;
    }

    public String getIsChat() {
        return this.isChat;
    }

    public String getIsGuess() {
        return this.isGuess;
    }

    public String getLangue() {
        return this.langue;
    }

    public String getLevel() {
        return this.level;
    }

    public String getLevelAnchor() {
        return this.levelAnchor;
    }

    public LiangModel getLiang() {
        return this.liang;
    }

    public String getMaxNobleEndTime() {
        return this.maxNobleEndTime;
    }

    public String getMedalLevel() {
        return this.medalLevel;
    }

    public String getMedalName() {
        return this.medalName;
    }

    public String getNobleId() {
        return this.nobleId;
    }

    public String getSex() {
        return this.sex;
    }

    public String getUserNicename() {
        return this.userNicename;
    }

    public String getVersion() {
        return this.version;
    }

    public VipModel getVip() {
        return this.vip;
    }

    /**
     * Each setter stores the argument as given, null included, and returns this so calls can be
     * chained, for example new OlineUserlistModel().setId(id).setLevel(level).
     */
    public OlineUserlistModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public OlineUserlistModel setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
        return this;
    }

    public OlineUserlistModel setContribution(String contribution) {
        this.contribution = contribution;
        return this;
    }

    public OlineUserlistModel setCustomColorId(String customColorId) {
        this.customColorId = customColorId;
        return this;
    }

    public OlineUserlistModel setDress(DressModel dress) {
        this.dress = dress;
        return this;
    }

    public OlineUserlistModel setFrontTask(String frontTask) {
        this.frontTask = frontTask;
        return this;
    }

    public OlineUserlistModel setGoodnum(String goodnum) {
        this.goodnum = goodnum;
        return this;
    }

    public OlineUserlistModel setGoodnumExpireTime(String goodnumExpireTime) {
        this.goodnumExpireTime = goodnumExpireTime;
        return this;
    }

    public OlineUserlistModel setGuardType(String guardType) {
        this.guardType = guardType;
        return this;
    }

    public OlineUserlistModel setId(String id) {
        this.id = id;
        return this;
    }

    public OlineUserlistModel setIsChat(String isChat) {
        this.isChat = isChat;
        return this;
    }

    public OlineUserlistModel setIsGuess(String isGuess) {
        this.isGuess = isGuess;
        return this;
    }

    public OlineUserlistModel setLangue(String langue) {
        this.langue = langue;
        return this;
    }

    public OlineUserlistModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public OlineUserlistModel setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
        return this;
    }

    public OlineUserlistModel setLiang(LiangModel liang) {
        this.liang = liang;
        return this;
    }

    public OlineUserlistModel setMaxNobleEndTime(String maxNobleEndTime) {
        this.maxNobleEndTime = maxNobleEndTime;
        return this;
    }

    public OlineUserlistModel setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
        return this;
    }

    public OlineUserlistModel setMedalName(String medalName) {
        this.medalName = medalName;
        return this;
    }

    public OlineUserlistModel setNobleId(String nobleId) {
        this.nobleId = nobleId;
        return this;
    }

    public OlineUserlistModel setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public OlineUserlistModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    /**
     * version is stored like any other string; nothing here compares or orders versions.
     */
    public OlineUserlistModel setVersion(String version) {
        this.version = version;
        return this;
    }

    public OlineUserlistModel setVip(VipModel vip) {
        this.vip = vip;
        return this;
    }
}
