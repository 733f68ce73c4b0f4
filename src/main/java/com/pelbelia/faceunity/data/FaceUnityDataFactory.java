/*
 * All the beauty the app draws; bindCurrentRenderer puts the face beauty, makeup and body beauty
 * on the renderer once it is prepared.
 */
package com.pelbelia.faceunity.data;

public class FaceUnityDataFactory {
    private static FaceUnityDataFactory instance;
    private final FaceBeautyDataFactory faceBeauty = new FaceBeautyDataFactory();
    private final MakeupDataFactory makeup = new MakeupDataFactory(0);
    private final BodyBeautyDataFactory bodyBeauty = new BodyBeautyDataFactory();

    public static synchronized FaceUnityDataFactory getInstance() {
        if (instance == null) {
            instance = new FaceUnityDataFactory();
        }
        return instance;
    }

    public void bindCurrentRenderer() {
        faceBeauty.bindCurrentRenderer();
        makeup.bindCurrentRenderer();
        bodyBeauty.bindCurrentRenderer();
    }
}
