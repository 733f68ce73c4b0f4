/*
 * Keeps the configuration, the preset and the on/off switch of the beauty processing, and shows
 * the local video through the configured engine.
 */
package io.agora.beautyapi.faceunity;

import android.view.View;

import io.agora.rtc2.video.VideoCanvas;

public class FaceUnityBeautyAPIImpl implements FaceUnityBeautyAPI {
    private Config config;
    private boolean enabled;
    private BeautyPreset preset = BeautyPreset.DEFAULT;

    @Override
    public int initialize(Config config) {
        this.config = config;
        return 0;
    }

    @Override
    public int enable(boolean enable) {
        enabled = enable;
        return 0;
    }

    @Override
    public int setupLocalVideo(View view, int renderMode) {
        return config.rtcEngine.setupLocalVideo(new VideoCanvas(view, renderMode, 0));
    }

    @Override
    public int setBeautyPreset(BeautyPreset preset) {
        this.preset = preset;
        return 0;
    }
}
