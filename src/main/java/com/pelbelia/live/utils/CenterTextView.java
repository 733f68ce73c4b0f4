/*
 * Draws its text through its own StaticLayout, centred across the view width, instead of through
 * TextView's drawing. The layout takes a snapshot of the text, size and colour each time the view
 * size changes, so text changes made later appear only after the next resize.
 */
package com.pelbelia.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private StaticLayout layout;
    private TextPaint paint;

    /**
     * The layout uses the current width, centre alignment, a spacing multiplier of 1 with no extra
     * spacing, and no font padding.
     */
    private void prepareLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this layout is painted.
        layout.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs after super so that getWidth already reports the new width.
        prepareLayout();
    }
}
