// Stand-in for RongCloud RTC's RCRTCRoomType (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public enum RCRTCRoomType {
    MEETING, LIVE_AUDIO_VIDEO
}
