/*
 * An image span that draws its drawable vertically centered in the line and sizes the line around
 * it.
 */
package com.pelbelia.common.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterImageSpan extends ImageSpan {


    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }


    @Override
    public void draw(@NonNull Canvas canvas,CharSequence text,int start,int end,float x,int top,int y,int bottom,@NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: a line from 0 to 60 with a 40-pixel drawable gives (60-40)/2+0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();


    }


    @Override
    public int getSize(@NonNull Paint paint,CharSequence text,int start,int end,Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // The line extent becomes half the drawable height plus or minus a quarter of the font
        // height. Example: a drawable of 40 and a font of 40 give ascent -30 and descent 10. The
        // width returned is the right edge of the bounds.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

}
