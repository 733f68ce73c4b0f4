// Stand-in for RongCloud RTC's IRCRTCEngineEventListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoEventCode;
import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCEngineEventListener {
    public void onError(RTCErrorCode errorCode) {
    }

    public void onKicked(String roomId, RCRTCParamsType.RCRTCKickedReason kickedReason) {
    }

    public void onLocalVideoEventNotify(RCRTCVideoEventCode event) {
    }
}
