// Stand-in for RongCloud RTC's RCRTCLiveInfo (cn.rongcloud.rtc.api.stream), not served by any registry: a published live, with nothing relayed.
package cn.rongcloud.rtc.api.stream;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.RCRTCMixConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;

public class RCRTCLiveInfo {
    public void addPublishStreamUrl(String url, IRCRTCResultDataCallback<String[]> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new String[]{url}));
    }

    public void setMixConfig(RCRTCMixConfig config, IRCRTCResultCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
