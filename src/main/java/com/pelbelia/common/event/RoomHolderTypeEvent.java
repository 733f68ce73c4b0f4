/*
 * Carries a roomHolderType and a roomHolderTypeName as two Strings, null until set. The setters
 * are independent and return this, so a sender sets both in one chain to keep them matched.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;

public class RoomHolderTypeEvent extends BaseModel {
    private String roomHolderType;
    private String roomHolderTypeName;

    public String getRoomHolderType() {
        return roomHolderType;
    }

    public String getRoomHolderTypeName() {
        return roomHolderTypeName;
    }

    public RoomHolderTypeEvent setRoomHolderType(String roomHolderType) {
        this.roomHolderType = roomHolderType;
        return this;
    }

    public RoomHolderTypeEvent setRoomHolderTypeName(String roomHolderTypeName) {
        this.roomHolderTypeName = roomHolderTypeName;
        return this;
    }
}
