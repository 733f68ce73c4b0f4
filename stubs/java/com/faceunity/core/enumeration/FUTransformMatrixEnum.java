// Stand-in for FaceUnity core's FUTransformMatrixEnum (com.faceunity.core.enumeration), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT90_FLIPHORIZONTAL, CCROT270
}
