// Stand-in for RongCloud RTC's RCRTCOutputStream (cn.rongcloud.rtc.api.stream), not served by any registry: a stream of the signed-in user, sending nothing.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;

import io.rong.imlib.RongIMClient;

public class RCRTCOutputStream extends RCRTCStream {
    public RCRTCOutputStream(RCRTCMediaType mediaType) {
        super(null, mediaType);
    }

    @Override
    public String getUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }
}
