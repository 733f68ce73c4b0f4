// Stand-in for Tencent LiteAV's ITXLivePushListener (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
