/*
 * Clears the GL colour and depth buffers to transparent white when its surface appears, then
 * passes that surface and its size to an optional RecordSurfaceCallback, hides itself with zero
 * alpha and only then tells its GL thread the surface exists. On destruction the GL thread is told
 * before the callback releases the surface, and resizes go straight to the GL thread.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.xeview.GLTextureView;

import callback.RecordSurfaceCallback;

public class OriginGLTextureView extends GLTextureView {

    public OriginGLTextureView(Context context) {
        super(context);
    }

    public void setRecordTextureListener(RecordSurfaceCallback recordTextureListener) {
        this.recordTextureListener = recordTextureListener;
    }

    public RecordSurfaceCallback recordTextureListener;

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        GLES20.glClearColor(1, 1, 1, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (recordTextureListener != null) {
            // The callback runs first, so in RecordTextureView the recording pipeline is built and
            // its render thread started before the GL thread learns of the surface.
            recordTextureListener.startEngine(surface, width, height);
        }
        // Zero alpha hides this view itself; the surface texture has already been handed to the
        // callback above.
        setAlpha(0);
        glThread.onSurfaceCreated();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        setAlpha(0);
        glThread.onSurfaceDestroyed();
        RecordSurfaceCallback listener = recordTextureListener;
        if (listener != null) {
            listener.releaseSurface(surface);
        }
        // Returning true tells TextureView that it may release the surface texture itself once
        // this method returns; false is returned when the callback has already released it.
        return listener == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        glThread.onWindowResize(width, height);
    }
}
