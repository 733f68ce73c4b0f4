// Stand-in for FaceUnity core's FUAIKit (com.faceunity.core.faceunity), a vendor SDK no registry serves: no AI models are loaded here, so there is nothing to release.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

public class FUAIKit {
    private static final FUAIKit instance = new FUAIKit();

    public static FUAIKit getInstance() {
        return instance;
    }

    public void releaseAIProcessor(FUAITypeEnum type) {
    }
}
