// Stand-in for RongCloud RTC's RCRTCVideoEventCode (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public class RCRTCVideoEventCode {
    public int code;
}
