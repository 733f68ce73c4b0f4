// Stand-in for RongCloud RTC's IRCRTCVideoOutputFrameListener (cn.rongcloud.rtc.api.callback), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoOutputFrameListener {
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
