/*
 * The makeup the renderer draws, kept once for the whole app: either a ready-made look, or (in
 * custom mode) per makeup parameter the chosen item and each item's intensity (1 until changed).
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.entity.MakeupCombinationBean;
import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityConfig;

import java.util.HashMap;
import java.util.Map;

public class MakeupDataFactory {
    public static String combination;
    public static boolean custom;
    public static final Map<String, Integer> customItems = new HashMap<>();
    public static final Map<String, Double> customIntensities = new HashMap<>();

    /** defaultIndex names the look shown first; the panel's saved choice restores the real one. */
    public MakeupDataFactory(int defaultIndex) {
    }

    public void onMakeupCombinationSelected(MakeupCombinationBean bean) {
        combination = bean.getBundlePath();
        custom = false;
    }

    public void enterCustomMakeup() {
        custom = true;
    }

    public void onCustomBeanSelected(String makeupKey, int index) {
        customItems.put(makeupKey, index);
    }

    public int getCurrentCustomItemIndex(String makeupKey) {
        Integer index = customItems.get(makeupKey);
        return index != null ? index : 0;
    }

    public double getCurrentCustomIntensity(String makeupKey, int index) {
        Double intensity = customIntensities.get(makeupKey + "_" + index);
        return intensity != null ? intensity : 1.0;
    }

    public void updateCustomItemIntensity(String makeupKey, int index, double intensity) {
        customIntensities.put(makeupKey + "_" + index, intensity);
    }

    /** Removes all makeup. */
    public void clearAll() {
        combination = null;
        custom = false;
        customItems.clear();
        customIntensities.clear();
    }

    public void bindCurrentRenderer() {
        FURenderer.getInstance().bundles.add(FaceUnityConfig.BUNDLE_FACE_MAKEUP);
    }
}
