// Stand-in for Tencent LiteAV's TXLivePushConfig (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void enableAEC(boolean enable) {
    }

    public void setAudioChannels(int channels) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setCustomModeType(int type) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoEncodeGop(int gop) {
    }

    public void setVideoFPS(int fps) {
    }

    public void setVideoResolution(int resolution) {
    }
}
