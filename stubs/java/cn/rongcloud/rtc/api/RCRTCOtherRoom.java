// Stand-in for RongCloud RTC's RCRTCOtherRoom (cn.rongcloud.rtc.api), not served by any registry: a joined room; nobody else is ever in it here.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCOtherRoomEventsListener;

import java.util.ArrayList;
import java.util.List;

public class RCRTCOtherRoom {
    private final String roomId;
    private final List<RCRTCRemoteUser> remoteUsers = new ArrayList<>();

    public RCRTCOtherRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<RCRTCRemoteUser> getRemoteUsers() {
        return remoteUsers;
    }

    public void registerOtherRoomEventsListener(IRCRTCOtherRoomEventsListener listener) {
    }
}
