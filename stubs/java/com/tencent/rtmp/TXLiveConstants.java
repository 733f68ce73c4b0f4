// Stand-in for Tencent LiteAV's TXLiveConstants (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
