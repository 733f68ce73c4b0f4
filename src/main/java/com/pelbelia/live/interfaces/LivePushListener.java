package com.pelbelia.live.interfaces;

/**
 * Told by a push view holder when the camera preview starts and when pushing starts or fails.
 */
public interface LivePushListener {

    void onPreviewStart();

    void onPushStart();

    void onPushFailed();
}
