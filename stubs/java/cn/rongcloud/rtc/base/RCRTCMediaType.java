// Stand-in for RongCloud RTC's RCRTCMediaType (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO, VIDEO
}
