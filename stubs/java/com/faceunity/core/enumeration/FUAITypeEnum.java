// Stand-in for FaceUnity core's FUAITypeEnum (com.faceunity.core.enumeration), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR, FUAITYPE_HANDGESTURE
}
