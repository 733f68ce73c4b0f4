// Stand-in for Agora RTC's RtcEngineConfig (io.agora.rtc2); the served SDK is a 110 MB native AAR: only the members this app uses.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
