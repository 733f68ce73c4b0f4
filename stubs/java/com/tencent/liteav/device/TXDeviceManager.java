// Stand-in for Tencent LiteAV's TXDeviceManager (com.tencent.liteav.device); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
