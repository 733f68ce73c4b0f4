// Stand-in for RongCloud RTC's RCRTCCameraOutputStream (cn.rongcloud.rtc.api.stream), not served by any registry: the camera; once started it passes one blank frame to the frame listener.
package cn.rongcloud.rtc.api.stream;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRect;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCRTCCameraOutputStream extends RCRTCOutputStream {
    private RCRTCVideoStreamConfig videoConfig = RCRTCVideoStreamConfig.Builder.create().build();
    private boolean previewMirror = true;
    private boolean frontCamera = true;
    private IRCRTCVideoOutputFrameListener frameListener;

    public RCRTCCameraOutputStream() {
        super(RCRTCMediaType.VIDEO);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startCamera(IRCRTCResultDataCallback<Boolean> callback) {
        if (callback != null) post(() -> callback.onSuccess(frontCamera));
        post(() -> {
            // Only this one zeroed 16x16 frame reaches the listener, and what the listener returns
            // is dropped; the SDK's camera passes it every captured frame.
            if (frameListener != null) frameListener.processVideoFrame(new RCRTCVideoFrame(new byte[16 * 16 * 3 / 2], 16, 16, 0));
        });
    }

    public void stopCamera(IRCRTCResultCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        frontCamera = !frontCamera;
        if (handler != null) post(() -> handler.onCameraSwitchDone(frontCamera));
    }

    public void setVideoView(RCRTCVideoView view) {
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        videoConfig = config;
    }

    public RCRTCVideoStreamConfig getVideoConfig() {
        return videoConfig;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }

    /**
     * This is ignored here, as are zoom, tiny stream and watermark below; the SDK applies them to
     * the video.
     */
    public void setEncoderMirror(boolean mirror) {
    }

    public void setCameraZoomFactor(float zoomFactor) {
    }

    public void enableTinyStream(boolean enable) {
    }

    public void setWatermark(Bitmap watermark, RCRTCRect position) {
    }

    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        frameListener = listener;
    }
}
