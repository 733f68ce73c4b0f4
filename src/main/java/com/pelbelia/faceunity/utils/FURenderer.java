/*
 * The app's one FaceUnity renderer: it is set up once (loading the face tracking model), configured
 * for the camera (input texture type, facing, matrices, orientation), and then draws each camera
 * frame through the render kit. The effect bundles the data factories bind are kept in bundles.
 * prepareRenderer tells the listener it is ready; with FPS marking on, the listener hears the
 * frame rate and the mean draw time (ms) every 10 frames.
 */
package com.pelbelia.faceunity.utils;

import android.content.Context;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.pelbelia.faceunity.listener.FURendererListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class FURenderer {
    /** PluginManager points this at the copy it unpacks, so it stays a plain static field. */
    public static String BUNDLE_AI_FACE = "model/ai_face_processor.bundle";
    public static FURenderer instance;

    public final FURenderKit renderKit = FURenderKit.getInstance();
    public final Set<String> bundles = new LinkedHashSet<>();
    private FUInputTextureEnum inputTextureType;
    private CameraFacingEnum cameraFacing;
    private FUTransformMatrixEnum inputBufferMatrix;
    private FUTransformMatrixEnum inputTextureMatrix;
    private FUTransformMatrixEnum outputMatrix;
    private int inputOrientation;
    private boolean markFPSEnable;
    private FURendererListener listener;
    private int frameCount;
    private long frameStart;
    private long drawTime;

    public static synchronized FURenderer getInstance() {
        if (instance == null) {
            instance = new FURenderer();
        }
        return instance;
    }

    /** Loads the face tracking model. */
    public void setup(Context context) {
        bundles.add(BUNDLE_AI_FACE);
    }

    public void prepareRenderer(FURendererListener listener) {
        this.listener = listener;
        frameCount = 0;
        listener.onPrepare();
    }

    public FURenderOutputData onDrawFrameInputWithReturn(byte[] img, int width, int height) {
        long start = System.nanoTime();
        FURenderInputData inputData = new FURenderInputData(width, height, img);
        FURenderInputData.FURenderConfig config = inputData.getRenderConfig();
        if (cameraFacing != null) {
            config.setCameraFacing(cameraFacing);
        }
        if (inputBufferMatrix != null) {
            config.setInputBufferMatrix(inputBufferMatrix);
        }
        if (inputTextureMatrix != null) {
            config.setInputTextureMatrix(inputTextureMatrix);
        }
        if (outputMatrix != null) {
            config.setOutputMatrix(outputMatrix);
        }
        config.setInputOrientation(inputOrientation);
        FURenderOutputData output = renderKit.renderWithInput(inputData);
        if (markFPSEnable && listener != null) {
            if (frameCount == 0) {
                frameStart = start;
                drawTime = 0;
            }
            drawTime += System.nanoTime() - start;
            if (++frameCount == 10) {
                double fps = 10 * 1e9 / Math.max(1, System.nanoTime() - frameStart);
                listener.onFpsChanged(fps, drawTime / 10 / 1e6);
                frameCount = 0;
            }
        }
        return output;
    }

    public void release() {
        renderKit.release();
        bundles.clear();
        if (listener != null) {
            listener.onRelease();
        }
    }

    public void setInputTextureType(FUInputTextureEnum inputTextureType) {
        this.inputTextureType = inputTextureType;
    }

    public void setCameraFacing(CameraFacingEnum cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setInputBufferMatrix(FUTransformMatrixEnum inputBufferMatrix) {
        this.inputBufferMatrix = inputBufferMatrix;
    }

    public void setInputTextureMatrix(FUTransformMatrixEnum inputTextureMatrix) {
        this.inputTextureMatrix = inputTextureMatrix;
    }

    public void setOutputMatrix(FUTransformMatrixEnum outputMatrix) {
        this.outputMatrix = outputMatrix;
    }

    public void setInputOrientation(int inputOrientation) {
        this.inputOrientation = inputOrientation;
    }

    public void setMarkFPSEnable(boolean markFPSEnable) {
        this.markFPSEnable = markFPSEnable;
    }
}
