// Stand-in for RongCloud RTC's RCRTCRect (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public class RCRTCRect {
    public RCRTCRect(float x, float y, float width) {
    }
}
