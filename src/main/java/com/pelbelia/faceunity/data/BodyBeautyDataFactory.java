/*
 * The body beauty the renderer draws: one value per parameter, kept once for the whole app.
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.utils.FURenderer;
import com.pelbelia.faceunity.utils.FaceUnityConfig;

import java.util.HashMap;
import java.util.Map;

public class BodyBeautyDataFactory {
    public static final Map<String, Double> params = new HashMap<>();

    public void updateParamIntensity(String key, double value) {
        params.put(key, value);
    }

    public void bindCurrentRenderer() {
        FURenderer.getInstance().bundles.add(FaceUnityConfig.BUNDLE_BODY_BEAUTY);
    }
}
