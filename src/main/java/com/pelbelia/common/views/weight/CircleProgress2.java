/*
 * The same square progress ring as CircleProgress, but with a 7 px stroke, a transparent track
 * circle and background, and a default of 10 out of 100, so only the arc drawn from the top is
 * visible.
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

public class CircleProgress2 extends View {

    private float viewSize;
    private Paint paint = new Paint();
    private RectF rect;
    private int current = 10;
    private int max = 100;
    private float strokeWidth = 7;

    public CircleProgress2(Context context) {
        this(context, null);
    }

    public CircleProgress2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.TRANSPARENT);
        float cx = viewSize / 2;
        float cy = cx;
        // The track radius is the full half-width, so half of the stroke falls outside the view.
        canvas.drawCircle(cx, cy, cx, paint);
        //进度圆弧
        paint.setColor(Color.parseColor("#FEC51B"));
        // Inset by the 7 px stroke: a 60 px view draws the arc in a 7 to 53 box.
        rect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // The sweep uses integer maths: the default gives 10*360/100 = 36 degrees, and 1*360/7
        // truncates to 51.
        canvas.drawArc(rect, -90, current * 360 / max, false, paint);
        setBackgroundColor(Color.TRANSPARENT);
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
