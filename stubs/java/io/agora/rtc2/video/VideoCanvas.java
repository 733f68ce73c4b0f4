// Stand-in for Agora RTC's VideoCanvas (io.agora.rtc2.video); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
