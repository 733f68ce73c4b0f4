// Stand-in for FaceUnity core's CameraFacingEnum (com.faceunity.core.enumeration), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT
}
