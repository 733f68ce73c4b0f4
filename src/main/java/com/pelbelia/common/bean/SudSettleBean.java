/*
 * Holds one player's line in a game's settlement: uid, nickname, avatar link, rank and win count.
 * All five values come through the only constructor, so every instance needs them up front. Void
 * setters allow later changes, and toString prints every field.
 */
package com.pelbelia.common.bean;

public class SudSettleBean {
    private String uid;
    private String nick_name; // 昵称
    private String avatar_url; // 头像
    /**
     * Rank and win count are plain ints with no range check; the constructor and setters store
     * whatever they are given, including 0 or negative values.
     */
    private int rank; // 排名
    private int win_num; // 连胜次数

    public SudSettleBean(String uid, String nick_name, String avatar_url, int rank, int win_num) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar_url = avatar_url;
        this.rank = rank;
        this.win_num = win_num;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getRank() {
        return rank;
    }

    public String getUid() {
        return uid;
    }

    public int getWin_num() {
        return win_num;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWin_num(int win_num) {
        this.win_num = win_num;
    }

    @Override
    public String toString() {
        return "SudSettleBean{" +
                "uid='" + uid + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", rank=" + rank +
                ", win_num=" + win_num +
                '}';
    }
}
