// Stand-in for FaceUnity core's FaceBeauty model (com.faceunity.core.model.facebeauty), a vendor SDK no registry serves: it keeps the filter and the skin and shape intensities the renderer would draw with.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;

/**
 * Setters here only store the value and pass nothing to a renderer, unlike the FaceUnity model;
 * the getters just return what was last set.
 */
public class FaceBeauty {
    private final FUBundleData controlBundle;
    private String filterName = "origin";
    private double filterIntensity;
    private double blurIntensity;
    private double colorIntensity;
    private double redIntensity;
    private double sharpenIntensity;
    private double eyeBrightIntensity;
    private double toothIntensity;
    private double cheekThinningIntensity;
    private double eyeEnlargingIntensity;
    private double chinIntensity;
    private double noseIntensity;
    private double mouthIntensity;

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double redIntensity) {
        this.redIntensity = redIntensity;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public void setSharpenIntensity(double sharpenIntensity) {
        this.sharpenIntensity = sharpenIntensity;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public void setEyeBrightIntensity(double eyeBrightIntensity) {
        this.eyeBrightIntensity = eyeBrightIntensity;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    public void setToothIntensity(double toothIntensity) {
        this.toothIntensity = toothIntensity;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public void setCheekThinningIntensity(double cheekThinningIntensity) {
        this.cheekThinningIntensity = cheekThinningIntensity;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) {
        this.eyeEnlargingIntensity = eyeEnlargingIntensity;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public void setChinIntensity(double chinIntensity) {
        this.chinIntensity = chinIntensity;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public void setNoseIntensity(double noseIntensity) {
        this.noseIntensity = noseIntensity;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    public void setMouthIntensity(double mouthIntensity) {
        this.mouthIntensity = mouthIntensity;
    }
}
