/*
 * Holds one prize-pool win entry: the winner's uid, name and avatar, and the amount won. Each
 * getter and setter pair carries the same annotation key, so both sides of a property agree.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveGiftPrizePoolWinBean {
    private String name;
    private String uid;
    private String avatar;
    /**
     * The amount is kept as text, so it is not checked or parsed here.
     */
    private String coin;

    @JSONField(name = "uhead")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "wincoin")
    public String getCoin() {
        return coin;
    }

    @JSONField(name = "uname")
    public String getName() {
        return name;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uhead")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "wincoin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "uname")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }
}
