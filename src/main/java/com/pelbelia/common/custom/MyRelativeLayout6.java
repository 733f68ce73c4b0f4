/*
 * Keeps the width its parent offers and derives an exact height from it before RelativeLayout
 * measures its children.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout6 extends RelativeLayout {
    public MyRelativeLayout6(Context context) {
        super(context);
    }

    public MyRelativeLayout6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast truncates, e.g. width 900 gives height 1300 and width 100 gives 144; the height the
     * parent offered is ignored, whatever its mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is fixed at 13:9 of the given width
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 13.0f / 9.0f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
