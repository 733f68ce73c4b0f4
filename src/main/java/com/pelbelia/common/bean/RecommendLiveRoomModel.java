/*
 * Holds the data for one recommended live room: liveuid, user nickname, avatar and title, plus an
 * admin nickname, all as strings. Setters return the same instance, so a model can be filled in
 * one chained expression. Nothing is validated or transformed on the way in or out.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendLiveRoomModel extends BaseModel {
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("user_nicename")
    private String userNicename;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("title")
    private String title;
    /**
     * Stored apart from userNicename; neither getter falls back to the other.
     */
    @SerializedName("admin_nickname")
    private String adminNickname;

    public String getAdminNickname() {
        return adminNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public RecommendLiveRoomModel setAdminNickname(String adminNickname) {
        this.adminNickname = adminNickname;
        return this;
    }

    public RecommendLiveRoomModel setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RecommendLiveRoomModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public RecommendLiveRoomModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public RecommendLiveRoomModel setUserNicename(String userNicename) {
        this.userNicename = userNicename;
        return this;
    }
}
