// Stand-in for RongCloud RTC's RCRTCVideoView (cn.rongcloud.rtc.api.stream), not served by any registry: a plain view that renders nothing.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.widget.FrameLayout;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends FrameLayout {
    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }
}
