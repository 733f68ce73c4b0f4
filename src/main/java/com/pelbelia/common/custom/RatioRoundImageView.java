/*
 * Clips its drawing to a rounded rectangle whose corner radius is a tenth of the width, and keeps
 * the square sizing of its parent class; a 300 px wide view gets 30 px corners.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A square image with rounded corners.
 */
public class RatioRoundImageView extends RatioImageView {

    /**
     * The path and rect are fields reused on each draw, so onDraw allocates nothing.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getWidth() / 10f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
