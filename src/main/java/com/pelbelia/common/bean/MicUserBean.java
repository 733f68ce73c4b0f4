/*
 * Describes the occupant of one mic seat: id, nickname, avatar, level, sex and avatar frame, plus
 * a type that marks a free seat or a robot. Each getter and setter pair carries a matching JSONField
 * name, while the type accessors have none.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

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

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "sex")
    public int getSex() {
        return sex;
    }

    /**
     * The accessor names keep the underscore of dress_avatar, giving getDress_avatar and
     * setDress_avatar.
     */
    @JSONField(name = "dress_avatar")
    public String getDress_avatar() {
        return dress_avatar;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }

    @JSONField(name = "dress_avatar")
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
