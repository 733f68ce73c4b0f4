/*
 * Runs an offscreen OpenGL ES 2 render thread that turns preview frames into textures for
 * listeners. start launches renderLoop and blocks on lock until the loop has made its EGL context
 * current and checked the output size. renderLoop attaches the preview SurfaceTexture to a new
 * texture, draws each frame through the FilterChain's filter into a framebuffer, and dispatches
 * one reused RecordFrame to every listener on the render thread. When the loop exits, it
 * dispatches that frame once more with endOfStream set, then deletes its GL objects and tears down
 * EGL.
 */
package render.recorder;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.dorviria.renderrecorder.widget.RecordTextureView;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import callback.Listener;
import callback.SizeProvider;

import egl.EglState;
import framebuffer.FrameBufferHolder;
import filter.FilterStage;
import texture.TextureUtil;
import frame.RecordFrame;

public class GlRenderer {

    public Thread thread;
    public FilterChain processor;
    public SizeProvider textureSource;
    /**
     * Set true by start and cleared by releaseEgl or abortStart; the loop reads it only after a
     * semaphore permit wakes it, so clearing it stops the thread only once another permit arrives.
     */
    public boolean running = false;
    /**
     * Monitor for both the start handshake and teardown: start waits on it, and renderLoop
     * notifies on it.
     */
    public final Object lock = new Object();
    public CallbackList listeners = new CallbackList();

    public void setSource(SizeProvider textureSize) {
        textureSource = textureSize;
    }

    public void addListener(Listener listener) {
        CallbackList callbackList = listeners;
        if (callbackList.callbacks == null) {
            callbackList.callbacks = new ArrayList<>();
        }
        callbackList.callbacks.add(listener);
    }


    public void start() {
        synchronized (lock) {
            // A second start while running, or a start before setSource, does nothing.
            if (running) {
                return;
            } else if (textureSource == null) {
                return;
            }
            running = true;
            thread = new Thread(this::renderLoop);
            thread.start();

            // start holds lock while launching the thread, and wait releases it, so the loop's
            // synchronized notifyAll cannot run before this wait begins and be missed.
            try {
                lock.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    public final void renderLoop() {
        EglState eglState = new EglState(0);
        // Serves only as the window behind the EGL surface so the context can be made current;
        // drawing goes to the framebuffer built below, and this surface is never swapped.
        SurfaceTexture dummySurface = new SurfaceTexture(1);

        int[] attrs = new int[]{
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        EGL14.eglChooseConfig(eglState.display, attrs, 0, configs, 0,
                configs.length, num, 0);

        EGLConfig config = null;
        if (num[0] > 0) {
            config = configs[0];
            eglState.config = config;
        }

        if (config == null) {
            eglState.fail("getConfig failed : " + EGL14.eglGetError());
            abortStart(dummySurface);
            return;
        }

        int[] contextAttrs = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        eglState.context = EGL14.eglCreateContext(eglState.display,
                config, EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
        if (eglState.context == EGL14.EGL_NO_CONTEXT) {
            eglState.fail("createContext failed : " + EGL14.eglGetError());
            abortStart(dummySurface);
            return;
        }

        eglState.surface = EGL14.eglCreateWindowSurface(
                eglState.display, eglState.config, dummySurface, new int[]{
                        EGL14.EGL_NONE
                }, 0);

        if (eglState.surface == EGL14.EGL_NO_SURFACE) {
            eglState.fail("createWindowSurface failed : " + EGL14.eglGetError());
            abortStart(dummySurface);
            return;
        }

        // Every GLES20 call below needs this context current on this thread.
        if (!EGL14.eglMakeCurrent(eglState.display, eglState.surface,
                eglState.surface, eglState.context)) {
            eglState.fail("eglMakeCurrent failed : " + EGL14.eglGetError());
            abortStart(dummySurface);
            return;
        }

        int textureId = TextureUtil.createTexture(true);
        // route frames of the preview surface into the new GL texture
        RecordTextureView.SizeProviderAdapter adapter = (RecordTextureView.SizeProviderAdapter) textureSource;
        // Starts with no permits, so the loop's first acquire blocks until a permit is released.
        adapter.view.semaphore = new Semaphore(0);
        adapter.surfaceTexture.setOnFrameAvailableListener(adapter.view.frameListener);
        SurfaceTexture surfaceTexture = adapter.surfaceTexture;
        // Once attached, updateTexImage writes each preview frame into textureId on this thread's
        // context.
        surfaceTexture.attachToGLContext(textureId);

        RecordTextureView.SizeProviderAdapter sizeAdapter = (RecordTextureView.SizeProviderAdapter) textureSource;
        Point outputSize = sizeAdapter.view.outputSize;
        // previewSize is used when set; otherwise the adapter's width and height are used. For
        // example, a null preview size on a 1280 by 720 adapter gives a 1280 by 720 framebuffer.
        if (outputSize == null) {
            outputSize = new Point(sizeAdapter.width, sizeAdapter.height);
        }
        int width = outputSize.x;
        int height = outputSize.y;
        if (width <= 0 || height <= 0) {
            // A non-positive size tears EGL down, which also clears running, and still notifies so
            // start returns; no frames are produced, and a later start may try again.
            surfaceTexture.detachFromGLContext();
            releaseEgl(eglState);
            dummySurface.release();
            synchronized (lock) {
                lock.notifyAll();
            }
            return;
        }

        // start is released here, before framebuffer and filter setup, so it can return while
        // setup is still under way.
        synchronized (lock) {
            lock.notifyAll();
        }

        if (processor == null) {
            processor = new FilterChain();
        }
        FrameBufferHolder frameBuffer = new FrameBufferHolder();
        // 初始化FBO
        if (!frameBuffer.initialized) {
            // Builds one framebuffer with a width by height colour texture using clamped edges and
            // linear filtering, plus a renderbuffer of the same size as a second attachment;
            // useHalfFloat selects a different texture format and type.
            GLES20.glGenFramebuffers(1, frameBuffer.framebuffers, 0);
            GLES20.glGenRenderbuffers(1, frameBuffer.renderbuffers, 0);
            GLES20.glGenTextures(1, frameBuffer.textures, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.framebuffers[0]);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBuffer.textures[0]);

            if (frameBuffer.useHalfFloat) {
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, width, height, 0, GLES20.GL_RGBA, 36193, null);
                Log.i("tag", "use half float ");
            } else {
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            }
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBuffer.textures[0], 0);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, frameBuffer.renderbuffers[0]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, frameBuffer.renderbuffers[0]);

            frameBuffer.initialized = true;
        }
        // initialize engine
        FilterStage mainFilter = processor.filter;
        if (mainFilter.vertexShader != null && mainFilter.fragmentShader != null)
            mainFilter.initialize();

        // 设置方向
        processor.setOrientation(((RecordTextureView.SizeProviderAdapter) textureSource).view.land ? 1 : 0);

        // Listeners get the framebuffer's colour texture, not textureId, so they see the filtered
        // image.
        int outTexture = frameBuffer.textures[0];
        // One frame object is reused and its fields are overwritten each iteration, so a listener
        // that needs them later must copy them during dispatch.
        final RecordFrame frame = new RecordFrame();
        frame.egl = eglState;
        frame.width = width;
        frame.height = height;
        frame.endOfStream = false;
        Thread.currentThread().getId();
        while (true){

            RecordTextureView.SizeProviderAdapter frameSource = (RecordTextureView.SizeProviderAdapter) textureSource;
            // wait for the next frame of the preview surface
            try {
                // An interrupt is ignored; the loop then falls through to the running check.
                frameSource.view.semaphore.acquire();
            } catch (InterruptedException e) {
            }
            if (!running){
                break;
            }

            try {
                // If updateTexImage throws, the frame is still drawn and dispatched with whatever
                // the texture already held.
                surfaceTexture.updateTexImage();
            } catch (Exception e) {
            }
            // Copied every frame because the surface's transform matrix can change with each
            // updateTexImage.
            surfaceTexture.getTransformMatrix(processor.filter.transformMatrix);


            // set target FBO
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.framebuffers[0]);
            GLES20.glViewport(0, 0, width, height);

            // draw
            processor.filter.draw(textureId);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            frame.textureId = outTexture;

            long currentTimeMillis = System.currentTimeMillis();
            RecordTextureView view = frameSource.view;
            // A negative startTime means it is not yet set, so the first frame fixes it. For
            // example, frames at T and T+33 give elapsedTime 0 and 33 ms.
            if (view.startTime < 0L) {
                view.startTime = currentTimeMillis;
            }
            view.recordDuring = currentTimeMillis - view.startTime;
            frame.wallTime = currentTimeMillis;
            // SurfaceTexture timestamps are in nanoseconds, unlike wallTime, which is in
            // milliseconds.
            frame.surfaceTimestamp = surfaceTexture.getTimestamp();


            // 分发给下游
            listeners.dispatch(frame);
        }


        synchronized (lock) {
            // 最后一帧
            frame.endOfStream = true;
            // This last dispatch repeats the previous frame's size, texture and times with
            // endOfStream true, so listeners can finish up.
            listeners.dispatch(frame);

            GLES20.glDeleteProgram(processor.filter.programId);
            // Each array is nulled after deletion, so these blocks skip anything already deleted.
            if (frameBuffer.framebuffers != null) {
                GLES20.glDeleteFramebuffers(1, frameBuffer.framebuffers, 0);
                frameBuffer.framebuffers = null;
            }
            if (frameBuffer.textures != null) {
                GLES20.glDeleteTextures(1, frameBuffer.textures, 0);
                frameBuffer.textures = null;
            }
            if (frameBuffer.renderbuffers != null) {
                GLES20.glDeleteRenderbuffers(1, frameBuffer.renderbuffers, 0);
                frameBuffer.renderbuffers = null;
            }
            surfaceTexture.release();
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            releaseEgl(eglState);
            dummySurface.release();
            lock.notifyAll();
        }
    }

    private void abortStart(SurfaceTexture dummySurface) {
        dummySurface.release();
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }

    public final void releaseEgl(EglState eglState) {
        // Clearing running here ends the loop and lets start launch a new thread later; the
        // context is unbound from this thread before the context, surface and display are
        // destroyed.
        running = false;
        EGL14.eglMakeCurrent(eglState.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(eglState.display, eglState.context);
        EGL14.eglDestroySurface(eglState.display, eglState.surface);
        EGL14.eglTerminate(eglState.display);
    }

}
