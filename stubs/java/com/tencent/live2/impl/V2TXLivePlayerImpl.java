// Stand-in for Tencent LiteAV's V2TXLivePlayerImpl (com.tencent.live2.impl); the only served LiteAV build is far older than the API this app calls: a player with no media.
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return 0;
    }

    @Override
    public int startPlay(String url) {
        return 0;
    }

    @Override
    public int stopPlay() {
        return 0;
    }
}
