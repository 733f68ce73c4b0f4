/*
 * Holds one recommended anchor entry: live and video flags, stream and pull values, thumbnails and
 * avatars, counts, levels, a type and its value, three picture-size strings, and a PK status with
 * its avatar. Every value is kept as a String, including flags and counts, so callers compare and
 * parse text. Most fields start as empty strings. contentPicSizeThree, drpkStatus and
 * pkAvatarThumb start null, so code reading them must handle null. Each setter stores the value as
 * given and returns this so calls chain.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class AnchorRecommendItemModel extends BaseModel {
    /**
     * This flag is a String, not a boolean, so any check must compare text. An unset instance
     * returns an empty string.
     */
    @SerializedName("islive")
    private String islive = "";
    @SerializedName("uid")
    private String uid = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("stream")
    private String stream = "";
    @SerializedName("pull")
    private String pull = "";
    @SerializedName("thumb")
    private String thumb = "";
    /**
     * Like islive, this flag and landscape below are text and default to empty.
     */
    @SerializedName("isvideo")
    private String isvideo = "";
    @SerializedName("landscape")
    private String landscape = "";
    @SerializedName("liveclassid")
    private String liveclassid = "";
    @SerializedName("is_rong")
    private String isRong = "";
    /**
     * hot_num and nums are kept as separate strings; neither is parsed or summed here.
     */
    @SerializedName("hot_num")
    private String hotNum = "";
    @SerializedName("nums")
    private String nums = "";
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("avatar_thumb")
    private String avatarThumb = "";
    @SerializedName("avatar2")
    private String avatar2 = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("type_val")
    private String typeVal = "";
    @SerializedName("content_pic_size_one")
    private String contentPicSizeOne = "";
    @SerializedName("content_pic_size_two")
    private String contentPicSizeTwo = "";
    /**
     * Unlike the two size fields above, this one has no initializer and is null until set.
     */
    @SerializedName("content_pic_size_three")
    private String contentPicSizeThree;
    @SerializedName("anyway")
    private String anyway = "";
    /**
     * The annotation lists two key strings, user_nicename and userNiceName, but both lead to this
     * single field.
     */
    @SerializedName(value = "user_nicename", alternate = "userNiceName")
    private String userNicename = "";
    @SerializedName("level")
    private String level = "";
    @SerializedName("level_anchor")
    private String levelAnchor = "";
    /**
     * This field has no default, so it is null until set.
     */
    @SerializedName("drpk_status")
    private String drpkStatus;                      //顶级pk是否开启（ 1是 0否）
    /**
     * Null until set, like drpkStatus.
     */
    @SerializedName("pk_avatar_thumb")
    private String pkAvatarThumb;

    public String getIslive() {
        return islive;
    }

    /**
     * Returns this, so new AnchorRecommendItemModel().setIslive("1").setUid("5") gives one
     * instance with both values set.
     */
    public AnchorRecommendItemModel setIslive(String islive) {
        this.islive = islive;
        return this;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Passing null replaces the empty default with null, after which getUid returns null.
     */
    public AnchorRecommendItemModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public AnchorRecommendItemModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getStream() {
        return stream;
    }

    public AnchorRecommendItemModel setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public String getPull() {
        return pull;
    }

    public AnchorRecommendItemModel setPull(String pull) {
        this.pull = pull;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public AnchorRecommendItemModel setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public AnchorRecommendItemModel setIsvideo(String isvideo) {
        this.isvideo = isvideo;
        return this;
    }

    public String getLandscape() {
        return landscape;
    }

    public AnchorRecommendItemModel setLandscape(String landscape) {
        this.landscape = landscape;
        return this;
    }

    public String getLiveclassid() {
        return liveclassid;
    }

    public AnchorRecommendItemModel setLiveclassid(String liveclassid) {
        this.liveclassid = liveclassid;
        return this;
    }

    public String getIsRong() {
        return isRong;
    }

    public AnchorRecommendItemModel setIsRong(String isRong) {
        this.isRong = isRong;
        return this;
    }

    public String getHotNum() {
        return hotNum;
    }

    public AnchorRecommendItemModel setHotNum(String hotNum) {
        this.hotNum = hotNum;
        return this;
    }

    public String getNums() {
        return nums;
    }

    public AnchorRecommendItemModel setNums(String nums) {
        this.nums = nums;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public AnchorRecommendItemModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public AnchorRecommendItemModel setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
        return this;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public AnchorRecommendItemModel setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
        return this;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public AnchorRecommendItemModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public AnchorRecommendItemModel setLevel(String level) {
        this.level = level;
        return this;
    }

    /**
     * type and typeVal are stored separately, and nothing here checks that they agree.
     */
    public String getType() {
        return type;
    }

    public AnchorRecommendItemModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public AnchorRecommendItemModel setTypeVal(String typeVal) {
        this.typeVal = typeVal;
        return this;
    }

    /**
     * The three size getters return raw strings; no size is parsed or checked here.
     */
    public String getContentPicSizeOne() {
        return contentPicSizeOne;
    }

    public AnchorRecommendItemModel setContentPicSizeOne(String contentPicSizeOne) {
        this.contentPicSizeOne = contentPicSizeOne;
        return this;
    }

    public String getContentPicSizeTwo() {
        return contentPicSizeTwo;
    }

    public AnchorRecommendItemModel setContentPicSizeTwo(String contentPicSizeTwo) {
        this.contentPicSizeTwo = contentPicSizeTwo;
        return this;
    }

    public String getAnyway() {
        return anyway;
    }

    public AnchorRecommendItemModel setAnyway(String anyway) {
        this.anyway = anyway;
        return this;
    }

    /**
     * level and levelAnchor are separate strings; this getter returns only levelAnchor.
     */
    public String getLevelAnchor() {
        return levelAnchor;
    }

    public AnchorRecommendItemModel setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
        return this;
    }

    /**
     * Returns null for an instance that was never given a value.
     */
    public String getDrpkStatus() {
        return drpkStatus;
    }

    public AnchorRecommendItemModel setDrpkStatus(String drpkStatus) {
        this.drpkStatus = drpkStatus;
        return this;
    }

    public String getPkAvatarThumb() {
        return pkAvatarThumb;
    }

    public AnchorRecommendItemModel setPkAvatarThumb(String pkAvatarThumb) {
        this.pkAvatarThumb = pkAvatarThumb;
        return this;
    }

    /**
     * Unlike getContentPicSizeOne and getContentPicSizeTwo, this can return null when no value was
     * set.
     */
    public String getContentPicSizeThree() {
        return contentPicSizeThree;
    }

    public AnchorRecommendItemModel setContentPicSizeThree(String contentPicSizeThree) {
        this.contentPicSizeThree = contentPicSizeThree;
        return this;
    }
}
