/*
 * Holds one guard user record for a ranking, extending BaseModel. Each field carries a SerializedName
 * annotation with its snake_case key, and every setter returns this for chaining. No setter checks
 * or converts anything, and toString prints every field for logging.
 */
package com.pelbelia.live.bean;

import com.pelbelia.common.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class GuardUserModel extends BaseModel {

    @SerializedName("id")
    private int id;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("avatar")
    private String avatar;
    /**
     * A plain int with no mapping to labels in this class; an absent value stays 0.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("type")
    private int type; // 是否隐身
    /**
     * Kept as a string here, while guardLevel below is an int, so callers must parse level
     * themselves if they need a number.
     */
    @SerializedName("level")
    private String level;
    @SerializedName("dress_img")
    private String dressImg; //坐骑
    @SerializedName("contribute")
    private String contribute; // 排行榜饭元贡献值
    @SerializedName("level_thumb")
    private String levelThumb;
    /**
     * By the field comment, 0 means not an intimacy guard and 1 means an intimacy guard; any other
     * value is stored as given, since setGuardType does not check it.
     */
    @SerializedName("guard_type")
    private int guardType; // 是否为亲密度守护(0不亲密度1亲密度)
    /**
     * A string, so an exp value is never parsed or range-checked in this class.
     */
    @SerializedName("guard_exp")
    private String guardExp; // 守护值
    @SerializedName("guard_level_card")
    private String guardLevelCard; // 守护卡等级
    /**
     * Defaults to 0 when the record does not set it, which is indistinguishable from an explicit
     * level 0.
     */
    @SerializedName("guard_level")
    private int guardLevel; // 守护等级
    @SerializedName("guard_name")
    private String guardName; // 守护名称
    @SerializedName("guard_img")
    private String guardImg; // 守护图标

    public String getAvatar() {
        return avatar;
    }

    public String getContribute() {
        return contribute;
    }

    public String getDressImg() {
        return dressImg;
    }

    public String getGuardExp() {
        return guardExp;
    }

    public String getGuardImg() {
        return guardImg;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public String getGuardLevelCard() {
        return guardLevelCard;
    }

    public String getGuardName() {
        return guardName;
    }

    public int getGuardType() {
        return guardType;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelThumb() {
        return levelThumb;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public String getUserNicename() {
        return userNicename;
    }

    /**
     * Like every setter here, it assigns without validation and returns this, so calls such as
     * setId(1).setSex(2) can be chained.
     */
    public GuardUserModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GuardUserModel setContribute(String contribute) {
        this.contribute = contribute;
        return this;
    }

    public GuardUserModel setDressImg(String dressImg) {
        this.dressImg = dressImg;
        return this;
    }

    public GuardUserModel setGuardExp(String guardExp) {
        this.guardExp = guardExp;
        return this;
    }

    public GuardUserModel setGuardImg(String guardImg) {
        this.guardImg = guardImg;
        return this;
    }

    public GuardUserModel setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
        return this;
    }

    public GuardUserModel setGuardLevelCard(String guardLevelCard) {
        this.guardLevelCard = guardLevelCard;
        return this;
    }

    public GuardUserModel setGuardName(String guardName) {
        this.guardName = guardName;
        return this;
    }

    public GuardUserModel setGuardType(int guardType) {
        this.guardType = guardType;
        return this;
    }

    public GuardUserModel setId(int id) {
        this.id = id;
        return this;
    }

    public GuardUserModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public GuardUserModel setLevelThumb(String levelThumb) {
        this.levelThumb = levelThumb;
        return this;
    }

    public GuardUserModel setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public GuardUserModel setType(int type) {
        this.type = type;
        return this;
    }

    public GuardUserModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    /**
     * Uses string concatenation, so null fields print as the text "null" rather than failing.
     */
    @Override
    public String toString() {
        return "GuardUserModel{" +
                "id=" + id +
                ", userNicename='" + userNicename + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", type=" + type +
                ", level='" + level + '\'' +
                ", dressImg='" + dressImg + '\'' +
                ", contribute='" + contribute + '\'' +
                ", levelThumb='" + levelThumb + '\'' +
                ", guardType=" + guardType +
                ", guardExp=" + guardExp +
                ", guardLevel=" + guardLevel +
                ", guardName='" + guardName + '\'' +
                ", guardImg='" + guardImg + '\'' +
                '}';
    }
}
