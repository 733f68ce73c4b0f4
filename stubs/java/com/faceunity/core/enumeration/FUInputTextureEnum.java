// Stand-in for FaceUnity core's FUInputTextureEnum (com.faceunity.core.enumeration), a vendor SDK no registry serves: only the members this app uses.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
