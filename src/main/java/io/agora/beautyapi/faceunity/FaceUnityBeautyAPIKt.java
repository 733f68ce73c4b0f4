/*
 * Holds the version string and a factory that returns a new FaceUnityBeautyAPIImpl on every call.
 */
package io.agora.beautyapi.faceunity;

public final class FaceUnityBeautyAPIKt {

    public static final String VERSION = "1.0.6";

    public static final FaceUnityBeautyAPI createFaceUnityBeautyAPI() {
        return new FaceUnityBeautyAPIImpl();
    }
}
