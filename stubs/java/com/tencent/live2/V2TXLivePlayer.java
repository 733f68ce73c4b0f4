// Stand-in for Tencent LiteAV's V2TXLivePlayer (com.tencent.live2); the only served LiteAV build is far older than the API this app calls: only the members this app uses.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setRenderView(TXCloudVideoView view);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int startPlay(String url);

    int stopPlay();
}
