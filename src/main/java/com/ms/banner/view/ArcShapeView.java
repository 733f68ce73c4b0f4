/*
 * Fills the bottom of the view with an arc painted in a diagonal two-color gradient. The arc is
 * either a dome rising from the bottom edge or a band whose top is scooped downward. Callers set
 * the colors, arc height and direction. Each onDraw reads those fields and rebuilds the single
 * reused Path and the gradient.
 */
package com.ms.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ArcShapeView extends View {
    private int arcHeight = 0;//弧形的高度
    private int startColor = Color.WHITE;
    private int endColor = Color.WHITE;
    private Paint paint;
    private Path path;
    /**
     * Any value other than 0 selects the scooped band branch in onDraw.
     */
    private int direction = 0;//0向下，1向上

    public ArcShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setColors(int startColorInt, int endColorInt){
        startColor = startColorInt;
        endColor = endColorInt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient spans the whole view from the top-left to the bottom-right corner and is
        // rebuilt on each draw.
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor,
                endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        path.reset();
        if (direction == 0) {
            path.moveTo(0, getHeight());
            // A quadratic curve's midpoint lies halfway between its endpoints and its control
            // point, so placing the control 2×arcHeight up makes the apex exactly arcHeight high:
            // height 100 and arcHeight 20 give control y 60 and apex y 80.
            path.quadTo(getWidth() / 2, getHeight() - arcHeight * 2, getWidth(), getHeight());
            canvas.drawPath(path, paint);
        } else {
            path.moveTo(0, getHeight() - arcHeight);
            path.lineTo(0, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - arcHeight);

            // With the control point arcHeight below the bottom, the curve's midpoint lands on the
            // bottom edge, so the filled band has no height at the center and is arcHeight tall at
            // both sides.
            path.quadTo(getWidth()/2,getHeight() + arcHeight, 0, getHeight()-arcHeight);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
    }

    public ArcShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
