/*
 * Holds one user's hot-score entry: uid, name, avatar, dress avatar, int level and sex, and the
 * score with its start and end times. All fields are private with plain getters and setters.
 */
package com.pelbelia.live.bean;

public class HotBean {
    
    private String uid;

    /**
     * hot_score : 5264395526
     * hot_score_start_time : 0521
     * hot_score_end_time : 1047
     */

    private String user_name;
    private String user_avatar;
    /**
     * Kept as a string; the sample value 5264395526 is larger than the int maximum of
     * 2,147,483,647, so it would not fit in an int field.
     */
    private String hot_score;
    /**
     * A four-digit string such as "0521"; as text its leading zero is kept, whereas a number would
     * print as 521.
     */
    private String hot_score_start_time;
    private String hot_score_end_time;
    /**
     * A plain int; nothing in this class checks its range.
     */
    private int level;
    private int sex;
    private String dress_avatar;
    /**
     * The explicit no-argument constructor does nothing; the fields start as null or 0 until their
     * setters run.
     */
    public HotBean() {
    }

    public String getDress_avatar() {
        return dress_avatar;
    }

    public String getHot_score() {
        return hot_score;
    }

    public String getHot_score_end_time() {
        return hot_score_end_time;
    }

    public String getHot_score_start_time() {
        return hot_score_start_time;
    }

    public int getLevel() {
        return level;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDress_avatar(String dress_avatar) {
        this.dress_avatar = dress_avatar;
    }

    public void setHot_score(String hot_score) {
        this.hot_score = hot_score;
    }

    public void setHot_score_end_time(String hot_score_end_time) {
        this.hot_score_end_time = hot_score_end_time;
    }

    public void setHot_score_start_time(String hot_score_start_time) {
        this.hot_score_start_time = hot_score_start_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
