/*
 * Holds the detail view of one gift on the wall. It has a GiftInfo with the gift's own fields, a
 * list of Data rows, and the is_me int. Each Data row carries user and live-room names, avatars,
 * an id, a creation time and a send count. Several getters normalise values on read: dates get '/'
 * in place of '-', an empty count or user id falls back to "0", and large send counts are capped
 * for display. The GiftInfo getters write their result back into the field, so the first read
 * changes the stored value.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import com.alibaba.fastjson.annotation.JSONField;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftWallInfoBean extends BaseModel {

    @SerializedName(value = "data")
    private List<Data> data;
    @SerializedName(value = "gift_info")
    private GiftInfo gift_info;
    @SerializedName(value = "is_me")
    private int is_me;

    @JSONField(name = "data")
    public List<Data> getData() {
        return data;
    }

    @JSONField(name = "gift_info")
    public GiftInfo getGift_info() {
        return gift_info;
    }

    public int getIs_me() {
        return is_me;
    }

    @JSONField(name = "data")
    public void setData(List<Data> data) {
        this.data = data;
    }

    @JSONField(name = "gift_info")
    public void setGift_info(GiftInfo gift_info) {
        this.gift_info = gift_info;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }

    /**
     * One row of the data list. user_id has no private modifier, so code in this package can read
     * it directly and get the raw value instead of getUser_id's "0" fallback.
     */
    public static class Data {

        String user_id;
        private String avatar, live_avatar, live_id, live_user_name, user_name, create_time;
        private int gift_hall_rank_hide, gift_hall_send_num, id;

        public String getAvatar() {
            return avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getGift_hall_rank_hide() {
            return gift_hall_rank_hide;
        }

        public int getGift_hall_send_num() {
            return gift_hall_send_num;
        }

        /**
         * Caps the display text at "999999+" for counts above 999999, so 1000000 gives "999999+"
         * while 999999 gives "999999". This limit is much higher than the 999 used by
         * GiftWallBean.Gift.
         */
        public String getGift_hall_send_numForString() {
            if(gift_hall_send_num > 999999)
                return "999999+";
            return String.valueOf(gift_hall_send_num);
        }

        public int getId() {
            return id;
        }

        public String getLive_avatar() {
            return live_avatar;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLive_user_name() {
            return live_user_name;
        }

        /**
         * Returns "0" when StringUtil.isEmpty reports the id empty, without changing the field.
         * setUser_id still stores whatever it is given, and only this getter applies the fallback.
         */
        public String getUser_id() {
            if(StringUtil.isEmpty(user_id)){
                return "0";
            }
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGift_hall_rank_hide(int gift_hall_rank_hide) {
            this.gift_hall_rank_hide = gift_hall_rank_hide;
        }

        public void setGift_hall_send_num(int gift_hall_send_num) {
            this.gift_hall_send_num = gift_hall_send_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLive_avatar(String live_avatar) {
            this.live_avatar = live_avatar;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setLive_user_name(String live_user_name) {
            this.live_user_name = live_user_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * The gift's own record. gift_hall_send_num and needcoin_total are kept as strings here, while
     * needcoin and the other counters are int.
     */
    public static class GiftInfo {
        @SerializedName(value = "gift_hall_end_date")
        private String gift_hall_end;
        @SerializedName(value = "gift_hall_send_num")
        private String gift_hall_send_num;
        @SerializedName(value = "gift_hall_start_date")
        private String gift_hall_start;
        @SerializedName(value = "gift_id")
        private int gift_id;
        @SerializedName(value = "gift_status")
        private int gift_status;
        @SerializedName(value = "gift_icon")
        private String gifticon;
        @SerializedName(value = "gift_name")
        private String giftname;
        @SerializedName(value = "gift_name_en")
        private String giftname_en;
        @SerializedName(value = "id")
        private int id;
        @SerializedName(value = "illuminate_num")
        private int illuminate_num;
        @SerializedName(value = "illuminate_status")
        private int illuminate_status;
        @SerializedName(value = "need_coin")
        private int needcoin;
        @SerializedName(value = "needcoin_total")
        private String needcoin_total;
        @SerializedName(value = "sendtype")
        private int sendtype;

        @SerializedName(value = "user_gift_hall_send_num")
        private int user_gift_hall_send_num;

        /**
         * Converts the end date to slash form and stores it, the same in-place rewrite as in
         * GiftWallBean. The setter stores raw text, so a value set later is converted on its next
         * read.
         */
        @JSONField(name = "gift_hall_end_date")
        public String getGift_hall_end() {
            if (!StringUtil.isEmpty(gift_hall_end)) {
                gift_hall_end = gift_hall_end.replace("-", "/");
            }
            return gift_hall_end;
        }

        /**
         * Substitutes "0" for an empty count and keeps it in the field, so after the first read
         * the field is no longer empty. The value stays text, so a caller that needs a number must
         * parse it.
         */
        public String getGift_hall_send_num() {
            if (StringUtil.isEmpty(gift_hall_send_num)) {
                gift_hall_send_num = "0";
            }
            return gift_hall_send_num;
        }


        /**
         * Converts the start date the same way as getGift_hall_end and stores the result.
         */
        @JSONField(name = "gift_hall_start_date")
        public String getGift_hall_start() {
            if (!StringUtil.isEmpty(gift_hall_start)) {
                gift_hall_start = gift_hall_start.replace("-", "/");
            }
            return gift_hall_start;
        }

        public int getGift_id() {
            return gift_id;
        }

        public int getGift_status() {
            return gift_status;
        }

        public String getGifticon() {
            return gifticon;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getGiftname_en() {
            return giftname_en;
        }

        public int getId() {
            return id;
        }

        public int getIlluminate_num() {
            return illuminate_num;
        }

        public int getIlluminate_status() {
            return illuminate_status;
        }

        public int getNeedcoin() {
            return needcoin;
        }

        /**
         * No "0" fallback is applied here, unlike getGift_hall_send_num, so an unset total comes
         * back null.
         */
        public String getNeedcoin_total() {
            return needcoin_total;
        }

        public int getSendtype() {
            return sendtype;
        }

        public int getUser_gift_hall_send_num() {
            return user_gift_hall_send_num;
        }

        @JSONField(name = "gift_hall_end_date")
        public void setGift_hall_end(String gift_hall_end) {
            this.gift_hall_end = gift_hall_end;
        }

        public void setGift_hall_send_num(String gift_hall_send_num) {
            this.gift_hall_send_num = gift_hall_send_num;
        }

        @JSONField(name = "gift_hall_start_date")
        public void setGift_hall_start(String gift_hall_start) {
            this.gift_hall_start = gift_hall_start;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_status(int gift_status) {
            this.gift_status = gift_status;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public void setGiftname_en(String giftname_en) {
            this.giftname_en = giftname_en;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIlluminate_num(int illuminate_num) {
            this.illuminate_num = illuminate_num;
        }

        public void setIlluminate_status(int illuminate_status) {
            this.illuminate_status = illuminate_status;
        }

        public void setNeedcoin(int needcoin) {
            this.needcoin = needcoin;
        }

        public void setNeedcoin_total(String needcoin_total) {
            this.needcoin_total = needcoin_total;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public void setUser_gift_hall_send_num(int user_gift_hall_send_num) {
            this.user_gift_hall_send_num = user_gift_hall_send_num;
        }
    }
}
