// Stand-in for RongCloud RTC's RCRTCVideoInputStream (cn.rongcloud.rtc.api.stream), not served by any registry: a remote video stream, with no frames.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCVideoInputFrameListener;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;

public class RCRTCVideoInputStream extends RCRTCInputStream {
    public RCRTCVideoInputStream(String userId) {
        super(userId, RCRTCMediaType.VIDEO);
    }

    public void setVideoView(RCRTCVideoView view) {
    }

    public void setStreamType(RCRTCStreamType streamType) {
    }

    public void setVideoFrameListener(IRCRTCVideoInputFrameListener listener) {
    }
}
