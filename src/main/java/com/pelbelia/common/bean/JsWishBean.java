package com.pelbelia.common.bean;

/**
 * Posted when an H5 page asks to send the gift with this id.
 */
public class JsWishBean {
    private final String giftId;

    public JsWishBean(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }
}
