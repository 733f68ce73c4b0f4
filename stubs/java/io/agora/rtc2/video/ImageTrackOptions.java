// Stand-in for Agora RTC's ImageTrackOptions (io.agora.rtc2.video); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2.video;

public class ImageTrackOptions {
    public ImageTrackOptions(String imageUrl, int fps) {
    }
}
