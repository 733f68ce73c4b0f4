/*
 * Maps one win from a JSON message onto four string fields; the message keys differ from the Java
 * names.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One lucky-gift win from the "luckWin" room message: who sent which gift and the win multiple.
 */
public class LiveLuckGiftWinBean {
    private String uid;
    private String userNiceName;
    private String giftName;
    private String luckTime;

    /**
     * The annotation on both getter and setter makes the JSON key "uid" read and written the same
     * way.
     */
    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The JSON key "uname" maps to userNiceName, so a plain name-based mapping would not fill it.
     */
    @JSONField(name = "uname")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "uname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * "lucktimes" is kept as a string, exactly as the message gives it.
     */
    @JSONField(name = "lucktimes")
    public String getLuckTime() {
        return luckTime;
    }

    @JSONField(name = "lucktimes")
    public void setLuckTime(String luckTime) {
        this.luckTime = luckTime;
    }
}
