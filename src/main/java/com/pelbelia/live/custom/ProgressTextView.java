/*
 * Draws a white 4px stroke arc over the normal text. setProgress stores the value, shows it as
 * text and invalidates the view so onDraw redraws the arc for it.
 */
package com.pelbelia.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A countdown: shows the seconds left inside a ring that shrinks with them (full at 10).
 */
public class ProgressTextView extends AppCompatTextView {

    private static final int MAX = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress = MAX;

    public ProgressTextView(Context context) {
        super(context);
        init();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        setText(String.valueOf(progress));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        setText(String.valueOf(progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the bounds by half the stroke keeps the whole line inside the view instead of
        // clipping its outer half.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The arc starts at 12 o'clock and sweeps clockwise progress/10 of a full turn; for
        // example, progress 4 sweeps 144 degrees.
        canvas.drawArc(rect, -90, 360f * progress / MAX, false, paint);
    }
}
