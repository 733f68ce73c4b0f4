/*
 * Measures itself at an exact width taken from the screen, ignoring the width its parent offers,
 * and leaves height measuring to LinearLayout.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 宽度是屏幕宽度的两倍
 */

public class MyLinearLayout1 extends LinearLayout {

    private int screenWidth;

    public MyLinearLayout1(Context context) {
        this(context, null);
    }

    public MyLinearLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the screen width cached in the constructor, e.g. 1080 pixels gives 2160; with
        // EXACTLY the parent's width limit is ignored, so the view ends up wider than the screen.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth * 2, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
