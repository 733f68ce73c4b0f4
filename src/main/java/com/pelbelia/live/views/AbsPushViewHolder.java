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

/**
 * Base of the anchor's pushers (Tencent and RTC): the push state, the listener told about preview
 * and push, the 3, 2, 1 count down, and the push, camera and music controls.
 */
public abstract class AbsPushViewHolder extends AbsViewHolder {

    protected LivePushListener livePushListener;
    protected boolean paused;
    protected boolean pushStarted;
    protected boolean frontCamera = true;
    private TextView countDownText;

    public AbsPushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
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

    public abstract void startPush(String pushUrl);

    public abstract void toggleCamera();

    public abstract void toggleFlash();

    public abstract void startBgm(String path);

    public abstract void pauseBgm();

    public abstract void resumeBgm();

    public abstract void stopBgm();
}
