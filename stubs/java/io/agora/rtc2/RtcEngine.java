// Stand-in for Agora RTC's RtcEngine (io.agora.rtc2); the served SDK is a 110 MB native AAR: creates the engine.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public abstract class RtcEngine {
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        return new RtcEngineEx(config.mEventHandler);
    }

    public abstract int setupLocalVideo(VideoCanvas local);
}
