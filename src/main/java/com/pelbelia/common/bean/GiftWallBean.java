/*
 * Holds a gift wall response: the gift_hall_rank_hide int and an IlluminateData block. That block
 * holds wall counters, a date range and two Gift lists, gift_data and week_star_data. All three
 * types are plain holders filled through setters and read through getters, with nothing computed
 * in advance. The only getters that do work are the date getters and the send-count text getter.
 * The date getters write their converted result back into the field, so the stored text changes
 * after the first read.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;

import java.util.List;

public class GiftWallBean extends BaseModel{
   private int gift_hall_rank_hide;
   private IlluminateData illuminate_data;

    public int getGift_hall_rank_hide() {
        return gift_hall_rank_hide;
    }

    /**
     * Returns the stored reference, which is null when nothing was set, so check it before reading
     * its lists or counters.
     */
    public IlluminateData getIlluminate_data() {
        return illuminate_data;
    }

    public void setGift_hall_rank_hide(int gift_hall_rank_hide) {
        this.gift_hall_rank_hide = gift_hall_rank_hide;
    }

    public void setIlluminate_data(IlluminateData illuminate_data) {
        this.illuminate_data = illuminate_data;
    }

    /**
     * Groups the wall totals with the per-gift lists. The list getters return the same list
     * objects the setters received, so a caller's edits to a list show up here too.
     */
    public static class  IlluminateData{
       private List<Gift> gift_data;
       private String gift_hall_end_date,gift_hall_start_date;
       /**
        * These counters read as 0 until a setter runs, as Java int fields do.
        */
       private int gift_illuminate_num,gift_num,week_gift_illuminate_num,week_star_gift_num;
       private List<Gift> week_star_data;

        public List<Gift> getGift_data() {
            return gift_data;
        }

        /**
         * Replaces every '-' in the stored end date with '/' and keeps the result in the field. A
         * second call finds no '-' and returns the same text. A value that StringUtil.isEmpty
         * reports as empty is returned as is.
         */
        public String getGift_hall_end_date() {
            if(!StringUtil.isEmpty(gift_hall_end_date)){
                gift_hall_end_date = gift_hall_end_date.replace("-","/");
            }
            return gift_hall_end_date;
        }

        /**
         * Applies the same in-place '-' to '/' rewrite to the start date. The setters store text
         * untouched, so only reads through these getters give the slash form.
         */
        public String getGift_hall_start_date() {
            if(!StringUtil.isEmpty(gift_hall_start_date)){
                gift_hall_start_date = gift_hall_start_date.replace("-","/");
            }
            return gift_hall_start_date;
        }

        public int getGift_illuminate_num() {
            return gift_illuminate_num;
        }

        public int getGift_num() {
            return gift_num;
        }

        public int getWeek_gift_illuminate_num() {
            return week_gift_illuminate_num;
        }

        public List<Gift> getWeek_star_data() {
            return week_star_data;
        }

        public int getWeek_star_gift_num() {
            return week_star_gift_num;
        }

        public void setGift_data(List<Gift> gift_data) {
            this.gift_data = gift_data;
        }

        public void setGift_hall_end_date(String gift_hall_end_date) {
            this.gift_hall_end_date = gift_hall_end_date;
        }

        public void setGift_hall_start_date(String gift_hall_start_date) {
            this.gift_hall_start_date = gift_hall_start_date;
        }

        public void setGift_illuminate_num(int gift_illuminate_num) {
            this.gift_illuminate_num = gift_illuminate_num;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setWeek_gift_illuminate_num(int week_gift_illuminate_num) {
            this.week_gift_illuminate_num = week_gift_illuminate_num;
        }

        public void setWeek_star_data(List<Gift> week_star_data) {
            this.week_star_data = week_star_data;
        }

        public void setWeek_star_gift_num(int week_star_gift_num) {
            this.week_star_gift_num = week_star_gift_num;
        }
    }

    /**
     * One gift on the wall. gift_hall_end and gift_hall_start get the same in-place slash rewrite
     * as the IlluminateData dates. need_coin and needcoin_total are long while the other counters
     * are int.
     */
    public static class Gift{
       private String gift_hall_end,gift_hall_start,gift_icon,gift_name,gift_name_en;
       private int gift_hall_send_num,gift_hall_type,gift_id,illuminate_num,illuminate_status,week_start_level,sendtype;
       private long need_coin,needcoin_total;

        /**
         * Converts the stored end text to '/' form on read and keeps it; an empty value is left
         * alone.
         */
        public String getGift_hall_end() {
            if(!StringUtil.isEmpty(gift_hall_end))
                gift_hall_end = gift_hall_end.replace("-","/");
            return gift_hall_end;
        }

        public int getGift_hall_send_num() {
            return gift_hall_send_num;
        }

        /**
         * Caps the display text: any count above 999 shows as "999+", so 1000 gives "999+" while
         * 999 gives "999". Counts of 999 or less, zero and negatives included, come out as plain
         * decimal text. getGift_hall_send_num still returns the uncapped number.
         */
        public String getGift_hall_send_numForString() {
            if (gift_hall_send_num > 999) {
                return "999+";
            }
            return "" + gift_hall_send_num;
        }

        /**
         * Rewrites the start text with '/' in place of '-' and stores it, the same way as
         * getGift_hall_end.
         */
        public String getGift_hall_start() {
            if(!StringUtil.isEmpty(gift_hall_start))
                gift_hall_start = gift_hall_start.replace("-","/");
            return gift_hall_start;
        }

        public int getGift_hall_type() {
            return gift_hall_type;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public int getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_name_en() {
            return gift_name_en;
        }

        public int getIlluminate_num() {
            return illuminate_num;
        }

        public int getIlluminate_status() {
            return illuminate_status;
        }

        public long getNeed_coin() {
            return need_coin;
        }

        public long getNeedcoin_total() {
            return needcoin_total;
        }

        public int getSendtype() {
            return sendtype;
        }

        public int getWeek_start_level() {
            return week_start_level;
        }

        /**
         * Stores the text as given. The slash conversion runs only in the getter, so a new value
         * set here with '-' is converted again on its next read.
         */
        public void setGift_hall_end(String gift_hall_end) {
            this.gift_hall_end = gift_hall_end;
        }

        public void setGift_hall_send_num(int gift_hall_send_num) {
            this.gift_hall_send_num = gift_hall_send_num;
        }

        /**
         * Stores raw text; getGift_hall_start converts it to slash form on the next read.
         */
        public void setGift_hall_start(String gift_hall_start) {
            this.gift_hall_start = gift_hall_start;
        }

        public void setGift_hall_type(int gift_hall_type) {
            this.gift_hall_type = gift_hall_type;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_name_en(String gift_name_en) {
            this.gift_name_en = gift_name_en;
        }

        public void setIlluminate_num(int illuminate_num) {
            this.illuminate_num = illuminate_num;
        }

        public void setIlluminate_status(int illuminate_status) {
            this.illuminate_status = illuminate_status;
        }

        public void setNeed_coin(long need_coin) {
            this.need_coin = need_coin;
        }

        public void setNeedcoin_total(long needcoin_total) {
            this.needcoin_total = needcoin_total;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public void setWeek_start_level(int week_start_level) {
            this.week_start_level = week_start_level;
        }
    }
}
