/*
 * Plain holder for one claim result: five string fields with getter and setter pairs and no logic,
 * all null until a setter runs.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 开红包返回
 */
public class RedPackResultBean {
    private String avatar;
    private String time;
    private String userNiceName;//名称
    private String uid;
    private String winCoin;//红包价值

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Both accessors carry the key user_nicename, which links the camelCase property to the
     * snake_case key; change the getter and setter annotations together.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    /**
     * The value under key win is kept as text, so adding amounts needs parsing first: "5" and "12"
     * joined as strings give "512", not 17.
     */
    @JSONField(name = "win")
    public String getWinCoin() {
        return winCoin;
    }

    @JSONField(name = "win")
    public void setWinCoin(String winCoin) {
        this.winCoin = winCoin;
    }

}
