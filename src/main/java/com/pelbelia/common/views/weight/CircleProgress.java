/*
 * Draws a square progress ring. onMeasure stores the measured width as the side length, and onDraw
 * strokes a full circle as the track, then a clockwise arc from the top whose sweep is current out
 * of max. setCurrent redraws at once, while setMax takes effect on the next draw.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleProgress extends View {

    /**
     * Width only; onDraw uses it for both axes, since cy equals cx.
     */
    private float viewSize;
    private Paint paint = new Paint();
    private RectF rect;
    private int current = 1;
    private int max = 100;
    private float strokeWidth = 8;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#FF98A2"));
        float cx = viewSize / 2;
        float cy = cx;
        canvas.drawCircle(cx, cy, cx - strokeWidth, paint);
        //进度圆弧
        paint.setColor(Color.parseColor("#FFF7CD"));
        // The arc box is inset by strokeWidth on every side: a 100 px view gives an 8 to 92 box.
        rect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // Integer sweep: current 25 with max 100 gives 25*360/100 = 90 degrees. -90 starts at
        // twelve o'clock. max must not be 0.
        canvas.drawArc(rect, -90, current * 360 / max, false, paint);
        setBackgroundColor(Color.parseColor("#FD2D48"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
