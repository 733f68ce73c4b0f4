/*
 * Describes one live room and its host, as read by Gson; every field is bound to a JSON key
 * through @SerializedName, and most start at "" or 0. Gson builds the object through its
 * no-argument constructor, so these starting values stay when a key is missing, and callers get
 * empty strings rather than null for absent text. A key sent as JSON null still sets a String
 * field to null, while the primitive fields keep their value. Every setter returns this, so values
 * can be set in a chain.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class LiveInfoModel extends BaseModel {
    /**
     * A long, so ids beyond the int range fit without overflow.
     */
    @SerializedName(value = "uid")
    private long uid = 0;
    @SerializedName(value = "title")
    private String title = "";
    @SerializedName(value = "city")
    private String city = "";
    @SerializedName(value = "stream")
    private String stream = "";
    @SerializedName(value = "pull")
    private String pull = "";
    @SerializedName(value = "thumb")
    private String thumb = "";
    /**
     * The numeric codes from here on are longs, except landscape; Gson never assigns a JSON null
     * to a primitive, so those fields stay at 0.
     */
    @SerializedName(value = "isvideo")
    private long isvideo = 0;
    @SerializedName(value = "type")
    private long type = 0;
    @SerializedName(value = "type_val")
    private String typeVal = "";
    @SerializedName(value = "game_action")
    private long gameAction = 0;
    /**
     * Count-like and level values such as goodnum, nums, level and levelAnchor are held as
     * strings, so they must be parsed before numeric use, and the default "" does not parse as a
     * number.
     */
    @SerializedName(value = "goodnum")
    private String goodnum = "";
    @SerializedName(value = "anyway")
    private long anyway = 0;
    @SerializedName(value = "push")
    private String push = "";
    /**
     * An int, unlike the other numeric fields here, so its getter and setter take and return int.
     */
    @SerializedName(value = "landscape")
    private int landscape = 0;
    @SerializedName(value = "is_rong")
    private long isRong = 0;
    @SerializedName(value = "nums")
    private String nums = "";

    /**
     * Has no initializer and starts at Java's default 0, the same value the other numeric fields
     * are given explicitly.
     */
    @SerializedName(value = "islive")
    private long islive;

    /**
     * The avatar, avatarThumb and userNicename fields start as "", so they display as empty text
     * rather than null when the key is absent.
     */
    @SerializedName(value = "avatar")
    private String avatar = "";

    @SerializedName(value = "avatar_thumb")
    private String avatarThumb = "";
    @SerializedName(value = "user_nicename")
    private String userNicename = "";

    @SerializedName(value = "sex")
    private long sex = 0;
    @SerializedName(value = "level")
    private String level = "";

    @SerializedName(value = "level_anchor")
    private String levelAnchor = "";

    @SerializedName(value = "game")
    private String game = "";

    public String getAvatar() {
        return avatar;
    }

    public LiveInfoModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public LiveInfoModel setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        return this;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public LiveInfoModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    public long getSex() {
        return sex;
    }

    public LiveInfoModel setSex(long sex) {
        this.sex = sex;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public LiveInfoModel setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getLevelAnchor() {
        return levelAnchor;
    }

    public LiveInfoModel setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
        return this;
    }

    public String getGame() {
        return game;
    }

    public LiveInfoModel setGame(String game) {
        this.game = game;
        return this;
    }

    /**
     * Returns 0 both when the payload omits "islive" and when it sends that key as JSON null.
     */
    public long getIslive() {
        return islive;
    }

    public LiveInfoModel setIslive(long islive) {
        this.islive = islive;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public LiveInfoModel setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LiveInfoModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCity() {
        return city;
    }

    public LiveInfoModel setCity(String city) {
        this.city = city;
        return this;
    }

    public String getStream() {
        return stream;
    }

    public LiveInfoModel setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public String getPull() {
        return pull;
    }

    public LiveInfoModel setPull(String pull) {
        this.pull = pull;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public LiveInfoModel setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public long getIsvideo() {
        return isvideo;
    }

    public LiveInfoModel setIsvideo(long isvideo) {
        this.isvideo = isvideo;
        return this;
    }

    public long getType() {
        return type;
    }

    public LiveInfoModel setType(long type) {
        this.type = type;
        return this;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public LiveInfoModel setTypeVal(String typeVal) {
        this.typeVal = typeVal;
        return this;
    }

    public long getGameAction() {
        return gameAction;
    }

    public LiveInfoModel setGameAction(long gameAction) {
        this.gameAction = gameAction;
        return this;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public LiveInfoModel setGoodnum(String goodnum) {
        this.goodnum = goodnum;
        return this;
    }

    public long getAnyway() {
        return anyway;
    }

    public LiveInfoModel setAnyway(long anyway) {
        this.anyway = anyway;
        return this;
    }

    public String getPush() {
        return push;
    }

    public LiveInfoModel setPush(String push) {
        this.push = push;
        return this;
    }

    public int getLandscape() {
        return landscape;
    }

    public LiveInfoModel setLandscape(int landscape) {
        this.landscape = landscape;
        return this;
    }

    public long getIsRong() {
        return isRong;
    }

    public LiveInfoModel setIsRong(long isRong) {
        this.isRong = isRong;
        return this;
    }

    public String getNums() {
        return nums;
    }

    /**
     * Stores whatever it is given, so passing null replaces the "" default.
     */
    public LiveInfoModel setNums(String nums) {
        this.nums = nums;
        return this;
    }
}
