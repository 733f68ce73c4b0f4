/*
 * Told by FURenderer when it is ready to draw, when face tracking changes, how fast it draws and
 * when it is released.
 */
package com.pelbelia.faceunity.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onPrepare();

    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double callTime);

    void onRelease();
}
