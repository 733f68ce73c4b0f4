// Stand-in for RongCloud RTC's RCRTCConfig (cn.rongcloud.rtc.api), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public Builder enableHardwareDecoder(boolean enable) {
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            return this;
        }

        public RCRTCConfig build() {
            return new RCRTCConfig();
        }
    }
}
