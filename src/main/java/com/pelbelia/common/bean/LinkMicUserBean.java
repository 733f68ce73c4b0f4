/*
 * Holds one link-mic user's profile, mapped from JSON through the SerializedName keys, and picks a
 * display name from two sources. Both name getters return the same value: uname when it is
 * non-empty, otherwise userNicename.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LinkMicUserBean extends BaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("dress_avatar")
    private String dressAvatar;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("uname")
    private String uname;
    @SerializedName("sex")
    private int sex;
    @SerializedName("level")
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
