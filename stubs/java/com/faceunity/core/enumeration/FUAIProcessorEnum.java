// Stand-in for FaceUnity core's FUAIProcessorEnum (com.faceunity.core.enumeration), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR
}
