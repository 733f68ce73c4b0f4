// Stand-in for FaceUnity core's CameraUtils (com.faceunity.core.utils), a vendor SDK no registry serves: the usual sensor orientation of a phone camera.
package com.faceunity.core.utils;

public final class CameraUtils {
    public static final CameraUtils INSTANCE = new CameraUtils();

    public int getCameraOrientation(int cameraFacing) {
        return cameraFacing == 1 ? 270 : 90;
    }
}
