// Stand-in for RongCloud RTC's RCRTCEngine (cn.rongcloud.rtc.api), not served by any registry: joins and leaves rooms and answers at once; no media.
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;

/**
 * A shared stub engine that keeps the last joined room and posts each non-null callback's
 * onSuccess to the main looper, never onFailed.
 */
public class RCRTCEngine {
    private static final RCRTCEngine instance = new RCRTCEngine();
    private final RCRTCCameraOutputStream videoStream = new RCRTCCameraOutputStream();
    private final RCRTCMicOutputStream audioStream = new RCRTCMicOutputStream();
    private RCRTCRoom room;

    public static RCRTCEngine getInstance() {
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void init(Context context, RCRTCConfig config) {
    }

    public void registerEventListener(IRCRTCEngineEventListener listener) {
    }

    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
    }

    public void unregisterStatusReportListener() {
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return videoStream;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return audioStream;
    }

    public RCRTCRoom getRoom() {
        return room;
    }

    /**
     * Always succeeds without contacting a server, unlike the RongCloud SDK, whose join can fail.
     */
    public void joinRoom(String roomId, RCRTCRoomConfig config, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        RCRTCRoom joined = new RCRTCRoom(roomId);
        room = joined;
        if (callback != null) post(() -> callback.onSuccess(joined));
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        room = null;
        if (callback != null) post(callback::onSuccess);
    }

    public void joinOtherRoom(String roomId, IRCRTCResultDataCallback<RCRTCOtherRoom> callback) {
        if (callback != null) post(() -> callback.onSuccess(new RCRTCOtherRoom(roomId)));
    }

    public void leaveOtherRoom(String roomId, boolean notifyFinished, IRCRTCResultCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void enableSpeaker(boolean enable) {
    }
}
