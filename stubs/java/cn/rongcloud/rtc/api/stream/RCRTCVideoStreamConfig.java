// Stand-in for RongCloud RTC's RCRTCVideoStreamConfig (cn.rongcloud.rtc.api.stream), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {
    private RCRTCParamsType.RCRTCVideoFps videoFps = RCRTCParamsType.RCRTCVideoFps.Fps_15;

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return videoFps;
    }

    public static class Builder {
        private final RCRTCVideoStreamConfig config = new RCRTCVideoStreamConfig();

        public static Builder create() {
            return new Builder();
        }

        /**
         * Resolution and both rates are dropped in this stub, which keeps only fps; the SDK's
         * builder stores them in the config.
         */
        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            config.videoFps = fps;
            return this;
        }

        public Builder setMinRate(int minRate) {
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return config;
        }
    }
}
