// Stand-in for FaceUnity core's FURenderInputData (com.faceunity.core.entity), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

/** One camera frame to render: its size and pixel data, and how the camera delivered it. */
public class FURenderInputData {
    private final int width;
    private final int height;
    private final byte[] buffer;
    private final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height, byte[] buffer) {
        this.width = width;
        this.height = height;
        this.buffer = buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public FURenderConfig getRenderConfig() {
        return renderConfig;
    }

    /** The frame's camera facing, transform matrices and orientation. */
    public static class FURenderConfig {
        private CameraFacingEnum cameraFacing;
        private FUTransformMatrixEnum inputBufferMatrix;
        private FUTransformMatrixEnum inputTextureMatrix;
        private FUTransformMatrixEnum outputMatrix;
        private int inputOrientation;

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
    }
}
