/*
 * Carries a prank progress snapshot: three integer status fields plus two lists of PrankList
 * entries, one for pranks in progress and one for completed ones. Each PrankList describes one
 * gift target with a required count and a sent count, and derives a completion ratio from those
 * two numbers. Both classes only store what is set on them. toString renders the lists through
 * each PrankList's own toString.
 */
package com.pelbelia.common.bean;

import java.util.List;

/**
 * 恶作剧进度
 */
public class PrankProgressBean extends BaseModel {

    private int status;
    private int prank_turntable_status;
    private int prank_type;
    /**
     * Both lists share the PrankList element type, so an entry can go into either list without
     * conversion. Either list stays null until it is set.
     */
    private List<PrankList> prank_list;
    private List<PrankList> completed_list;

    public List<PrankList> getCompleted_list() {
        return completed_list;
    }

    public List<PrankList> getPrank_list() {
        return prank_list;
    }

    public int getPrank_turntable_status() {
        return prank_turntable_status;
    }

    public int getPrank_type() {
        return prank_type;
    }

    public int getStatus() {
        return status;
    }

    public void setCompleted_list(List<PrankList> completed_list) {
        this.completed_list = completed_list;
    }

    public void setPrank_list(List<PrankList> prank_list) {
        this.prank_list = prank_list;
    }

    public void setPrank_turntable_status(int prank_turntable_status) {
        this.prank_turntable_status = prank_turntable_status;
    }

    public void setPrank_type(int prank_type) {
        this.prank_type = prank_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PrankProgressBean{" +
                "status=" + status +
                ", prank_turntable_status=" + prank_turntable_status +
                ", prank_type=" + prank_type +
                ", prank_list=" + prank_list +
                ", completed_list=" + completed_list +
                '}';
    }

    /**
     * One gift target inside the lists. gift_num is the divisor and send_num the dividend of
     * getCompletionRate. Unlike the outer class, it does not extend BaseModel.
     */
    public static class PrankList {

        private int gift_id;
        private int gift_num;
        private int send_num;
        private String prank_content;
        /**
         * Stored and printed separately from the ratio; nothing here ties it to send_num or
         * gift_num.
         */
        private int completed_num;
        private int continuous_click_num;
        private String gift_icon;
        private String gift_name;
        private String gift_name_en;

        public int getCompleted_num() {
            return completed_num;
        }

        /**
         * Divides send_num by gift_num in double arithmetic, so 3 sent of 4 gives 0.75. The result
         * is not capped, so 6 of 4 gives 1.5. Neither completed_num nor continuous_click_num plays
         * any part.
         */
        public double getCompletionRate() {
            // A zero gift_num returns 0 rather than the Infinity or NaN that the double division
            // would produce.
            if (gift_num == 0) return 0;
            else return ((double) send_num / gift_num);
        }

        public int getContinuous_click_num() {
            return continuous_click_num;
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

        public int getGift_num() {
            return gift_num;
        }

        public String getPrank_content() {
            return prank_content;
        }

        public int getSend_num() {
            return send_num;
        }

        public void setCompleted_num(int completed_num) {
            this.completed_num = completed_num;
        }

        public void setContinuous_click_num(int continuous_click_num) {
            this.continuous_click_num = continuous_click_num;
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

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setPrank_content(String prank_content) {
            this.prank_content = prank_content;
        }

        public void setSend_num(int send_num) {
            this.send_num = send_num;
        }

        @Override
        public String toString() {
            return "PrankList{" +
                    "gift_id=" + gift_id +
                    ", gift_num=" + gift_num +
                    ", prank_content='" + prank_content + '\'' +
                    ", send_num=" + send_num +
                    ", completed_num=" + completed_num +
                    ", gift_name='" + gift_name + '\'' +
                    ", gift_icon='" + gift_icon + '\'' +
                    ", gift_name_en='" + gift_name_en + '\'' +
                    ", continuous_click_num=" + continuous_click_num +
                    '}';
        }
    }
}
