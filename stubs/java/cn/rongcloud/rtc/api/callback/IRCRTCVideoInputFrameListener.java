// Stand-in for RongCloud RTC's IRCRTCVideoInputFrameListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCRemoteVideoFrame;

public interface IRCRTCVideoInputFrameListener {
    void onFrame(RCRTCRemoteVideoFrame frame);
}
