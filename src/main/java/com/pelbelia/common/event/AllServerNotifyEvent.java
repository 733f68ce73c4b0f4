/*
 * A data holder for a notification, filled either by Gson from the JSON keys named in the
 * @SerializedName annotations or by setters that each return the same instance so they can be
 * chained. Readers use the getters. toString prints the nine string fields, one per line, for
 * logging. The isRedPacket flag sits outside the JSON mapping annotations and starts as false.
 */
package com.pelbelia.common.event;

import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.bean.BaseModel;

public class AllServerNotifyEvent extends BaseModel {
    @SerializedName("gifticon")
    private String giftIcon;
    @SerializedName("userNiceName")
    private String userNiceName;
    @SerializedName("giftname")
    private String giftName;
    /**
     * The JSON key is spelled ancherName, and Gson fills anchorName only when the incoming key
     * matches that exact spelling.
     */
    @SerializedName("ancherName")
    private String anchorName;
    @SerializedName("box_type_name")
    private String boxTypeName;
    @SerializedName("dress_name")
    private String dressName;
    //  礼物通知
    @SerializedName("gift_notification")
    private String giftNotification;
    // 盲盒id
    @SerializedName("blind_box_id")
    private String blindBoxId;
    //  礼单类型
    @SerializedName("box_type")
    private String boxType;
    //  要展示的内容
    @SerializedName("display_src")
    private String displaySrc;
    //是否是红包透传红包
    private boolean isRedPacket= false;

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getBoxTypeName() {
        return boxTypeName;
    }

    public String getDressName() {
        return dressName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getBlindBoxId() {
        return blindBoxId;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getDisplaySrc() {
        return displaySrc;
    }

    public String getGiftNotification() {
        return giftNotification;
    }

    public boolean isRedPacket() {
        return isRedPacket;
    }

    /**
     * Every setter returns this, so a chain such as
     * setGiftName(a).setGiftIcon(b).setRedPacket(true) fills one instance in a single expression.
     */
    public AllServerNotifyEvent setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public AllServerNotifyEvent setBlindBoxId(String blindBoxId) {
        this.blindBoxId = blindBoxId;
        return this;
    }

    public AllServerNotifyEvent setBoxType(String boxType) {
        this.boxType = boxType;
        return this;
    }

    public AllServerNotifyEvent setBoxTypeName(String boxTypeName) {
        this.boxTypeName = boxTypeName;
        return this;
    }

    public AllServerNotifyEvent setDisplaySrc(String displaySrc) {
        this.displaySrc = displaySrc;
        return this;
    }

    public AllServerNotifyEvent setDressName(String dressName) {
        this.dressName = dressName;
        return this;
    }

    public AllServerNotifyEvent setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
        return this;
    }

    public AllServerNotifyEvent setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public AllServerNotifyEvent setGiftNotification(String giftNotification) {
        this.giftNotification = giftNotification;
        return this;
    }

    public AllServerNotifyEvent setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
        return this;
    }

    public AllServerNotifyEvent setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
        return this;
    }

    @Override
    public String toString() {
        // Each field is preceded by a newline, so log output shows one field per line. Null fields
        // print as null inside the quotes, because Java string concatenation turns a null
        // reference into the text null.
        return "\nAllServerNotifyEvent{" +
                "\ngiftIcon='" + giftIcon + '\'' +
                "\n, userNiceName='" + userNiceName + '\'' +
                "\n, giftName='" + giftName + '\'' +
                "\n, boxTypeName='" + boxTypeName + '\'' +
                "\n, dressName='" + dressName + '\'' +
                "\n, giftNotification='" + giftNotification + '\'' +
                "\n, blindBoxId='" + blindBoxId + '\'' +
                "\n, boxType='" + boxType + '\'' +
                "\n, displaySrc='" + displaySrc + '\'' +
                "\n}\n";
    }
}
