/*
 * Holds an anchor name, room id and avatar as three strings that are null until their setters run.
 * It is Serializable through BaseModel.
 */
package com.pelbelia.common.bean;

public class AnchorStartLiveBean extends BaseModel {
    private String anchorName;
    private String roomId;
    private String avatar;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
