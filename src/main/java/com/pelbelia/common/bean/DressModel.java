/*
 * Holds a user's decoration choices, avatar frame, bubble, medal and new medal, each tied to the
 * key string in its SerializedName annotation. All four start as "", so the getters return an empty string
 * rather than null unless a setter puts in null. The setters return this so they can be chained.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class DressModel extends BaseModel {
    @SerializedName("avatar_frame")
    private String avatarFrame = "";//头像框
    @SerializedName("bubble")
    private String bubble = "";//气泡
    @SerializedName("medal_new")
    private String medalNew = "";//新徽章
    @SerializedName("medal")
    private String medal="";

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public String getBubble() {
        return bubble;
    }

    public String getMedal() {
        return medal;
    }

    public String getMedalNew() {
        return medalNew;
    }

    public DressModel setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
        return this;
    }

    public DressModel setBubble(String bubble) {
        this.bubble = bubble;
        return this;
    }

    public DressModel setMedal(String medal) {
        this.medal = medal;
        return this;
    }

    public DressModel setMedalNew(String medalNew) {
        this.medalNew = medalNew;
        return this;
    }

}
