/*
 * Describes one red packet: a nickname and two avatars, a money amount and a diamond amount, a
 * quantity and an already count, and a list of Detail records. Both the outer class and Detail
 * normalize the thumbnail avatar when it is read. They remove backslashes and turn a relative path
 * into an absolute one under CommonAppConfig.HOST.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.CommonAppConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPacketDetailsBean extends BaseModel {
    @SerializedName("u_nicename")
    private String niceName;
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("red_packet_money")
    private long money;
    @SerializedName("amount_diamond")
    private long diamond;
    @SerializedName("red_packet_quantity")
    private int quantity;
    @SerializedName("red_packet_quantity_already")
    private int already;
    @SerializedName("red_packet_record_details")
    private List<Detail> details;

    public int getAlready() {
        return already;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * 去掉转义斜杠，相对路径补上服务器地址
     */
    public String getAvatarThumb() {
        // Every backslash is removed, so an escaped path such as upload\/a.png becomes
        // upload/a.png. The cleaned value is written back into avatarThumb, so later calls and
        // toString see it. replace is called on the field, so it must be non-null here.
        avatarThumb = avatarThumb.replace("\\", "");
        // Any value beginning with http, which includes https, is kept as it is. Otherwise HOST
        // and a slash are prepended, turning upload/a.png into HOST/upload/a.png. The plain avatar
        // field gets no such treatment.
        if (!avatarThumb.startsWith("http"))
            avatarThumb = CommonAppConfig.HOST + "/" + avatarThumb;
        return avatarThumb;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public long getDiamond() {
        return diamond;
    }

    public long getMoney() {
        return money;
    }

    public String getNiceName() {
        return niceName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setAlready(int already) {
        this.already = already;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "RedPacketDetailsBean{" +
                "niceName='" + niceName + '\'' +
                ", avatarThumb='" + avatarThumb + '\'' +
                ", avatar='" + avatar + '\'' +
                ", money=" + money +
                ", diamond=" + diamond +
                ", quantity=" + quantity +
                ", already=" + already +
                ", details=" + details +
                '}';
    }

    /**
     * One entry of the details list, with its own amount, nickname, time string, avatars and gift
     * icon.
     */
    public static class Detail extends BaseModel {
        @SerializedName("receive_money")
        private long money;
        @SerializedName("user_nicename")
        private String niceName;
        /**
         * The time stays as the raw string and is never parsed here.
         */
        @SerializedName("receive_time")
        private String time;
        @SerializedName("avatar_thumb")
        private String avatarThumb;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gifticon")
        private String gifticon;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Applies the same backslash removal and HOST prefixing as the outer getAvatarThumb, and
         * writes the result back into this Detail's field.
         */
        public String getAvatarThumb() {
            avatarThumb = avatarThumb.replace("\\", "");
            if (!avatarThumb.startsWith("http"))
                avatarThumb = CommonAppConfig.HOST + "/" + avatarThumb;
            return avatarThumb;
        }

        public String getGifticon() {
            return gifticon;
        }

        public long getMoney() {
            return money;
        }

        public String getNiceName() {
            return niceName;
        }

        public String getTime() {
            return time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarThumb(String avatarThumb) {
            this.avatarThumb = avatarThumb;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setNiceName(String niceName) {
            this.niceName = niceName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "money=" + money +
                    ", niceName='" + niceName + '\'' +
                    ", time='" + time + '\'' +
                    ", avatarThumb='" + avatarThumb + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gifticon='" + gifticon + '\'' +
                    '}';
        }
    }
}
