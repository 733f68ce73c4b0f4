// Stand-in for RongCloud RTC's RCRTCLocalUser (cn.rongcloud.rtc.api), not served by any registry: publishes and subscribes at once, with no media.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCSwitchRoleDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;

import java.util.List;

/**
 * Every call here reports success on the main looper without publishing, subscribing or switching
 * anything, whereas the RongCloud SDK does that media work through its server and may call
 * onFailed.
 */
public class RCRTCLocalUser {
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void succeed(IRCRTCResultCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void publishDefaultLiveStreams(IRCRTCResultDataCallback<RCRTCLiveInfo> callback) {
        if (callback != null) post(() -> callback.onSuccess(new RCRTCLiveInfo()));
    }

    public void publishStream(RCRTCOutputStream stream, IRCRTCResultCallback callback) {
        succeed(callback);
    }

    public void unpublishStream(RCRTCOutputStream stream, IRCRTCResultCallback callback) {
        succeed(callback);
    }

    public void subscribeStreams(List<RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        succeed(callback);
    }

    public void switchToAudience(IRCRTCSwitchRoleCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public void switchToBroadcaster(List<RCRTCOutputStream> streams, IRCRTCSwitchRoleDataCallback<RCRTCLiveInfo> callback) {
        if (callback != null) post(() -> callback.onSuccess(new RCRTCLiveInfo()));
    }

    public void requestJoinOtherRoom(String roomId, String userId, boolean autoMix, String extra, IRCRTCResultCallback callback) {
        succeed(callback);
    }

    public void cancelRequestJoinOtherRoom(String roomId, String userId, String extra, IRCRTCResultCallback callback) {
        succeed(callback);
    }

    public void responseJoinOtherRoom(String roomId, String userId, boolean agree, boolean autoMix, String extra, IRCRTCResultCallback callback) {
        succeed(callback);
    }
}
