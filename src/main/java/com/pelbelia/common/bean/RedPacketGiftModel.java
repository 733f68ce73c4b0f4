/*
 * Holds one gift entry with the gift's id, icon, name, coin cost and count, plus an avatar and a
 * user nickname. Every field is a String, including the numeric ones, and each setter returns this
 * for chaining.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketGiftModel extends BaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("gifticon")
    private String gifticon;
    @SerializedName("giftname")
    private String giftname;
    /**
     * needcoin and giftNum are strings. A total such as coin cost times count needs both parsed to
     * numbers first, and a non-numeric value would fail at that parse.
     */
    @SerializedName("needcoin")
    private String needcoin;
    @SerializedName("gift_num")
    private String giftNum;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_nicename")
    private String userNicename;

    public String getAvatar() {
        return avatar;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGifticon() {
        return gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getId() {
        return id;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public RedPacketGiftModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RedPacketGiftModel setGiftNum(String giftNum) {
        this.giftNum = giftNum;
        return this;
    }

    public RedPacketGiftModel setGifticon(String gifticon) {
        this.gifticon = gifticon;
        return this;
    }

    public RedPacketGiftModel setGiftname(String giftname) {
        this.giftname = giftname;
        return this;

    }

    public RedPacketGiftModel setId(String id) {
        this.id = id;
        return this;
    }

    public RedPacketGiftModel setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
        return this;
    }

    public RedPacketGiftModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }


}
