/*
 * A texture view built on MTextureView that overrides its surface callbacks, clearing the colour
 * and depth buffers when a surface appears. It also declares an accessor for an XEEngine and the
 * touch-handler accessor that MTextureView's touch path calls.
 */
package com.dorviria.renderrecorder.xerecorder;

import engine.XEEngine;

import touch.TouchEventHandler;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.widget.MTextureView;

public class XERecorderView extends MTextureView {

    public XEEngine getEngine() {
        throw null;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        throw null;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        throw null;
    }

    @Override
    public TouchEventHandler getEventHandler() {
        throw null;
    }
}
