/*
 * Text view that paints its own text with a vertical gradient in place of the normal text drawing.
 * Colors come from setGradientColor and take effect at the next draw.
 */
package com.pelbelia.common.views.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {
    private LinearGradient gradient;

    private Paint paint;

    /**
     * Both start at 0, which is fully transparent, so the text is invisible until setGradientColor
     * is called.
     */
    private int startColor, endColor;

    private int height = 0;

    private Rect textBounds = new Rect();

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onDraw is not called, so the text is drawn once on a single line, centered by its
     * bounds. A new shader is built on every draw from the current height.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        this.height = getMeasuredHeight();
        this.paint = getPaint();
        String text = getText().toString();
        this.paint.getTextBounds(text, 0, text.length(), textBounds);
        this.gradient = new LinearGradient(0f, 0, 0f, height, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        this.paint.setShader(this.gradient);
        // Centering uses integer math: a width of 200 and a text width of 80 give x = 100 - 40 =
        // 60. The baseline sits half the text height below the middle.
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2, getMeasuredHeight() / 2 + textBounds.height() / 2, this.paint);
    }

    /**
     * Does not invalidate the view, so the colors show only after a later redraw, such as the one
     * a setText call triggers.
     */
    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
