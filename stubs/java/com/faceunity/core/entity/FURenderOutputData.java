// Stand-in for FaceUnity core's FURenderOutputData (com.faceunity.core.entity), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.entity;

public class FURenderOutputData {
    private final FUImageBuffer image;

    public FURenderOutputData(FUImageBuffer image) {
        this.image = image;
    }

    public FUImageBuffer getImage() {
        return image;
    }

    public static class FUImageBuffer {
        private final byte[] buffer;

        public FUImageBuffer(byte[] buffer) {
            this.buffer = buffer;
        }

        public byte[] getBuffer() {
            return buffer;
        }
    }
}
