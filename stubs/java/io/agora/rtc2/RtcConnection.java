// Stand-in for Agora RTC's RtcConnection (io.agora.rtc2); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;
}
