// Stand-in for FaceUnity core's FURenderInputData (com.faceunity.core.entity), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.entity;

/** One camera frame to render: its size and pixel data. */
public class FURenderInputData {
    private final int width;
    private final int height;
    private final byte[] buffer;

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
}
