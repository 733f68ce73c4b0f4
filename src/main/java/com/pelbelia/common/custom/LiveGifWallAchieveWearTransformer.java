/*
 * Scales and fades each ViewPager page by its distance from the centre. At position 0 a page keeps
 * full size and opacity; at one page away or more it reaches 70% size and 50% alpha.
 */
package com.pelbelia.common.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages beside the current one are smaller and fainter.
 */
public class LiveGifWallAchieveWearTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Example: position -0.5 gives offset 0.5, scale 0.85 and alpha 0.75.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
