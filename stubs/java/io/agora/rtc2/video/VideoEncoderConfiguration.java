// Stand-in for Agora RTC's VideoEncoderConfiguration (io.agora.rtc2.video); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public MIRROR_MODE_TYPE mirrorMode;
    public ORIENTATION_MODE orientationMode;

    public static class VideoDimensions {
        public int width;
        public int height;
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_ENABLED, MIRROR_MODE_DISABLED
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
