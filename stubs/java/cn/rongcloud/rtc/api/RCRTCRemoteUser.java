// Stand-in for RongCloud RTC's RCRTCRemoteUser (cn.rongcloud.rtc.api), not served by any registry: only the members this app calls.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRemoteUser {
    private final String userId;
    private final List<RCRTCInputStream> streams = new ArrayList<>();

    public RCRTCRemoteUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }
}
