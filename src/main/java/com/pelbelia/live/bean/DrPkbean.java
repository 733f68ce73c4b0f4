/*
 * Holds one ranking row: avatar, user_nicename, an int id, an int paiming, an int score and a
 * string p. All fields are package-private, with plain getters and setters.
 */
package com.pelbelia.live.bean;

public class DrPkbean {
    String avatar;
    String user_nicename;
    int id;
    int paiming;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getP() {
        return p;
    }

    public int getPaiming() {
        return paiming;
    }

    public int getScore() {
        return score;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPaiming(int paiming) {
        this.paiming = paiming;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * Declared after the accessors, but it is an ordinary field read by getScore and written by
     * setScore.
     */
    int score;
    String p;

}
