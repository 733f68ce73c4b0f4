/*
 * Draws a horizontal progress bar: a light rounded track, and over it a darker rounded bar filled
 * in proportion to currentCount / maxCount. Call setMaxCount before setCurrentCount. Only
 * setCurrentCount clamps the value and requests a redraw; setMaxCount does neither.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint paint;
    private int viewHeight;
    private int viewWidth;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private int dpToPx(int x) {
        // Scales by screen density and adds or subtracts 0.5 before truncating, so the result
        // rounds to the nearest pixel in either sign.
        return (int) (x * getContext().getResources().getDisplayMetrics().density + (x >= 0 ? 0.5f : -0.5f));
    }


    private float maxCount;
    private float currentCount;

    public double getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setAntiAlias(true);
        // For example, 25 of 100 gives 0.25; with a width of 300 the fill then ends at (300 - 3) *
        // 0.25 = 74.25.
        float percentage = currentCount / maxCount;
        int viewHeight = this.viewHeight;
        int width = viewWidth;
        int height = this.viewHeight;
        RectF rectF = new RectF(0, 0, width, height);
        paint.setColor(Color.parseColor("#F6CCDA"));


        RectF progress = new RectF(2, 2, width - 2, height - 2);
        // Both shapes use the full view height as their corner radius.
        canvas.drawRoundRect(progress, viewHeight, viewHeight, paint);

        RectF filledRect = new RectF(3, 3, (width - 3) * percentage, height - 3);
        // A zero fraction draws the bar transparent, so only the track shows.
        if (percentage != 0) {
            paint.setColor(Color.parseColor("#F85F73"));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(filledRect, viewHeight, viewHeight, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both exact and at-most specs take the offered width; an unspecified spec gives a width
        // of 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            //AT_MOST就是wrap_content
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }


        // The height is fixed at 20dp unless the parent gives an exact size.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(20);
        } else {
            viewHeight = heightSize;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCurrentCount(float currentCount) {

        // Values above maxCount are clamped to it; values below zero pass through unchanged.
        this.currentCount = currentCount > this.maxCount ? this.maxCount : currentCount;
        invalidate();
    }


    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }
}
