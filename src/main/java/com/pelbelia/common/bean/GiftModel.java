/*
 * Holds one gift with nine string properties mapped by SerializedName field annotations; its keys are a
 * subset of those in GiftNamingInfoModel, which adds naming, timing and display fields on top.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class GiftModel extends BaseModel {

    /**
     * giftUid and id map to separate keys, gift_uid and id, and neither is derived from the other.
     */
    @SerializedName("gift_uid")
    private String giftUid;
    @SerializedName("gifticon")
    private String gifticon;
    @SerializedName("giftname")
    private String giftname;
    /**
     * id is a string here, unlike the int id of GameRecordModel.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("mark")
    private String mark;
    /**
     * needcoin is a string; any cost arithmetic needs parsing first, and a missing value reads
     * null, not zero.
     */
    @SerializedName("needcoin")
    private String needcoin;
    @SerializedName("sendtype")
    private String sendtype;
    @SerializedName("swf")
    private String swf;
    @SerializedName("type")
    private String type;

    public String getGiftUid() {
        return giftUid;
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

    public String getMark() {
        return mark;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getSendtype() {
        return sendtype;
    }

    public String getSwf() {
        return swf;
    }

    public String getType() {
        return type;
    }

    /**
     * Every setter returns this, so several fields can be set in one chain such as
     * setId(a).setGiftname(b).setNeedcoin(c).
     */
    public GiftModel setGiftUid(String giftUid) {
        this.giftUid = giftUid;
        return this;
    }

    public GiftModel setGifticon(String gifticon) {
        this.gifticon = gifticon;
        return this;
    }

    public GiftModel setGiftname(String giftname) {
        this.giftname = giftname;
        return this;
    }

    public GiftModel setId(String id) {
        this.id = id;
        return this;
    }

    public GiftModel setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public GiftModel setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
        return this;
    }

    public GiftModel setSendtype(String sendtype) {
        this.sendtype = sendtype;
        return this;
    }

    public GiftModel setSwf(String swf) {
        this.swf = swf;
        return this;
    }

    public GiftModel setType(String type) {
        this.type = type;
        return this;
    }
}
