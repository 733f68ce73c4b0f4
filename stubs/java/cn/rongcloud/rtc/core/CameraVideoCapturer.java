// Stand-in for RongCloud RTC's CameraVideoCapturer (cn.rongcloud.rtc.core), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.core;

public interface CameraVideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
