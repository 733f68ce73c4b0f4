// Stand-in for RongCloud RTC's RCRTCMicOutputStream (cn.rongcloud.rtc.api.stream), not served by any registry: the microphone, with no audio.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCMicOutputStream extends RCRTCOutputStream {
    public RCRTCMicOutputStream() {
        super(RCRTCMediaType.AUDIO);
    }

    public void setMicrophoneDisable(boolean disable) {
    }

    public void setAudioQuality(RCRTCParamsType.AudioQuality quality, RCRTCParamsType.AudioScenario scenario) {
    }

    public void enableEarMonitoring(boolean enable) {
    }
}
