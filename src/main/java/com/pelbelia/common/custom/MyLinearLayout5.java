/*
 * Measures as a LinearLayout whose width is offered without a limit.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout5 extends LinearLayout {
    public MyLinearLayout5(Context context) {
        super(context);
    }

    public MyLinearLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The size number is kept but the mode becomes UNSPECIFIED, so LinearLayout measures
        // children without capping them to that width and may report a wider result than the
        // parent offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
