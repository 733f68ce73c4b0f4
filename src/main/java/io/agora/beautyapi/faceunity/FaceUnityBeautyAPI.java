/*
 * Puts FaceUnity beauty on the local video of an Agora engine: initialize with a Config, choose a
 * preset, show the processed local video in a view, and switch the processing on or off. Each
 * call answers 0 on success.
 */
package io.agora.beautyapi.faceunity;

import android.view.View;

public interface FaceUnityBeautyAPI {
    int initialize(Config config);

    int enable(boolean enable);

    int setupLocalVideo(View view, int renderMode);

    int setBeautyPreset(BeautyPreset preset);
}
