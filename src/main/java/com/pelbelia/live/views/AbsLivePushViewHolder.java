package com.pelbelia.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.interfaces.LivePushListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Base of the anchor's Tencent pusher: the push state, the listener told about preview and push,
 * the preview view and its container (which a PK shrinks and restores).
 */
public abstract class AbsLivePushViewHolder extends AbsViewHolder {

    public static ViewGroup previewContainer;

    protected TXCloudVideoView previewView;
    protected LivePushListener livePushListener;
    protected boolean paused;
    protected boolean pushStarted;
    protected boolean flashOn;
    protected boolean frontCamera = true;
    private TextView countDownText;

    public AbsLivePushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        previewContainer = findViewById(R.id.preview_container);
        previewView = findViewById(R.id.camera_preview);
        countDownText = findViewById(R.id.count_down);
    }

    public void setLivePushListener(LivePushListener livePushListener) {
        this.livePushListener = livePushListener;
    }

    /**
     * 3, 2, 1 over the picture once the push is on its way.
     */
    protected void startCountDown() {
        if (countDownText == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        countDownText.setVisibility(View.VISIBLE);
        for (int i = 0; i <= 3; i++) {
            final int left = 3 - i;
            handler.postDelayed(() -> {
                if (left > 0) {
                    countDownText.setText(String.valueOf(left));
                } else {
                    countDownText.setVisibility(View.GONE);
                }
            }, i * 1000L);
        }
    }

    /**
     * The camera came back after an interruption.
     */
    protected void onCameraRestart() {
    }

    public abstract void startPush(String pushUrl);

    public abstract void toggleCamera();

    public abstract void toggleFlash();

    public abstract void startBgm(String path);

    public abstract void pauseBgm();

    public abstract void resumeBgm();

    public abstract void stopBgm();

    public abstract void changeToBig();

    public abstract void changeToLeft();
}
