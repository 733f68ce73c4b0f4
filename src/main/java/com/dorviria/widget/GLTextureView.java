/*
 * A deprecated MTextureView that is also its own surface listener and declares the GLRenderer type
 * used by setGLRender here and in GLTextureViewContainer. getEventHandler returns null, so
 * MTextureView.onTouchEvent, when touch mode is on, gets no handler but still reports the event as
 * consumed.
 */
package com.dorviria.widget;

import android.opengl.GLSurfaceView.EGLContextFactory;

import surface.SurfaceListener;

import touch.TouchEventHandler;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

@Deprecated
public class GLTextureView  extends MTextureView implements TextureView.SurfaceTextureListener {
    /**
     * Declares no methods, so any object can implement it; it serves only as the argument type of
     * setGLRender.
     */
    public interface GLRenderer{

    }

    @Override
    public TouchEventHandler getEventHandler() {
        return null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        throw null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        throw null;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        throw null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        throw null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw null;
    }

    public void setTouchEventHandler(TouchEventHandler eventHandler){

    }

    public void setSurfaceListener(SurfaceListener surfaceListener){

    }

    public void setGLContextFactory(EGLContextFactory eglContextFactory){
        throw null;
    }

    public void setGLRender(GLRenderer glRender){
        throw null;
    }
}
