/*
 * A deprecated frame layout whose surface-listener, touch-handler and renderer setters accept
 * their arguments but keep nothing, so calling them has no effect.
 */
package com.dorviria.widget;

import surface.SurfaceListener;

import touch.TouchEventHandler;

import android.widget.FrameLayout;

@Deprecated
public class GLTextureViewContainer extends FrameLayout{


    public void setSurfaceListener(SurfaceListener surfaceListener){

    }

    public void setTouchEventHandler(TouchEventHandler eventHandler){

    }

    public void setGLRender(GLTextureView.GLRenderer glRender){

    }

    protected GLTextureViewContainer(){
        super(null);
    }
}
