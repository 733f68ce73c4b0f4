// Stand-in for Agora RTC's ChannelMediaOptions (io.agora.rtc2); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
}
