/*
 * Holds a game player's profile: uid, nickname, avatar link, gender and an is_ai integer flag.
 * Unlike the BaseModel types around it, it extends nothing, uses no @SerializedName keys and has void setters,
 * so values are set one statement at a time.
 */
package com.pelbelia.common.bean;

public class SudGameInfoBean {
    private String uid; // uid
    private String nick_name; // 昵称
    private String avatar_url; // 头像
    private String gender; // 性别
    /**
     * An int rather than a boolean; it reads 0 until setIs_ai runs.
     */
    private int is_ai; // 是否为ai

    public SudGameInfoBean() {

    }


    public String getAvatar_url() {
        return avatar_url;
    }

    public String getGender() {
        return gender;
    }

    public int getIs_ai() {
        return is_ai;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_ai(int is_ai) {
        this.is_ai = is_ai;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * uid is printed without quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "SudGameInfoBean{" +
                "uid=" + uid +
                ", nick_name='" + nick_name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", gender='" + gender + '\'' +
                ", is_ai=" + is_ai +
                '}';
    }
}
