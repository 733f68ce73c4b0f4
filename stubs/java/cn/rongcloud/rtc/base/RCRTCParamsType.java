// Stand-in for RongCloud RTC's RCRTCParamsType (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum AudioQuality {
        MUSIC, MUSIC_HIGH
    }

    public enum AudioScenario {
        MUSIC_CHATROOM, MUSIC_CLASSROOM
    }

    public enum RCRTCKickedReason {
        KICKED_BY_SERVER
    }

    public enum RCRTCVideoFps {
        Fps_15(15), Fps_24(24);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }
    }

    public enum RCRTCVideoResolution {
        RESOLUTION_480_848(480, 848), RESOLUTION_720_1280(720, 1280), RESOLUTION_1080_1920(1080, 1920);

        private final int width;
        private final int height;

        RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public static RCRTCVideoResolution parseVideoResolution(int width, int height) {
            for (RCRTCVideoResolution r : values()) {
                if (r.width == Math.min(width, height) && r.height == Math.max(width, height)) return r;
            }
            return RESOLUTION_720_1280;
        }
    }
}
