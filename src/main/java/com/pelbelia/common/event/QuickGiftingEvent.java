/*
 * Carries an svgaName, a remaining quantity and a hot number held as text, an int index, and two
 * flags, show and reminder, that start false. Every setter returns this so they chain.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class QuickGiftingEvent extends BaseModel {

    private String svgaName;
    /**
     * Quantity and hot number are Strings, not ints, so a reader must parse them before any
     * arithmetic, and they are null when never set.
     */
    private String giftRemainingQuantity;
    private String hotNum;
    /**
     * 0 when never set.
     */
    private int index;
    private boolean show =false;
    private boolean reminder =false;

    public String getGiftRemainingQuantity() {
        return giftRemainingQuantity;
    }

    public String getHotNum() {
        return hotNum;
    }

    public int getIndex() {
        return index;
    }

    public String getSvgaName() {
        return svgaName;
    }

    public boolean isReminder() {
        return reminder;
    }

    public boolean isShow() {
        return show;
    }

    public QuickGiftingEvent setGiftRemainingQuantity(String giftRemainingQuantity) {
        this.giftRemainingQuantity = giftRemainingQuantity;
        return this;
    }

    public QuickGiftingEvent setHotNum(String hotNum) {
        this.hotNum = hotNum;
        return this;
    }

    public QuickGiftingEvent setIndex(int index) {
        this.index = index;
        return this;
    }

    public QuickGiftingEvent setReminder(boolean reminder) {
        this.reminder = reminder;
        return this;
    }

    public QuickGiftingEvent setShow(boolean show) {
        this.show = show;
        return this;
    }

    public QuickGiftingEvent setSvgaName(String svgaName) {
        this.svgaName = svgaName;
        return this;
    }
}
