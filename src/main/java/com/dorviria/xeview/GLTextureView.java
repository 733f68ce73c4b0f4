/*
 * A TextureView that draws on its own GL thread, like GLSurfaceView: the thread makes an EGL
 * context from the chosen config and client version, and on every surface event (created,
 * resized, destroyed) rebuilds its window surface on this view's SurfaceTexture and lets the
 * renderer draw one frame. Subclasses that override the SurfaceTextureListener methods pass the
 * events on to glThread themselves.
 */
package com.dorviria.xeview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Sets itself as its own SurfaceTextureListener in the constructor; a different listener set later
 * would stop the GL thread from hearing about surface events.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public interface GLRenderHandler {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    protected final GLThread glThread = new GLThread();
    /**
     * Read only once, when the GL thread creates its context, so it must be set before
     * setRenderer.
     */
    private int eglContextClientVersion = 2;
    /**
     * The default asks for 8-bit red, green and blue, no alpha, a 16-bit depth buffer and no
     * stencil; like the version, it is used only at thread start.
     */
    private GLSurfaceView.EGLConfigChooser configChooser = new RgbaConfigChooser(8, 8, 8, 0, 16, 0);
    private GLRenderHandler renderer;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
        this.configChooser = configChooser;
    }

    /** Starts the GL thread; call once. */
    public void setRenderer(GLRenderHandler renderer) {
        this.renderer = renderer;
        // The thread builds its EGL context at once, then waits; nothing is drawn until the first
        // surface event.
        glThread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The size is stored before the surface is marked present, so the pass that finds
        // hasSurface true already has the right width and height.
        glThread.onWindowResize(width, height);
        glThread.onSurfaceCreated();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A size change alone also sets changed, so the thread rebuilds the window surface and
        // runs the full created, changed, draw sequence again.
        glThread.onWindowResize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        glThread.onSurfaceDestroyed();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting ends the loop: wait() throws InterruptedException, at once or at the next
        // wait if a frame is in progress, and the finally block releases EGL.
        glThread.interrupt();
        super.onDetachedFromWindow();
    }

    public class RgbaConfigChooser implements GLSurfaceView.EGLConfigChooser {
        private final int[] spec;

        public RgbaConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
            spec = new int[]{EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
                    EGL10.EGL_ALPHA_SIZE, alpha, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Asks for at most one matching config; count[0] tells whether any matched, and null
            // comes back when none did.
            egl.eglChooseConfig(display, spec, configs, 1, count);
            return count[0] > 0 ? configs[0] : null;
        }
    }

    /**
     * Its fields are guarded by its own monitor; because changed is one flag, events arriving
     * between passes collapse into one pass with the latest values, e.g. resizes to 100x100 then
     * 200x200 give one pass at 200x200.
     */
    public class GLThread extends Thread {
        private boolean hasSurface;
        private boolean changed;
        private int width;
        private int height;

        public synchronized void onSurfaceCreated() {
            hasSurface = true;
            changed = true;
            notifyAll();
        }

        public synchronized void onSurfaceDestroyed() {
            hasSurface = false;
            changed = true;
            notifyAll();
        }

        public synchronized void onWindowResize(int width, int height) {
            this.width = width;
            this.height = height;
            changed = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            EGLConfig config = configChooser.chooseConfig(egl, display);
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL10.EGL_NONE});
            EGLSurface surface = EGL10.EGL_NO_SURFACE;
            try {
                while (true) {
                    boolean draw;
                    int w;
                    int h;
                    synchronized (this) {
                        // Looping on the flag keeps a spurious wakeup from starting a pass.
                        while (!changed) {
                            wait();
                        }
                        // State is copied under the lock so EGL work and drawing run without
                        // holding the monitor, leaving the UI thread free to post events.
                        changed = false;
                        draw = hasSurface;
                        w = width;
                        h = height;
                    }
                    // Each pass drops the previous window surface first, unbinding it before
                    // destroying it, even when only the size changed.
                    if (surface != EGL10.EGL_NO_SURFACE) {
                        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                        egl.eglDestroySurface(display, surface);
                        surface = EGL10.EGL_NO_SURFACE;
                    }
                    if (draw) {
                        // A fresh window surface on the view's current SurfaceTexture each pass;
                        // when a renderer is set it gets onSurfaceCreated every time, not only the
                        // first, and one frame is drawn and swapped.
                        surface = egl.eglCreateWindowSurface(display, config, getSurfaceTexture(), null);
                        egl.eglMakeCurrent(display, surface, surface, context);
                        if (renderer != null) {
                            renderer.onSurfaceCreated();
                            renderer.onSurfaceChanged(w, h);
                            renderer.onDrawFrame();
                            egl.eglSwapBuffers(display, surface);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // detached from the window: fall through to release EGL
            } finally {
                // Runs on interrupt and on any exception out of the loop: unbinds, destroys the
                // last surface and the context, then terminates the display.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (surface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(display, surface);
                }
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
        }
    }
}
