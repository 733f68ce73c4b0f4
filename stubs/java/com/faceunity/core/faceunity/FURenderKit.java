// Stand-in for FaceUnity core's FURenderKit (com.faceunity.core.faceunity), a vendor SDK no registry serves: a renderer that draws no effects, so each frame comes back as it went in; it holds the face beauty set on it.
package com.faceunity.core.faceunity;

import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.model.facebeauty.FaceBeauty;

public class FURenderKit {
    private static final FURenderKit instance = new FURenderKit();
    private FaceBeauty faceBeauty;

    public static FURenderKit getInstance() {
        return instance;
    }

    public FURenderOutputData renderWithInput(FURenderInputData input) {
        return new FURenderOutputData(new FURenderOutputData.FUImageBuffer(input.getBuffer()));
    }

    public FaceBeauty getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    public void release() {
        faceBeauty = null;
    }
}
