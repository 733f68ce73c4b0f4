/*
 * Shrinks each ViewPager page in a straight line with its distance from the centre, from full size
 * at position 0 to 85% at one page away or more; position 0.5 gives 0.925.
 */
package com.pelbelia.common.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are smaller.
 */
public class LiveGuardScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1f - (1f - MIN_SCALE) * Math.min(Math.abs(position), 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
