/*
 * Serves as surface listener for itself and as the record callback of a child OriginGLTextureView
 * that it creates. When onSurfaceTextureAvailable runs, it stores that surface and its size, then
 * builds the child GL view, sized to outputSize or filling the parent, and adds it in place of the
 * child of an earlier surface. Once the child's own surface is ready, startEngine builds a
 * RecordPipeline, hands it the stored outer surface and starts its render thread.
 * onSurfaceTextureAvailable must therefore run before startEngine, which reads inputSize and
 * surfaceTexture.
 */
package com.dorviria.renderrecorder.widget;

import callback.SizeProvider;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviria.xeview.GLTextureView;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

import callback.RecordSurfaceCallback;

import render.recorder.RecordPipeline;

import render.recorder.RecorderConfig;

import touch.TouchEventHandler;

public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, RecordSurfaceCallback {
    /**
     * Null means sizes come from surfaces: the child view fills the parent, and the size provider
     * reports the child surface's size.
     */
    public Point outputSize;
    public void setOutputSize(Point outputSize) {
        this.outputSize = outputSize;
    }

    public Point getOutputSize() {
        return outputSize;
    }

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    public boolean needDenoise;

    public RecordPipeline engine;
    public OriginGLTextureView glTextureView;
    public SurfaceTexture.OnFrameAvailableListener frameListener;

    public Semaphore semaphore;

    /**
     * Applies to both this layout and the child GL view; the child exists only after
     * onSurfaceTextureAvailable, so earlier calls reach only the layout.
     */
    public void setTouchEnable(boolean touchEnable) {
        this.setEnabled(touchEnable);
        if (null != glTextureView) {
            glTextureView.setEnabled(touchEnable);
        }
        this.setFocusableInTouchMode(touchEnable);
        if (null != glTextureView) {
            glTextureView.setFocusableInTouchMode(touchEnable);
        }
    }

    public void setTouchHandler(TouchEventHandler eventHandler) {
    }

    public long startTime;

    public long recordDuring;

    public long getRecordDuring() {
        return recordDuring;
    }

    public SurfaceTexture surfaceTexture;
    public Point inputSize;

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(0, 0, 0, 0);
        this.surfaceTexture = surface;
        // This is the size of the surface passed here, not of the child view; startEngine reads
        // it.
        inputSize = new Point(width, height);
        // The child of an earlier surface goes first; its pipeline ended when that surface was
        // destroyed.
        if (glTextureView != null) {
            removeView(glTextureView);
        }
        glTextureView = new OriginGLTextureView(getContext());
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setEGLConfigChooser(glTextureView.new RgbaConfigChooser(8, 8, 8, 8, 16, 0));
        // Non-opaque, so wherever the child draws transparent pixels, the content behind it shows
        // through.
        glTextureView.setOpaque(false);
        glTextureView.setRenderer(null);
        // Registering this object means the child's surface events come back to startEngine and
        // releaseSurface below.
        glTextureView.setRecordTextureListener(this);
        // Example: an outputSize of (720, 1280) gives a 720x1280 child, and a null outputSize
        // makes both sides MATCH_PARENT.
        FrameLayout.LayoutParams textureParam =
                new FrameLayout.LayoutParams(outputSize != null ? outputSize.x : ViewGroup.LayoutParams.MATCH_PARENT,
                        outputSize != null ? outputSize.y : ViewGroup.LayoutParams.MATCH_PARENT);

        glTextureView.setLayoutParams(textureParam);
        addView(glTextureView);
    }

    public SizeProvider sizeProvider;

    /**
     * The sizes of a recording read from its view, with the camera surface and its own size as
     * the fallback output size.
     */
    public static class SizeProviderAdapter implements SizeProvider {
        public RecordTextureView view;
        public SurfaceTexture surfaceTexture;
        public int width;
        public int height;

        @Override
        public Point getInputSize() {
            return view.inputSize;
        }

        @Override
        public Point getOutputSize() {
            return view.outputSize == null ? new Point(width, height) : view.outputSize;
        }
    }

    @Override
    public void startEngine(SurfaceTexture surface, final int width, final int height) {
        // The provider captures the child surface size as a fallback but reads outputSize and
        // inputSize on each call, so a later setOutputSize changes what it reports; with
        // outputSize null and a 1080x1920 child surface, getOutputSize returns a new Point(1080,
        // 1920).
        SizeProviderAdapter adapter = new SizeProviderAdapter() {
            @Override
            public Point getOutputSize() {
                return outputSize == null ? new Point(width, height) : outputSize;
            }

            @Override
            public Point getInputSize() {
                return inputSize == null ? new Point(width, height) : inputSize;
            }
        };
        // RecordPipeline and its render thread read the view, the outer surface and the child
        // size through the adapter.
        adapter.view = this;
        adapter.surfaceTexture = this.surfaceTexture;
        adapter.width = width;
        adapter.height = height;
        sizeProvider = adapter;
        this.engine = new RecordPipeline(sizeProvider);
        // inputSize must already have been set by onSurfaceTextureAvailable; if it is still null,
        // this line throws a NullPointerException.
        engine.primaryFilter.setInputSize(inputSize.x, inputSize.y);
        // hand the outer surface texture to the primary filter
        engine.primaryFilter.surfaceTexture = this.surfaceTexture;
        // String concatenation appends the surface texture's toString to the existing tag.
        engine.primaryFilter.tag += surfaceTexture;
        // Called after the input size and surface are set, so prepare sees both.
        engine.primaryFilter.prepare();

        RecorderConfig recorderConfig = engine.config;
        // Started last, once the primary filter is prepared.
        engine.renderThread.start();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        if (engine != null && engine.renderThread.running) {
            // The render loop ends on the next permit and releases the outer surface texture
            // itself; onSurfaceTextureAvailable builds a new child whose startEngine starts a new
            // one.
            engine.renderThread.running = false;
            semaphore.release();
            return false;
        }
        return true;
    }

    protected RecordTextureView(Context context){
        super(context);
    }

    public void setOutputPath(final String outputPath) {

    }

    public void setLand(final boolean land) {
        this.land = land;
    }

    public boolean land;

    public void setGLRender(final GLTextureView.GLRenderHandler renderHandler) {

    }

    @Deprecated
    public void setSharedContext(final EGLContext glContext) {
    }

    @Override
    public void releaseSurface(final SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {

    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surface) {

    }
}
