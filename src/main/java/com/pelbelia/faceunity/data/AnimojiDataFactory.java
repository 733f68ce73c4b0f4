/*
 * The animated avatar face and the cartoon filter the renderer draws; the "none" items remove
 * them.
 */
package com.pelbelia.faceunity.data;

import com.pelbelia.faceunity.entity.AnimationFilterBean;
import com.pelbelia.faceunity.entity.AnimojiBean;
import com.pelbelia.faceunity.utils.FURenderer;

public class AnimojiDataFactory {
    public static String animoji;
    public static int filterStyle;

    /** The indexes of the avatar face and the filter shown first; the panel's saved choice restores the real ones. */
    public AnimojiDataFactory(int defaultAnimoji, int defaultFilter) {
    }

    public void onAnimojiSelected(AnimojiBean bean) {
        FURenderer renderer = FURenderer.getInstance();
        renderer.bundles.remove(animoji);
        animoji = bean.getPath();
        if (animoji != null) {
            renderer.bundles.add(animoji);
        }
    }

    public void onFilterSelected(AnimationFilterBean bean) {
        filterStyle = bean.getStyle();
    }
}
