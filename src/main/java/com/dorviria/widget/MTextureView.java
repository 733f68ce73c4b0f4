/*
 * An abstract, deprecated TextureView base that clears the current GL colour and depth buffers in
 * every surface callback and gates touch input on a flag. Subclasses supply the touch handler
 * through getEventHandler. onTouchEvent consumes events, handing each to that handler when there
 * is one, only when touchModeEnable is set; otherwise it returns false so the events pass on to
 * other views.
 */
package com.dorviria.widget;

import touch.TouchEventHandler;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.TextureView;

@Deprecated
public abstract class MTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Returning false leaves releasing the surface texture to other code rather than to
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public abstract TouchEventHandler getEventHandler();
    /**
     * 输出流的尺寸
     */
    public Point outputSize;
    /**
     * 是否手势滑动
     */
    public boolean touchModeEnable;

    public void setTouchModeEnable(boolean touchModeEnable){
        this.touchModeEnable = touchModeEnable;
    }

    public void setOutoutSize(Point outoutSize){
        this.outputSize = outoutSize;
    }

    protected MTextureView() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchModeEnable starts false, so a new view ignores touches until
        // setTouchModeEnable(true) is called.
        if(!touchModeEnable){
            return false;
        }
        TouchEventHandler handler = getEventHandler();
        if (handler != null) {
            handler.onTouchEvent(event);
        }
        return true;
    }
}
