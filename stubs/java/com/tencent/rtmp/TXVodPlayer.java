// Stand-in for Tencent LiteAV's TXVodPlayer (com.tencent.rtmp); the only served LiteAV build is far older than the API this app calls: a player with no media that starts, pauses and stops.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String playUrl) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
            if (autoPlay) listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek(int time) {
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        return 0;
    }
}
