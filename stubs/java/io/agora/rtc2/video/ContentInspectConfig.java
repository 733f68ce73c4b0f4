// Stand-in for Agora RTC's ContentInspectConfig (io.agora.rtc2.video); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2.video;

public class ContentInspectConfig {
    public String extraInfo;
    public int moduleCount;
    public ContentInspectModule[] modules = {new ContentInspectModule()};

    public static class ContentInspectModule {
        public int type;
        public int interval;
    }
}
