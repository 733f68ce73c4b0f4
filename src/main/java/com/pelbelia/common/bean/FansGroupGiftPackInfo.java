/*
 * Describes a pack with its id, name, description and string price, plus a data list of nested
 * Gift entries, each field tagged with a SerializedName key. Gift is a static nested bean that, unlike the
 * outer class, does not extend BaseModel. The pack's toString includes the list, whose own
 * toString calls each Gift's toString, so one call prints the whole pack with every gift.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 粉丝团礼包和该礼包下的礼物
 */
public class FansGroupGiftPackInfo extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("pack_name")
    private String packName;
    @SerializedName("description")
    private String description;
    @SerializedName("coin")
    private String coin; // 礼包价格
    /**
     * No list is created here, so the field stays null until it is assigned. It is stored and
     * returned by reference.
     */
    @SerializedName("data")
    private List<Gift> data; // 礼包内的礼物

    public String getCoin() {
        return coin;
    }

    public List<Gift> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getPackName() {
        return packName;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setData(List<Gift> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    @Override
    public String toString() {
        return "FansGroupGiftPackInfo{" +
            "id=" + id +
            ", packName='" + packName + '\'' +
            ", description='" + description + '\'' +
            ", coin='" + coin + '\'' +
            ", data=" + data +
            '}';
    }

    /**
     * Static, so Gift instances exist without an outer pack object. Its quantity is a String,
     * whereas FansGroupGiftPack holds quantity as an int.
     */
    public static class Gift {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String giftName; // 礼物名称
        /**
         * The price is text, like the pack's coin, so comparing summed gift prices with the pack
         * price means parsing both.
         */
        @SerializedName("needcoin")
        private String needCoin; // 礼物价格
        @SerializedName("src")
        private String giftIcon; // 礼物icon
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("restrict")
        private int restrict;
        @SerializedName("type")
        private int type;

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getId() {
            return id;
        }

        public String getNeedCoin() {
            return needCoin;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getRestrict() {
            return restrict;
        }

        public int getType() {
            return type;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNeedCoin(String needCoin) {
            this.needCoin = needCoin;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRestrict(int restrict) {
            this.restrict = restrict;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // restrict is printed inside single quotes although it is an int, e.g. restrict=2
            // prints as restrict='2', while type=1 prints unquoted as type=1.
            return "Gift{" +
                "id=" + id +
                ", giftName='" + giftName + '\'' +
                ", needCoin='" + needCoin + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", quantity='" + quantity + '\'' +
                ", restrict='" + restrict + '\'' +
                ", type=" + type +
                '}';
        }
    }
}
