/*
 * A replacement span that draws its characters with a top-to-bottom colour gradient running from
 * startColor to endColor. It reports the same width and font metrics the plain text would have.
 */
package com.pelbelia.live.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {

    private int measuredWidth;
    private int startColor;
    private int endColor;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        float height = paint.descent() - paint.ascent();
        // The gradient spans from 0 to the ascent-plus-descent height in canvas coordinates and
        // repeats outside that range. The shader is set on the paint passed in and stays set after
        // drawing.
        Shader shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width is the paint's measured width of the text. Copying the paint's metrics into fm
        // keeps the line height the same as unspanned text, and a null fm is ignored.
        measuredWidth = (int) paint.measureText(text, start, end);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fontMetricsInt.top;
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.bottom = fontMetricsInt.bottom;
        }
        return measuredWidth;
    }
}
