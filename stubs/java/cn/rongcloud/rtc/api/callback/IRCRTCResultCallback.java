// Stand-in for RongCloud RTC's IRCRTCResultCallback (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCResultCallback {
    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode errorCode);
}
