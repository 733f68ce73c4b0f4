// Stand-in for Tencent LiteAV's V2TXLiveDef (com.tencent.live2); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveRotation {
        V2TXLiveRotation0, V2TXLiveRotation270
    }
}
