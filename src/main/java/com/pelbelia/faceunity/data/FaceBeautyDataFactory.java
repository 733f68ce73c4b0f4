/*
 * The face beauty the renderer draws: the skin and shape parameter values, the colour filter and
 * its intensity, and the style preset (null for none). They are kept once for the whole app, so
 * every factory (the panel's, the one FaceManager restores saved values with) changes the same
 * beauty. The listener hears the title of each filter chosen.
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.entity.FaceBeautyBean;
import com.pelbelia.faceunity.entity.FaceBeautyFilterBean;
import com.pelbelia.faceunity.repo.FaceBeautySource;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceBeautyDataFactory {
    public static final Map<String, Double> params = new HashMap<>();
    public static String filterName = "origin";
    public static double filterIntensity;
    public static String style;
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
        params.put(key, value);
    }

    public void onFilterSelected(String name, double intensity, int desRes) {
        filterName = name;
        filterIntensity = intensity;
        if (listener != null) {
            listener.onFilterSelected(desRes);
        }
    }

    public void updateFilterIntensity(double intensity) {
        filterIntensity = intensity;
    }

    public void onStyleSelected(String key) {
        style = key;
    }

    public void bindCurrentRenderer() {
        FURenderer.getInstance().bundles.add(FaceUnityConfig.BUNDLE_FACE_BEAUTIFICATION);
    }
}
