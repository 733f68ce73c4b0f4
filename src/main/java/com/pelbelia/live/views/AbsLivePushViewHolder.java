package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Base of the anchor's Tencent pusher: the preview view and its container (which a PK shrinks and
 * restores).
 */
public abstract class AbsLivePushViewHolder extends AbsPushViewHolder {

    public static ViewGroup previewContainer;

    protected TXCloudVideoView previewView;
    protected boolean flashOn;

    public AbsLivePushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        super.init();
        previewContainer = findViewById(R.id.preview_container);
        previewView = findViewById(R.id.camera_preview);
    }

    /**
     * The camera came back after an interruption.
     */
    protected void onCameraRestart() {
    }

    public abstract void changeToBig();

    public abstract void changeToLeft();
}
