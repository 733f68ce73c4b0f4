// Stand-in for RongCloud RTC's RTCErrorCode (cn.rongcloud.rtc.base), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    RongRTCCodeIMError(50000, "IM error"), RongRTCCodeJoinRepeatedRoom(50001, "already in the room");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
