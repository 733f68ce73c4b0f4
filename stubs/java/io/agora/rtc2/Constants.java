// Stand-in for Agora RTC's Constants (io.agora.rtc2); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY
    }
}
