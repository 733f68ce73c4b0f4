/*
 * What the beauty API works with: the engine whose local video it processes, FaceUnity's render
 * kit, an optional callback on the main thread, who captures the frames, whether and how often
 * processing stats are reported, and the camera mirroring.
 */
package io.agora.beautyapi.faceunity;

import android.content.Context;

import com.faceunity.core.faceunity.FURenderKit;

import io.agora.rtc2.RtcEngine;

public class Config {
    public final Context context;
    public final RtcEngine rtcEngine;
    public final FURenderKit fuRenderKit;
    public final EventCallback eventCallback;
    public final CaptureMode captureMode;
    public final long statsDuration;
    public final boolean statsEnable;
    public final CameraConfig cameraConfig;

    /** Told on the main thread after a frame was processed, with the time it took. */
    public interface EventCallback {
        void onFrameProcessed(long costMs);
    }

    public Config(Context context, RtcEngine rtcEngine, FURenderKit fuRenderKit, EventCallback eventCallback,
                  CaptureMode captureMode, long statsDuration, boolean statsEnable, CameraConfig cameraConfig) {
        this.context = context;
        this.rtcEngine = rtcEngine;
        this.fuRenderKit = fuRenderKit;
        this.eventCallback = eventCallback;
        this.captureMode = captureMode;
        this.statsDuration = statsDuration;
        this.statsEnable = statsEnable;
        this.cameraConfig = cameraConfig;
    }
}
