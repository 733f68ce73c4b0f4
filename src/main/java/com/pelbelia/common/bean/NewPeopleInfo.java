/*
 * Carries the flags that control what a new user sees on the charge screen, plus a link and a
 * red-dot value. Three flags arrive as ints, and their getters return true only when the value is
 * exactly 1. showRed is returned as the raw int.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class NewPeopleInfo extends BaseModel{
    @SerializedName("charge_hidden")
    private int chargeHidden;
    @SerializedName("one_coin_show")
    private int oneCoinShow;
    @SerializedName("is_show")
    private int isShow;
    @SerializedName("link")
    private String link;
    /**
     * Explicitly starts at 0 and, unlike the other flags, its getter does not turn it into a
     * boolean.
     */
    @SerializedName("red_show")
    private int showRed = 0;

    /**
     * 1 gives true; 0, 2 or a missing key (0) all give false. getIsShow and getOneCoinShow follow
     * the same rule.
     */
    public boolean getChargeHidden() {
        return chargeHidden == 1;
    }

    public boolean getIsShow() {
        return isShow == 1;
    }

    public String getLink() {
        return link;
    }

    public boolean getOneCoinShow() {
        return oneCoinShow == 1;
    }

    public int getShowRed() {
        return showRed;
    }

    public void setChargeHidden(int chargeHidden) {
        this.chargeHidden = chargeHidden;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOneCoinShow(int oneCoinShow) {
        this.oneCoinShow = oneCoinShow;
    }

    public void setShowRed(int showRed) {
        this.showRed = showRed;
    }

    /**
     * Lists four of the five fields; showRed is not included in the text.
     */
    @Override
    public String toString() {
        return "NewPeopleInfo{" +
                "chargeHidden=" + chargeHidden +
                ", oneCoinShow=" + oneCoinShow +
                ", isShow=" + isShow +
                ", link='" + link + '\'' +
                '}';
    }
}
