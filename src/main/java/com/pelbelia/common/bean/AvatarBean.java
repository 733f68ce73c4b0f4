/*
 * Holds an avatar and its thumbnail as two strings, null until set. It is Serializable through
 * BaseModel.
 */
package com.pelbelia.common.bean;

public class AvatarBean extends BaseModel {
    private String avatar;
    private String avatarThumb;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }
}
