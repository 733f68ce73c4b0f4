// Stand-in for RongCloud RTC's RCRTCMixConfig (cn.rongcloud.rtc.api), not served by any registry: a mixing layout that nothing mixes here.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCStream;

import java.util.List;

/**
 * Every setter here discards its argument, so no layout, size or frame rate is stored, unlike the
 * RongCloud class, which keeps them.
 */
public class RCRTCMixConfig {
    public void setLayoutMode(MixLayoutMode mode) {
    }

    public void setMediaConfig(MediaConfig mediaConfig) {
    }

    public void setCustomLayouts(List<CustomLayoutList.CustomLayout> layouts) {
    }

    public enum MixLayoutMode {
        CUSTOM, ADAPTIVE
    }

    public static class MediaConfig {
        public void setVideoConfig(VideoConfig videoConfig) {
        }

        public static class VideoConfig {
            public void setVideoLayout(VideoLayout videoLayout) {
            }

            public static class VideoLayout {
                public void setWidth(int width) {
                }

                public void setHeight(int height) {
                }

                public void setFps(int fps) {
                }
            }
        }
    }

    public static class CustomLayoutList {
        public static class CustomLayout {
            public void setVideoStream(RCRTCStream stream) {
            }

            public void setX(int x) {
            }

            public void setY(int y) {
            }

            public void setWidth(int width) {
            }

            public void setHeight(int height) {
            }
        }
    }
}
