// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central: only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A line along the bottom under the selected title that slides with the pager, its ends moving
 * with their own interpolators. MODE_EXACTLY: the line is lineWidth wide, centred; other modes: as
 * wide as the title less xOffset at each side.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float xOffset;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<PositionData> positions;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // This stub keeps only the first colour; the library's indicator picks a colour per page
        // from the whole list and blends between them as the pager scrolls.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        placeLine();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        placeLine();
    }

    private void placeLine() {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        float right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    /**
     * Every mode other than MODE_EXACTLY spans the whole title less xOffset in this stub, while
     * the library's wrap-content mode follows the bounds of the title's text.
     */
    private float left(PositionData data) {
        return mode == MODE_EXACTLY ? data.mLeft + (data.width() - lineWidth) / 2 : data.mLeft + xOffset;
    }

    private float right(PositionData data) {
        return mode == MODE_EXACTLY ? left(data) + lineWidth : data.mRight - xOffset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
