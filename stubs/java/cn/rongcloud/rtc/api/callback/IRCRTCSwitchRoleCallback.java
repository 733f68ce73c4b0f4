// Stand-in for RongCloud RTC's IRCRTCSwitchRoleCallback (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCSwitchRoleCallback {
    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode errorCode);

    public void onKicked() {
    }
}
