// Stand-in for RongCloud RTC's RCRTCInputStream (cn.rongcloud.rtc.api.stream), not served by any registry: a remote stream, with nothing coming in.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;

public class RCRTCInputStream extends RCRTCStream {
    public RCRTCInputStream(String userId, RCRTCMediaType mediaType) {
        super(userId, mediaType);
    }

    public void mute(boolean mute) {
    }
}
