// Stand-in for RongCloud RTC's IRCRTCOtherRoomEventsListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCOtherRoom;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

/**
 * These stubs never fire these callbacks, since registration drops the listener; RongCloud fires
 * them as remote users change.
 */
public abstract class IRCRTCOtherRoomEventsListener {
    public void onUserJoined(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser) {
    }

    public void onUserLeft(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser) {
    }

    public void onUserOffline(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser) {
    }

    public void onRemoteUserPublishResource(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    public void onRemoteUserUnpublishResource(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    public void onRemoteUserMuteAudio(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {
    }

    public void onRemoteUserMuteVideo(RCRTCOtherRoom room, RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {
    }

    public void onLeaveRoom(RCRTCOtherRoom room, int reasonCode) {
    }
}
