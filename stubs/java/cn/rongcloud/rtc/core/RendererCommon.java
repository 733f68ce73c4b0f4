// Stand-in for RongCloud RTC's RendererCommon (cn.rongcloud.rtc.core), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.core;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }
}
