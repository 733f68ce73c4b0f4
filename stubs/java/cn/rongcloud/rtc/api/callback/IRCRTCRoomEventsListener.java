// Stand-in for RongCloud RTC's IRCRTCRoomEventsListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

/**
 * These stubs never fire these callbacks, since RCRTCRoom's registerRoomListener drops the
 * listener, whereas the RongCloud SDK fires them as remote users join, publish, mute or leave.
 */
public abstract class IRCRTCRoomEventsListener {
    public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    public void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {
    }

    public void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute) {
    }

    public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
    }

    public void onUserJoined(RCRTCRemoteUser remoteUser) {
    }

    public void onUserLeft(RCRTCRemoteUser remoteUser) {
    }

    public void onUserOffline(RCRTCRemoteUser remoteUser) {
    }

    public void onPublishLiveStreams(List<RCRTCInputStream> streams) {
    }

    public void onUnpublishLiveStreams(List<RCRTCInputStream> streams) {
    }

    public void onLeaveRoom(int reasonCode) {
    }

    public void onKickedByServer() {
    }

    public void onRequestJoinOtherRoom(String inviterUserId, String inviterRoomId, String extra) {
    }

    public void onCancelRequestOtherRoom(String inviterUserId, String inviterRoomId, String extra) {
    }

    public void onResponseJoinOtherRoom(String inviterUserId, String inviterRoomId, String inviteeUserId, String inviteeRoomId, boolean agree, String extra) {
    }

    public void onFinishOtherRoom(String roomId, String userId) {
    }

    public void onOtherRoomConnectionError(String roomId) {
    }
}
