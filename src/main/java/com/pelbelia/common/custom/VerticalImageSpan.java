/*
 * Centres its drawable on the middle of the font's ascent-to-descent band. getSize widens the line
 * metrics to fit the drawable around that centre, and draw moves the canvas so the drawable's own
 * centre lands there.
 */
package com.pelbelia.common.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image in text, centred on the line.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Example: ascent -40 and descent 10 give a height of 50 and a centre of -15; a
            // drawable 60 px tall then sets ascent to -45 and descent to 15.
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = center - rect.height() / 2;
            fm.descent = center + rect.height() / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The span's width is the right edge of the bounds, so the drawable's bounds must be set
        // before it is used.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Uses the same centre as getSize, measured from the baseline y: with the numbers above, y
        // + 10 - 25 - 30 puts the drawable's top at y - 45.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
