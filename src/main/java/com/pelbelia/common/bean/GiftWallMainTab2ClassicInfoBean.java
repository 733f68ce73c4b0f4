/*
 * Holds one gift's record as a GiftInfo, a list of GiftData rows and an isMe value, each field
 * tagged through SerializedName with a snake_case string. Reading goes through getters, and only GiftData has
 * accessors with logic: one caps the displayed send count at "999999+" and one returns "0" in
 * place of an empty user id. The three outer fields are set independently, so nothing ties the
 * rows in data to the gift in giftInfo. Setters may be called in any order.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Until set, data and giftInfo are null and isMe is 0, so callers reading them must handle those
 * defaults.
 */
public class GiftWallMainTab2ClassicInfoBean extends BaseModel {
    @SerializedName("data")
    private List<GiftData> data;
    @SerializedName("gift_info")
    private GiftInfo giftInfo;
    @SerializedName("is_me")
    private int isMe;

    /**
     * Returns null when no list was set, not an empty list.
     */
    public List<GiftData> getData() {
        return data;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setData(List<GiftData> data) {
        this.data = data;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }


    /**
     * Static nested, so it can be built without an outer instance. It only stores values: start
     * and end fields stay as the strings given, with no parsing or order check between them.
     */
    public static class GiftInfo {

        @SerializedName("gift_hall_end")
        private String giftHallEnd;
        @SerializedName("gift_hall_end_date")
        private String giftHallEndDate;
        /**
         * Separate from userGiftHallSendNum and from GiftData.giftHallSendNum; none of the three
         * is computed from another here.
         */
        @SerializedName("gift_hall_send_num")
        private int giftHallSendNum;
        @SerializedName("gift_hall_start")
        private String giftHallStart;
        @SerializedName("gift_hall_start_date")
        private String giftHallStartDate;
        @SerializedName("gift_hall_type")
        private int giftHallType;
        @SerializedName("gift_icon")
        private String giftIcon;
        @SerializedName("gift_id")
        private int giftId;
        @SerializedName("gift_name")
        private String giftName;
        @SerializedName("gift_name_en")
        private String giftNameEn;
        /**
         * illuminateNum and illuminateStatus are set independently, and neither is derived from
         * the other in this class.
         */
        @SerializedName("illuminate_num")
        private int illuminateNum;
        @SerializedName("illuminate_status")
        private int illuminateStatus;
        /**
         * The Java name ends in ActiveRankHide while the SerializedName string says gift_hall_rank_hide. The
         * string is what is attached to the field, so renaming the field leaves the tag unchanged.
         */
        @SerializedName("naming_live_gift_hall_rank_hide")
        private int namingLiveActiveRankHide;
        @SerializedName("naming_live_avatar")
        private String namingLiveAvatar;
        @SerializedName("naming_live_id")
        private int namingLiveId;
        @SerializedName("naming_live_nicename")
        private String namingLiveNicename;
        /**
         * Same name mismatch as namingLiveActiveRankHide: the SerializedName string, not the field name,
         * carries gift_hall_rank_hide.
         */
        @SerializedName("naming_user_gift_hall_rank_hide")
        private int namingUserActiveRankHide;
        @SerializedName("naming_user_avatar")
        private String namingUserAvatar;
        @SerializedName("naming_user_id")
        private int namingUserId;
        @SerializedName("naming_user_nicename")
        private String namingUserNicename;
        /**
         * needCoin and needcoinTotal are stored separately; needcoinTotal is not computed from
         * needCoin or from any count here.
         */
        @SerializedName("need_coin")
        private int needCoin;
        @SerializedName("needcoin_total")
        private int needcoinTotal;
        /**
         * An int here, while GiftWallModel keeps sendtype as a String, so values passed between
         * the two need converting by the caller.
         */
        @SerializedName("sendtype")
        private int sendType;
        @SerializedName("user_gift_hall_send_num")
        private int userGiftHallSendNum;
        @SerializedName("week_star_level")
        private int weekStarLevel;

        public String getGiftHallEnd() {
            return giftHallEnd;
        }

        public String getGiftHallEndDate() {
            return giftHallEndDate;
        }

        public int getGiftHallSendNum() {
            return giftHallSendNum;
        }

        public String getGiftHallStart() {
            return giftHallStart;
        }

        public String getGiftHallStartDate() {
            return giftHallStartDate;
        }

        public int getGiftHallType() {
            return giftHallType;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNameEn() {
            return giftNameEn;
        }

        public int getIlluminateNum() {
            return illuminateNum;
        }

        public int getIlluminateStatus() {
            return illuminateStatus;
        }

        public int getNamingLiveActiveRankHide() {
            return namingLiveActiveRankHide;
        }

        public String getNamingLiveAvatar() {
            return namingLiveAvatar;
        }

        public int getNamingLiveId() {
            return namingLiveId;
        }

        public String getNamingLiveNicename() {
            return namingLiveNicename;
        }

        public int getNamingUserActiveRankHide() {
            return namingUserActiveRankHide;
        }

        public String getNamingUserAvatar() {
            return namingUserAvatar;
        }

        public int getNamingUserId() {
            return namingUserId;
        }

        public String getNamingUserNicename() {
            return namingUserNicename;
        }

        public int getNeedCoin() {
            return needCoin;
        }

        public int getNeedcoinTotal() {
            return needcoinTotal;
        }

        public int getSendType() {
            return sendType;
        }

        public int getUserGiftHallSendNum() {
            return userGiftHallSendNum;
        }

        public int getWeekStarLevel() {
            return weekStarLevel;
        }

        public void setGiftHallEnd(String giftHallEnd) {
            this.giftHallEnd = giftHallEnd;
        }

        public void setGiftHallEndDate(String giftHallEndDate) {
            this.giftHallEndDate = giftHallEndDate;
        }

        public void setGiftHallSendNum(int giftHallSendNum) {
            this.giftHallSendNum = giftHallSendNum;
        }

        public void setGiftHallStart(String giftHallStart) {
            this.giftHallStart = giftHallStart;
        }

        public void setGiftHallStartDate(String giftHallStartDate) {
            this.giftHallStartDate = giftHallStartDate;
        }

        public void setGiftHallType(int giftHallType) {
            this.giftHallType = giftHallType;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNameEn(String giftNameEn) {
            this.giftNameEn = giftNameEn;
        }

        public void setIlluminateNum(int illuminateNum) {
            this.illuminateNum = illuminateNum;
        }

        public void setIlluminateStatus(int illuminateStatus) {
            this.illuminateStatus = illuminateStatus;
        }

        public void setNamingLiveActiveRankHide(int namingLiveActiveRankHide) {
            this.namingLiveActiveRankHide = namingLiveActiveRankHide;
        }

        public void setNamingLiveAvatar(String namingLiveAvatar) {
            this.namingLiveAvatar = namingLiveAvatar;
        }

        public void setNamingLiveId(int namingLiveId) {
            this.namingLiveId = namingLiveId;
        }

        public void setNamingLiveNicename(String namingLiveNicename) {
            this.namingLiveNicename = namingLiveNicename;
        }

        public void setNamingUserActiveRankHide(int namingUserActiveRankHide) {
            this.namingUserActiveRankHide = namingUserActiveRankHide;
        }

        public void setNamingUserAvatar(String namingUserAvatar) {
            this.namingUserAvatar = namingUserAvatar;
        }

        public void setNamingUserId(int namingUserId) {
            this.namingUserId = namingUserId;
        }

        public void setNamingUserNicename(String namingUserNicename) {
            this.namingUserNicename = namingUserNicename;
        }

        public void setNeedCoin(int needCoin) {
            this.needCoin = needCoin;
        }

        public void setNeedcoinTotal(int needcoinTotal) {
            this.needcoinTotal = needcoinTotal;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public void setUserGiftHallSendNum(int userGiftHallSendNum) {
            this.userGiftHallSendNum = userGiftHallSendNum;
        }

        public void setWeekStarLevel(int weekStarLevel) {
            this.weekStarLevel = weekStarLevel;
        }
    }

    /**
     * One row of the data list. Its display and id fallbacks below read only this row's own
     * fields.
     */
    public static class GiftData {

        @SerializedName("active_rank_hide")
        private int activeRankHide;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("gift_hall_send_num")
        private int giftHallSendNum;
        @SerializedName("live_avatar")
        private String liveAvatar;
        @SerializedName("live_id")
        private int liveId;
        @SerializedName("live_user_name")
        private String liveUserName;
        /**
         * Unlike the other fields, this one and its accessors keep the snake_case form of its SerializedName
         * string.
         */
        @SerializedName("naming_user_gift_hall_rank_hide")
        private int naming_user_gift_hall_rank_hide;
        /**
         * Held as a String so getUserId can test it for emptiness. The raw value, empty or not,
         * stays as set.
         */
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;

        public int getActiveRankHide() {
            return activeRankHide;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGiftHallSendNum() {
            return giftHallSendNum;
        }

        /**
         * Caps the text at six digits: 999999 gives "999999" and 1000000 gives "999999+". Values
         * at or below the cap, including zero and negatives, print as plain decimal, so -3 gives
         * "-3".
         */
        public String getGiftHallSendNumForString() {
            if (giftHallSendNum > 999999) {
                return "999999+";
            }
            // Concatenating with an empty string turns the int into its decimal text.
            return giftHallSendNum + "";
        }

        public String getLiveAvatar() {
            return liveAvatar;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getLiveUserName() {
            return liveUserName;
        }

        public int getNaming_user_gift_hall_rank_hide() {
            return naming_user_gift_hall_rank_hide;
        }

        /**
         * The substitution happens only on read, so the stored field and the returned value can
         * differ.
         */
        public String getUserId() {
            // When StringUtil.isEmpty reports the stored id as empty, the literal "0" is returned
            // in its place, giving callers a fixed id string instead of the empty value.
            if (StringUtil.isEmpty(userId)) return "0";
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setActiveRankHide(int activeRankHide) {
            this.activeRankHide = activeRankHide;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * A value above 999999 is kept in full; only getGiftHallSendNumForString caps the text it
         * returns.
         */
        public void setGiftHallSendNum(int giftHallSendNum) {
            this.giftHallSendNum = giftHallSendNum;
        }

        public void setLiveAvatar(String liveAvatar) {
            this.liveAvatar = liveAvatar;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setLiveUserName(String liveUserName) {
            this.liveUserName = liveUserName;
        }

        public void setNaming_user_gift_hall_rank_hide(int naming_user_gift_hall_rank_hide) {
            this.naming_user_gift_hall_rank_hide = naming_user_gift_hall_rank_hide;
        }

        /**
         * No check here: an empty id is stored as given and only mapped to "0" when read through
         * getUserId.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
