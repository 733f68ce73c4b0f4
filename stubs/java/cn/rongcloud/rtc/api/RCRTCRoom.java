// Stand-in for RongCloud RTC's RCRTCRoom (cn.rongcloud.rtc.api), not served by any registry: the room the engine joined, with the local user and no remote streams.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRoom extends RCRTCOtherRoom {
    private final RCRTCLocalUser localUser = new RCRTCLocalUser();
    private final List<RCRTCInputStream> liveStreams = new ArrayList<>();

    public RCRTCRoom(String roomId) {
        super(roomId);
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    public List<RCRTCInputStream> getLiveStreams() {
        return liveStreams;
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
    }
}
