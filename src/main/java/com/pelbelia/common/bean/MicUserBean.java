/*
 * Describes the occupant of one mic seat: id, nickname, avatar, level, sex and avatar frame, plus
 * a type that marks a free seat or a robot. Each getter and setter pair carries a matching b_2
 * name, while the type accessors have none.
 */
package com.pelbelia.common.bean;

import e1.b_2;

/**
 * 麦位用户信息
 */
public class MicUserBean extends BaseModel {
    /**
     * The fields are protected rather than private, so subclasses can read and write them
     * directly.
     */
    protected int type;//0 当是麦位空闲的时候，这个值是0 , 2机器人点赞

    protected String id;//用户ID

    protected String userNiceName;//用户昵称

    protected String avatar;//头像

    protected int level;//等级

    protected int sex;//1男2女

    protected String dress_avatar;//头像框（为 ‘’ 时是无头像框）

    @b_2(name = "id")
    public String getId() {
        return id;
    }

    @b_2(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @b_2(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @b_2(name = "level")
    public int getLevel() {
        return level;
    }

    @b_2(name = "sex")
    public int getSex() {
        return sex;
    }

    /**
     * The accessor names keep the underscore of dress_avatar, giving getDress_avatar and
     * setDress_avatar.
     */
    @b_2(name = "dress_avatar")
    public String getDress_avatar() {
        return dress_avatar;
    }

    @b_2(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @b_2(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @b_2(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @b_2(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @b_2(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }

    @b_2(name = "dress_avatar")
    public void setDress_avatar(String dress_avatar) {
        this.dress_avatar = dress_avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
