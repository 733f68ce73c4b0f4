/*
 * Four plain String fields with setters that check nothing; no field is required, so each getter
 * returns null until its setter has run.
 */
package com.pelbelia.common.bean;

/**
 * What a third-party sign-in hands back: its type, the account id, nickname and avatar.
 */
public class LoginData {
    /**
     * type tells which sign-in produced the other values; it is a free string, and no set of
     * allowed values is checked here.
     */
    private String type;
    private String openID;
    private String nickName;
    private String avatar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
