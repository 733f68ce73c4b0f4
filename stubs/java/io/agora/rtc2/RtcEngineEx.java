// Stand-in for Agora RTC's RtcEngineEx (io.agora.rtc2); the served SDK is a 110 MB native AAR: joins and leaves channels and answers the handlers; no media.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class RtcEngineEx extends RtcEngine {
    private final IRtcEngineEventHandler handler;
    private final Map<String, IRtcEngineEventHandler> exHandlers = new HashMap<>();

    RtcEngineEx(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Any token, even null, is accepted, and success always follows on the main thread; the real
     * engine checks the token and can report onError instead.
     */
    public int joinChannel(String token, String channelName, int uid, ChannelMediaOptions options) {
        if (handler != null) post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (handler != null) post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    /**
     * Success is posted for any token and connection. The handler is stored under channelId plus
     * ':' plus localUid, so leaveChannelEx finds it only with the same pair.
     */
    public synchronized int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        exHandlers.put(connection.channelId + ":" + connection.localUid, eventHandler);
        post(() -> eventHandler.onJoinChannelSuccess(connection.channelId, connection.localUid, 0));
        return 0;
    }

    public synchronized int leaveChannelEx(RtcConnection connection) {
        IRtcEngineEventHandler eventHandler = exHandlers.remove(connection.channelId + ":" + connection.localUid);
        if (eventHandler != null) post(() -> eventHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int preloadChannel(String token, String channelName, int uid) {
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile) {
        return 0;
    }

    public int setAudioScenario(int scenario) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    /**
     * Nothing is rendered into the canvas; 0 only means the call was taken.
     */
    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setupRemoteVideoEx(VideoCanvas remote, RtcConnection connection) {
        return 0;
    }

    public int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        return 0;
    }

    public int enableVideoImageSource(boolean enable, ImageTrackOptions options) {
        return 0;
    }
}
