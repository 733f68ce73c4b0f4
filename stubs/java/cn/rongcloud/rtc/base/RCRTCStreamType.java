// Stand-in for RongCloud RTC's RCRTCStreamType (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public enum RCRTCStreamType {
    NORMAL
}
