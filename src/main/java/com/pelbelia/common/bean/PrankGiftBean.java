package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class PrankGiftBean extends BaseModel {
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("gift_name")
    private String name;
    @SerializedName("gift_icon")
    private String icon;
    /**
     * num is an int, so a reply without gift_num leaves it at 0 rather than null.
     */
    @SerializedName("gift_num")
    private int num;
    /**
     * title holds the prank_content text, not the gift name.
     */
    @SerializedName("prank_content")
    private String title;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
