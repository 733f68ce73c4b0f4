// Stand-in for RongCloud RTC's RCRTCStream (cn.rongcloud.rtc.base), not served by any registry: a user's media stream.
package cn.rongcloud.rtc.base;

public class RCRTCStream {
    private final String userId;
    private final RCRTCMediaType mediaType;

    public RCRTCStream(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }
}
