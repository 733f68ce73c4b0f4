package com.pelbelia.live.momo;

import android.content.Context;

/**
 * Beauty for TRTC camera frames through the MOMO (Cosmos) beauty SDK. That SDK is not part of
 * this build, so frames go out as they came in.
 */
public class TencentTRTCBeautyManager {

    private final Context context;

    public TencentTRTCBeautyManager(Context context) {
        this.context = context;
    }

    /**
     * The texture to send for the camera texture textureId (width x height, front camera
     * mirrored).
     */
    public int renderWithTexture(int textureId, int width, int height, boolean mirror) {
        return textureId;
    }

    /**
     * The GL context is gone: nothing of it is kept here.
     */
    public void textureDestoryed() {
    }
}
