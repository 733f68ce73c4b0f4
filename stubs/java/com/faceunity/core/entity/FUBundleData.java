// Stand-in for FaceUnity core's FUBundleData (com.faceunity.core.entity), a vendor SDK no registry serves: the path of an effect bundle.
package com.faceunity.core.entity;

public class FUBundleData {
    private final String path;

    public FUBundleData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
