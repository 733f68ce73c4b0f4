/*
 * Holds a gift wall tab payload: one IlluminateData block plus a start and an end date. Each field
 * carries a SerializedName annotation whose snake_case key differs from the Java name. IlluminateData groups
 * two lists of the nested Gift type, and Gift carries per-gift display, naming and coin values.
 * The outer class and IlluminateData keep their fields private behind plain accessors, while Gift
 * also exposes public fields, so callers may read or write a Gift either way. Nothing here
 * validates, parses or derives a value.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftWallTab2Bean extends BaseModel {

    /**
     * Null until set. When it is null there are no gift lists to reach, so callers must check it
     * before calling getGiftData or getWeekStartData.
     */
    @SerializedName("illuminate_data")
    private IlluminateData illuminateData;
    /**
     * Both dates are kept as raw strings with no parsing or range check, so a start after the end,
     * or any text at all, is stored as given.
     */
    @SerializedName("gift_hall_start_date")
    private String gift_hall_start_date;
    @SerializedName("gift_hall_end_date")
    private String gift_hall_end_date;



    public IlluminateData getIlluminateData() {
        return illuminateData;
    }

    public void setIlluminateData(IlluminateData illuminateData) {
        this.illuminateData = illuminateData;
    }

    public String getGift_hall_end_date() {
        return gift_hall_end_date;
    }

    public void setGift_hall_end_date(String gift_hall_end_date) {
        this.gift_hall_end_date = gift_hall_end_date;
    }

    public String getGift_hall_start_date() {
        return gift_hall_start_date;
    }

    public void setGift_hall_start_date(String gift_hall_start_date) {
        this.gift_hall_start_date = gift_hall_start_date;
    }

    /**
     * Static nested, so it can be created without a GiftWallTab2Bean instance. Both lists hold the
     * same Gift type, so an entry does not record which list it came from, and the caller must
     * keep that context.
     */
    public static class IlluminateData{
        @SerializedName("gift_data")
        private List<Gift> giftData;
        /**
         * The annotation key is week_start_data, while the field and accessors are named
         * WeekStartData. Neither name is derived from the other, so renaming one does not carry
         * over to the other.
         */
        @SerializedName("week_start_data")
        private List<Gift> weekStartData;

        public List<Gift> getGiftData() {
            return giftData;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * through getGiftData.
         */
        public void setGiftData(List<Gift> giftData) {
            this.giftData = giftData;
        }

        public List<Gift> getWeekStartData() {
            return weekStartData;
        }

        public void setWeekStartData(List<Gift> weekStartData) {
            this.weekStartData = weekStartData;
        }
    }

    /**
     * Static nested. Every field is public and each accessor pair only reads or writes that same
     * field, so direct access and accessors are interchangeable. Until assigned, int and long
     * fields are 0 and Strings are null, so a stored 0 cannot be told apart from an unset value.
     */
    public static class Gift{
        /**
         * Ids are int, while needCoinTotal below is long, so only the total has room past
         * Integer.MAX_VALUE (2147483647).
         */
        @SerializedName("gift_id")
        public int giftId;
        @SerializedName("gift_name")
        public String giftName;
        @SerializedName("gift_name_en")
        public String giftNameEn;
        /**
         * illuminateStatus and illuminateNum are independent ints, and nothing here keeps them
         * consistent with each other.
         */
        @SerializedName("illuminate_status")
        public int illuminateStatus;
        @SerializedName("illuminate_num")
        public int illuminateNum;
        @SerializedName("gift_icon")
        public String giftIcon;
        /**
         * Two parallel naming groups follow: user fields (avatar, nicename, id, rank-hide) and
         * live fields of the same shape. Each group is set on its own, so one may be filled while
         * the other stays null or 0.
         */
        @SerializedName("naming_user_avatar")
        public String namingUserAvatar;
        @SerializedName("naming_user_nicename")
        public String namingUserNicename;
        @SerializedName("naming_user_id")
        public int namingUserId;
        /**
         * The key here is naming_user_gift_hall_rank_hide rather than an active_rank key like the
         * live counterpart below, even though the field name says ActiveRank.
         */
        @SerializedName("naming_user_gift_hall_rank_hide")
        public int namingUserActiveRankHide;//命名礼物用户榜单活跃排名隐藏
        @SerializedName("naming_live_avatar")
        public String namingLiveAvatar;
        @SerializedName("naming_live_nicename")
        public String namingLiveNicename;
        @SerializedName("naming_live_id")
        public int namingLiveId;
        @SerializedName("naming_live_active_rank_hide")
        public int namingLiveActiveRankHide;//命名礼物直播间榜单活跃排名隐藏
        @SerializedName("gift_hall_send_num")
        public int giftHallSendNum;
        /**
         * giftHallStart and giftHallEnd are per-gift strings, separate from the outer
         * gift_hall_start_date and gift_hall_end_date, and nothing ties the two pairs together.
         */
        @SerializedName("gift_hall_start")
        public String giftHallStart;
        @SerializedName("gift_hall_end")
        public String giftHallEnd;
        /**
         * needCoin is an int and needCoinTotal a long. No code here computes one from the other,
         * so the total is whatever was stored.
         */
        @SerializedName("need_coin")
        public int needCoin;
        @SerializedName("gift_hall_type")
        public int giftHallType;
        @SerializedName("needcoin_total")
        public long needCoinTotal;
        @SerializedName("week_star_level")
        public int weekStarLevel;
        /**
         * The key is sendtype in lower case, while the field uses sendType.
         */
        @SerializedName("sendtype")
        public int sendType;


        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftNameEn() {
            return giftNameEn;
        }

        public void setGiftNameEn(String giftNameEn) {
            this.giftNameEn = giftNameEn;
        }

        public int getIlluminateStatus() {
            return illuminateStatus;
        }

        public void setIlluminateStatus(int illuminateStatus) {
            this.illuminateStatus = illuminateStatus;
        }

        public int getIlluminateNum() {
            return illuminateNum;
        }

        public void setIlluminateNum(int illuminateNum) {
            this.illuminateNum = illuminateNum;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public String getNamingUserAvatar() {
            return namingUserAvatar;
        }

        public void setNamingUserAvatar(String namingUserAvatar) {
            this.namingUserAvatar = namingUserAvatar;
        }

        public String getNamingUserNicename() {
            return namingUserNicename;
        }

        public void setNamingUserNicename(String namingUserNicename) {
            this.namingUserNicename = namingUserNicename;
        }

        public int getNamingUserId() {
            return namingUserId;
        }

        public void setNamingUserId(int namingUserId) {
            this.namingUserId = namingUserId;
        }

        public int getNamingUserActiveRankHide() {
            return namingUserActiveRankHide;
        }

        public void setNamingUserActiveRankHide(int namingUserActiveRankHide) {
            this.namingUserActiveRankHide = namingUserActiveRankHide;
        }

        public String getNamingLiveAvatar() {
            return namingLiveAvatar;
        }

        public void setNamingLiveAvatar(String namingLiveAvatar) {
            this.namingLiveAvatar = namingLiveAvatar;
        }

        public String getNamingLiveNicename() {
            return namingLiveNicename;
        }

        public void setNamingLiveNicename(String namingLiveNicename) {
            this.namingLiveNicename = namingLiveNicename;
        }

        public int getNamingLiveId() {
            return namingLiveId;
        }

        public void setNamingLiveId(int namingLiveId) {
            this.namingLiveId = namingLiveId;
        }

        public int getNamingLiveActiveRankHide() {
            return namingLiveActiveRankHide;
        }

        public void setNamingLiveActiveRankHide(int namingLiveActiveRankHide) {
            this.namingLiveActiveRankHide = namingLiveActiveRankHide;
        }

        public int getGiftHallSendNum() {
            return giftHallSendNum;
        }

        public void setGiftHallSendNum(int giftHallSendNum) {
            this.giftHallSendNum = giftHallSendNum;
        }

        public String getGiftHallStart() {
            return giftHallStart;
        }

        public void setGiftHallStart(String giftHallStart) {
            this.giftHallStart = giftHallStart;
        }

        public String getGiftHallEnd() {
            return giftHallEnd;
        }

        public void setGiftHallEnd(String giftHallEnd) {
            this.giftHallEnd = giftHallEnd;
        }

        public int getNeedCoin() {
            return needCoin;
        }

        public void setNeedCoin(int needCoin) {
            this.needCoin = needCoin;
        }

        public int getGiftHallType() {
            return giftHallType;
        }

        public void setGiftHallType(int giftHallType) {
            this.giftHallType = giftHallType;
        }

        public long getNeedCoinTotal() {
            return needCoinTotal;
        }

        public void setNeedCoinTotal(long needCoinTotal) {
            this.needCoinTotal = needCoinTotal;
        }

        public int getWeekStarLevel() {
            return weekStarLevel;
        }

        public void setWeekStarLevel(int weekStarLevel) {
            this.weekStarLevel = weekStarLevel;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }
    }

}
