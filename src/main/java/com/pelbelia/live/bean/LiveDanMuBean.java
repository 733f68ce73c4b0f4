/*
 * Carries one message entry with the sender's uid, nickname and avatar, their level and fan level,
 * the text and a vote count. Each field is a plain getter and setter pair with no checks or
 * defaults.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveDanMuBean {

    /**
     * level and fensLevel are ints and read 0 when never set. The String fields read null.
     */
    private int level;
    private String content;
    /**
     * votes is kept as a String, so this class does not validate or parse the count; callers that
     * need arithmetic must convert it.
     */
    private String votes;
    private String uid;
    private String avatar;
    private String userNiceName;
    private int fensLevel;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getFensLevel() {
        return fensLevel;
    }

    public int getLevel() {
        return level;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "votestotal")
    public String getVotes() {
        return votes;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFensLevel(int fensLevel) {
        this.fensLevel = fensLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "votestotal")
    public void setVotes(String votes) {
        this.votes = votes;
    }
}
