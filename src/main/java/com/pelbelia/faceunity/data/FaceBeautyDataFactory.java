/*
 * The face beauty the renderer draws: the skin and shape parameter values, the colour filter and
 * its intensity (in faceBeauty, which bindCurrentRenderer puts on the render kit), and the style
 * preset (null for none). They are kept once for the whole app, so every factory (the panel's, the
 * one FaceManager restores saved values with) changes the same beauty. The listener hears the
 * title of each filter chosen.
 */
package com.pelbelia.faceunity.data;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.pelbelia.faceunity.entity.FaceBeautyBean;
import com.pelbelia.faceunity.entity.FaceBeautyFilterBean;
import com.pelbelia.faceunity.repo.FaceBeautySource;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoubleConsumer;

public class FaceBeautyDataFactory {
    public static final FaceBeauty faceBeauty = new FaceBeauty(new FUBundleData(FaceUnityConfig.BUNDLE_FACE_BEAUTIFICATION));
    /** The setter of faceBeauty for each skin and shape key of FaceBeautySource. */
    private static final Map<String, DoubleConsumer> params = new HashMap<>();
    public static String style;

    static {
        params.put("blur_level", faceBeauty::setBlurIntensity);
        params.put("color_level", faceBeauty::setColorIntensity);
        params.put("red_level", faceBeauty::setRedIntensity);
        params.put("sharpen", faceBeauty::setSharpenIntensity);
        params.put("eye_bright", faceBeauty::setEyeBrightIntensity);
        params.put("tooth_whiten", faceBeauty::setToothIntensity);
        params.put("cheek_thinning", faceBeauty::setCheekThinningIntensity);
        params.put("eye_enlarging", faceBeauty::setEyeEnlargingIntensity);
        params.put("intensity_chin", faceBeauty::setChinIntensity);
        params.put("intensity_nose", faceBeauty::setNoseIntensity);
        params.put("intensity_mouth", faceBeauty::setMouthIntensity);
    }
    private FaceBeautyListener listener;

    public interface FaceBeautyListener {
        void onFilterSelected(int res);

        void onFaceBeautyEnable(boolean enable);
    }

    public FaceBeautyDataFactory() {
    }

    public FaceBeautyDataFactory(FaceBeautyListener listener) {
        this.listener = listener;
    }

    /** Every face beauty slider, skin and shape. */
    public List<FaceBeautyBean> getShapeBeauty() {
        List<FaceBeautyBean> list = FaceBeautySource.buildSkinParams();
        list.addAll(FaceBeautySource.buildShapeParams());
        return list;
    }

    public List<FaceBeautyFilterBean> getBeautyFilters() {
        return FaceBeautySource.buildFilters();
    }

    public void updateParamIntensity(String key, double value) {
        params.get(key).accept(value);
    }

    public void onFilterSelected(String name, double intensity, int desRes) {
        faceBeauty.setFilterName(name);
        faceBeauty.setFilterIntensity(intensity);
        if (listener != null) {
            listener.onFilterSelected(desRes);
        }
    }

    public void updateFilterIntensity(double intensity) {
        faceBeauty.setFilterIntensity(intensity);
    }

    public void onStyleSelected(String key) {
        style = key;
    }

    public void bindCurrentRenderer() {
        FURenderer.getInstance().bundles.add(FaceUnityConfig.BUNDLE_FACE_BEAUTIFICATION);
        FURenderer.getInstance().renderKit.setFaceBeauty(faceBeauty);
    }
}
