/*
 * Draws a filled speech-bubble background behind its children. The bubble is a rounded rectangle
 * covering the view minus a bottom strip, plus a small triangle hanging into that strip near the
 * right edge. The colour, corner radius and the triangle's size and offset come from styled
 * attributes. onSizeChanged records the size and the rectangle, and dispatchDraw paints both
 * shapes before the children.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelbelia.common.R;

public class CoinGiveLayout extends FrameLayout {
    private int backgroundColor;
    private Paint paint;

    private RectF rect;
    private float radiusX;
    private float radiusY;
    private float arrowWidth, arrowHeight;
    private int viewWidth, viewHeight;
    private float arrowOffsetX;

    public CoinGiveLayout(Context context) {
        this(context, null);
    }

    public CoinGiveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinGiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoinGiveLayout);
        backgroundColor = ta.getColor(R.styleable.CoinGiveLayout_cgl_bg_color, 0);
        radiusX = ta.getDimension(R.styleable.CoinGiveLayout_cgl_radius, 0);
        arrowWidth = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_width, 0);
        arrowHeight = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_height, 0);
        arrowOffsetX = ta.getDimension(R.styleable.CoinGiveLayout_cgl_arrow_offset_x, 0);
        ta.recycle();
        // Must run after backgroundColor is read, since the paint copies the colour once here.
        initPaint();
        // The vertical corner radius is twice the horizontal one, so the corners are elliptical;
        // e.g. a cgl_radius of 6 gives 6 by 12.
        radiusY = radiusX * 2;
        rect = new RectF();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        //设置背景色
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
        // triangular arrow below the rounded rect, near the right edge
        if (arrowHeight > 0 && arrowWidth > 0) {
            Path path = new Path();
            // Triangle corners, e.g. w=200, h=60, arrowWidth=10, arrowHeight=8, offset=20:
            // (170,52), (170,60), (180,52). That makes a right angle at the lower left, with the
            // tip at the bottom.
            path.moveTo(viewWidth - arrowWidth - arrowOffsetX, viewHeight - arrowHeight);
            path.rLineTo(0, arrowHeight);
            path.rLineTo(arrowWidth, -arrowHeight);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Called last so children are drawn over the bubble.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        // The rectangle stops arrowHeight above the bottom to leave room for the triangle; if the
        // height is not larger than arrowHeight, the bottom is 0 and the rectangle is empty.
        rect.bottom = h - arrowHeight > 0 ? h - arrowHeight : 0;
    }
}
