/*
 * The EGL objects of the render thread: the default display (initialised here) and the config,
 * context and surface that GlRenderer fills in. fail logs why setting them up stopped.
 */
package egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

public class EglState {
    public final int flags;
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public EglState(int flags) {
        this.flags = flags;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
    }

    public void fail(String message) {
        Log.e("EglState", message);
    }
}
