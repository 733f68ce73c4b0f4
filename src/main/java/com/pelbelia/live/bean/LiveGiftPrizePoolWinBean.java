/*
 * Holds one prize-pool win entry: the winner's uid, name and avatar, and the amount won. Each
 * getter and setter pair carries the same annotation key, so both sides of a property agree.
 */
package com.pelbelia.live.bean;

import e1.b_2;

public class LiveGiftPrizePoolWinBean {
    private String name;
    private String uid;
    private String avatar;
    /**
     * The amount is kept as text, so it is not checked or parsed here.
     */
    private String coin;

    @b_2(name = "uhead")
    public String getAvatar() {
        return avatar;
    }

    @b_2(name = "wincoin")
    public String getCoin() {
        return coin;
    }

    @b_2(name = "uname")
    public String getName() {
        return name;
    }

    @b_2(name = "uid")
    public String getUid() {
        return uid;
    }

    @b_2(name = "uhead")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @b_2(name = "wincoin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @b_2(name = "uname")
    public void setName(String name) {
        this.name = name;
    }

    @b_2(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }
}
