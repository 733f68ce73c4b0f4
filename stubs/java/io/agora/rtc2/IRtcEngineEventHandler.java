// Stand-in for Agora RTC's IRtcEngineEventHandler (io.agora.rtc2); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRequestToken() {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }

    public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
    }

    public static class RtcStats {
    }
}
