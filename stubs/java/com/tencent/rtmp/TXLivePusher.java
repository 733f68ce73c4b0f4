// Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: a pusher with no camera that starts and stops.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The pusher never opens a camera, so turnOnFlashLight, setMirror, the volume setters and all the
 * BGM calls below report success with no effect.
 */
public class TXLivePusher {
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    private void event(int event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPushEvent(event, new Bundle());
        });
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    /** Answers with the first-frame event (1007); startPusher answers with connected (1001) and push-begin (1002). */
    public void startCameraPreview(TXCloudVideoView view) {
        event(1007);
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    public void switchCamera() {
    }

    public boolean turnOnFlashLight(boolean enable) {
        return true;
    }

    public int startPusher(String url) {
        // No connection is opened, whatever the url, so no failure or disconnect event can follow;
        // the real pusher connects to the url and reports errors when that fails.
        event(1001);
        event(1002);
        return 0;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public boolean playBGM(String path) {
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public void setBGMNofify(OnBGMNotify notify) {
    }

    public interface OnBGMNotify {
    }

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }
}
