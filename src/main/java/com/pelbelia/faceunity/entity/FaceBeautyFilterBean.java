/*
 * A colour filter (type 103): its name, icon, title and intensity (0..1).
 */
package com.pelbelia.faceunity.entity;

public class FaceBeautyFilterBean extends ItemBean {
    private double intensity;

    public FaceBeautyFilterBean(String key, int imageRes, int desRes, double intensity) {
        super(key, imageRes, desRes, 103);
        this.intensity = intensity;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
