// Stand-in for Tencent LiteAV's TXVodPlayConfig (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }

    public void setProgressInterval(int intervalMs) {
    }
}
