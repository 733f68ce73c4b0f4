// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.trtc); the only served LiteAV build is far older than the API this app calls: enters and leaves rooms; no media.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXDeviceManager deviceManager = new TXDeviceManager();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    /**
     * The listener is dropped, so no TRTC callback, such as onError or onRemoteUserEnterRoom, ever
     * reaches it here, unlike the real SDK.
     */
    public void setListener(TRTCCloudListener listener) {
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
    }

    public void exitRoom() {
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startPublishing(String streamId, int streamType) {
    }

    public void stopRemoteView(String userId) {
    }

    public void setMixTranscodingConfig(Object config) {
    }
}
