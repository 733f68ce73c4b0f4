/*
 * Draws a text line with a karaoke-style highlight. The normal TextView text is drawn first, and
 * then the same string is drawn again in progressColor over it, clipped to the left fraction of
 * the width given by progress. setText keeps a plain copy of the string for that second draw.
 * onSizeChanged records the size used for the clip. setProgress clamps the value and redraws.
 */
package com.pelbelia.live.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelia.live.R;

public class LrcTextView extends AppCompatTextView {

    /**
     * Fraction of the width to highlight, from 0 to 1, taken from the ltv_progress attribute or
     * from setProgress.
     */
    private float progress;//当前播放的百分比
    private int viewWidth;
    private int viewHeight;
    private Paint paint;//画笔
    /**
     * Falls back to 0, which is fully transparent, when the layout gives no ltv_progressColor.
     */
    private int progressColor;//进度条的颜色
    /**
     * Plain copy of the current text, kept up to date by the setText override so onDraw can pass
     * it to drawText.
     */
    private String text;
    private Paint.FontMetricsInt fontMetrics;

    public LrcTextView(Context context) {
        this(context, null);
    }

    public LrcTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //从布局文件中获取属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LrcTextView);
        progress = a.getFloat(R.styleable.LrcTextView_ltv_progress, 0f);
        progressColor = a.getColor(R.styleable.LrcTextView_ltv_progressColor,
                0);
        a.recycle();
        //创建画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Matches the highlight paint to the TextView's own size so the second pass lies exactly
        // on the first.
        paint.setTextSize(getTextSize());
        // Metrics are read on every draw so they follow the current text size.
        fontMetrics = getPaint().getFontMetricsInt();
        // 文字在控件内垂直居中时的基线位置
        int offY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + getHeight() /
                2 + getPaddingTop() / 2 - getPaddingBottom() / 2;

        canvas.save();
        // Only the left part is repainted, e.g. progress 0.5 with width 400 clips to x 0..200, and
        // the rest keeps the base text colour.
        canvas.clipRect(0, 0, (int) (progress * viewWidth), viewHeight);
        canvas.drawText(text, 0, offY, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setProgress(float progress) {
        // Out-of-range values are pinned, so -0.2 becomes 0 and 1.3 becomes 1, which keeps the
        // clip inside the view.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        this.text = text == null ? "" : text.toString();
    }
}
