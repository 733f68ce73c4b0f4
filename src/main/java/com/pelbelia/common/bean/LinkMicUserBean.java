/*
 * Holds one link-mic user's profile, mapped from JSON through the JsonField keys, and picks a
 * display name from two sources. Both name getters return the same value: uname when it is
 * non-empty, otherwise userNicename.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import jsonmapping.JsonField;

public class LinkMicUserBean extends BaseModel {

    @JsonField("id")
    private String id;
    @JsonField("avatar")
    private String avatar;
    @JsonField("dress_avatar")
    private String dressAvatar;
    @JsonField("user_nicename")
    private String userNicename;
    @JsonField("uname")
    private String uname;
    @JsonField("sex")
    private int sex;
    @JsonField("level")
    private int level;

    public String getAvatar() {
        return avatar;
    }

    public String getDressAvatar() {
        return dressAvatar;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Falls back to userNicename when uname is null or "". For example, uname="" and
     * userNicename="Amy" gives "Amy". If both are empty, whatever userNicename holds, "" or null,
     * is returned.
     */
    public String getUname() {
        if(TextUtils.isEmpty(uname)){
            return userNicename;
        }
        return uname;
    }

    /**
     * Despite its name, this returns the same resolved name as getUname, so uname still wins.
     * Calling setUserNicename changes nothing here while uname is non-empty.
     */
    public String getUserNicename() {
        if(TextUtils.isEmpty(uname)){
            return userNicename;
        }
        return uname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDressAvatar(String dressAvatar) {
        this.dressAvatar = dressAvatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns this so calls can be chained; the other setters in this class return void.
     */
    public LinkMicUserBean setUname(String uname) {
        this.uname = uname;
        return this;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }
}
