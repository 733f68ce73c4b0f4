/*
 * Carries one live room's data as a plain getter and setter bean: the host's uid, avatars and
 * name, the room's title, cover, stream and playback addresses, status flags, counts, and a map
 * and a list of extra data. Many flags and counts are strings while others are ints, so check each
 * field's type before comparing. Every field starts as null or 0 except recommendcardtype, which
 * starts as an empty string so it can be compared without a null check.
 */
package com.pelbelia.common.bean;

/**
 * A live room as the lists and room services describe it.
 */
public class LiveBean {
    private String uid;
    private String avatar;
    private String avatarThumb;
    private String thumb;
    private String userNiceName;
    private String title;
    private String city;
    private String stream;
    private String pull;
    private String url;
    private String img;
    /**
     * A string flag; compare it as text, not as an int.
     */
    private String islive;
    /**
     * An int, unlike the string status fields around it; 0 when unset.
     */
    private int type;
    /**
     * Kept as a string, so compare it as text.
     */
    private String is_week;
    /**
     * An int, 0 when the value is never set.
     */
    private int landscape;
    /**
     * hot_num and goodNum are strings, so parse them before sorting or summing.
     */
    private String hot_num;
    private String goodNum;
    /**
     * An int, 0 when unset.
     */
    private int levelAnchor;
    private String liangNameTip;
    private String isattention;
    private String giftId;
    private String content_pic_size_two;
    private String content_pic_size_three;
    private String drpk_status;
    private String pk_avatar_thumb;
    /**
     * Starts as "" rather than null, so a fresh bean returns "" from the getter;
     * setRecommendcardtype(null) can still make it null.
     */
    private String recommendcardtype = "";
    private String recommendCardIcon;
    /**
     * Both int statuses are 0 when unset.
     */
    private int redPacketStatus;
    private int sendMoneyLongStatus;
    /**
     * Null until set; kept by reference.
     */
    private java.util.Map<String,String> params;
    /**
     * The accessors keep the m prefix: getmWeekList and setmWeekList.
     */
    private java.util.List<WeekListBean> mWeekList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_week() {
        return is_week;
    }

    public void setIs_week(String is_week) {
        this.is_week = is_week;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public int getLevelAnchor() {
        return levelAnchor;
    }

    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getLiangNameTip() {
        return liangNameTip;
    }

    public void setLiangNameTip(String liangNameTip) {
        this.liangNameTip = liangNameTip;
    }

    public String getIsattention() {
        return isattention;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getContent_pic_size_two() {
        return content_pic_size_two;
    }

    public void setContent_pic_size_two(String content_pic_size_two) {
        this.content_pic_size_two = content_pic_size_two;
    }

    public String getContent_pic_size_three() {
        return content_pic_size_three;
    }

    public void setContent_pic_size_three(String content_pic_size_three) {
        this.content_pic_size_three = content_pic_size_three;
    }

    public String getDrpk_status() {
        return drpk_status;
    }

    public void setDrpk_status(String drpk_status) {
        this.drpk_status = drpk_status;
    }

    public String getPk_avatar_thumb() {
        return pk_avatar_thumb;
    }

    public void setPk_avatar_thumb(String pk_avatar_thumb) {
        this.pk_avatar_thumb = pk_avatar_thumb;
    }

    public String getRecommendcardtype() {
        return recommendcardtype;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setRecommendcardtype(String recommendcardtype) {
        this.recommendcardtype = recommendcardtype;
    }

    public String getRecommendCardIcon() {
        return recommendCardIcon;
    }

    public void setRecommendCardIcon(String recommendCardIcon) {
        this.recommendCardIcon = recommendCardIcon;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public int getSendMoneyLongStatus() {
        return sendMoneyLongStatus;
    }

    public void setSendMoneyLongStatus(int sendMoneyLongStatus) {
        this.sendMoneyLongStatus = sendMoneyLongStatus;
    }

    /**
     * Returns the stored map itself, so a caller's edits change this bean.
     */
    public java.util.Map<String,String> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String,String> params) {
        this.params = params;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this bean.
     */
    public java.util.List<WeekListBean> getmWeekList() {
        return mWeekList;
    }

    public void setmWeekList(java.util.List<WeekListBean> mWeekList) {
        this.mWeekList = mWeekList;
    }
}
