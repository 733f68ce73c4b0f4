/*
 * A colour filter (type 103): its name, icon, title and intensity (0..1).
 */
package com.pelbelia.faceunity.entity;

public class FaceBeautyFilterBean extends BaseBean {
    private final String key;
    private final int imageRes;
    private final int desRes;
    private double intensity;

    public FaceBeautyFilterBean(String key, int imageRes, int desRes, double intensity) {
        this.key = key;
        this.imageRes = imageRes;
        this.desRes = desRes;
        this.intensity = intensity;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int getDesRes() {
        return desRes;
    }

    @Override
    public int getBeanType() {
        return 103;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
