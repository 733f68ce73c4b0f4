/*
 * Holds a per-user gift wall response: the active_rank_hide int and a flat list of Gift entries
 * under illuminate_data, with no IlluminateData wrapper as in GiftWallBean. Its Gift is a separate
 * nested type with its own field names, such as gifticon, giftname and an int needcoin. It has
 * only plain getters and setters, so no value is reformatted on read.
 */
package com.pelbelia.common.bean;

import java.util.List;

public class GiftWallForUserBean extends BaseModel{
    private int active_rank_hide;
    /**
     * The getter hands back this same list reference, so changes a caller makes to it are visible
     * through this bean.
     */
    private List<Gift> illuminate_data;

    public int getActive_rank_hide() {
        return active_rank_hide;
    }

    public List<Gift> getIlluminate_data() {
        return illuminate_data;
    }

    public void setActive_rank_hide(int active_rank_hide) {
        this.active_rank_hide = active_rank_hide;
    }

    public void setIlluminate_data(List<Gift> illuminate_data) {
        this.illuminate_data = illuminate_data;
    }

    /**
     * Unlike GiftWallBean.Gift, every field here is read back exactly as stored. Ints that were
     * never set read as 0 and strings read as null.
     */
    public static class Gift{
        /**
         * needcoin and needcoin_total are int here, so they hold only values within the int range,
         * unlike the long coin fields of GiftWallBean.Gift.
         */
        private int gift_hall_send_num,gift_id,id,illuminate_status,needcoin,needcoin_total;
        private String gifticon,giftname,giftname_en;

        public int getGift_hall_send_num() {
            return gift_hall_send_num;
        }

        public int getGift_id() {
            return gift_id;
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

        public int getIlluminate_status() {
            return illuminate_status;
        }

        public int getNeedcoin() {
            return needcoin;
        }

        public int getNeedcoin_total() {
            return needcoin_total;
        }

        public void setGift_hall_send_num(int gift_hall_send_num) {
            this.gift_hall_send_num = gift_hall_send_num;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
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

        public void setIlluminate_status(int illuminate_status) {
            this.illuminate_status = illuminate_status;
        }

        public void setNeedcoin(int needcoin) {
            this.needcoin = needcoin;
        }

        public void setNeedcoin_total(int needcoin_total) {
            this.needcoin_total = needcoin_total;
        }
    }
}
