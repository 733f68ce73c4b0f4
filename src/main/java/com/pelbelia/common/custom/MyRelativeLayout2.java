/*
 * Sizes itself from the screen rather than from its parent. The width is the screen width times
 * mrl_scaleX, and the height is that width times mrl_ratio. Both attributes default to 1.0, so a
 * view that sets neither is a screen-wide square.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelbelia.common.R;

public class MyRelativeLayout2 extends RelativeLayout {

    private int screenWidth;
    private float ratio;
    private float scaleX;

    public MyRelativeLayout2(Context context) {
        this(context, null);
    }

    public MyRelativeLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRelativeLayout2);
        ratio = ta.getFloat(R.styleable.MyRelativeLayout2_mrl_ratio, 1.0f);
        scaleX = ta.getFloat(R.styleable.MyRelativeLayout2_mrl_scaleX, 1.0f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The casts truncate: a 1080 screen with scaleX 0.5 and ratio 1.25 gives width 540 and
        // height 675. Both specs are EXACTLY, so the layout params for width and height are
        // ignored.
        int width = (int) (screenWidth * scaleX);
        int height = (int) (width * ratio);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
