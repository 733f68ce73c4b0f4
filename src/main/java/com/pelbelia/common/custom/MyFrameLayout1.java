/*
 * Forces its measured width to the screen width in pixels, read once at construction, whatever
 * width the parent offers; the height spec passes through unchanged.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MyFrameLayout1 extends FrameLayout {

    private int screenWidth;

    public MyFrameLayout1(Context context) {
        this(context, null);
    }

    public MyFrameLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY overrides the parent's spec, so a match_parent or wrap_content width in layout
        // XML has no effect here.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
