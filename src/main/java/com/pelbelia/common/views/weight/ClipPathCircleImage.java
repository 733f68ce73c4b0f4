/*
 * An ImageView that draws its image only inside a circle. onSizeChanged records the view size, and
 * onDraw clips the canvas to a circle built from that size before letting ImageView draw.
 */
package com.pelbelia.common.views.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ClipPathCircleImage extends ImageView {

    private int width;
    private int height;
    private Path clipPath;

    public ClipPathCircleImage(Context context) {
        this(context, null);
    }

    public ClipPathCircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipPathCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClipPathCircleImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        clipPath.reset();
        // Centred on the view with radius half the width, in integer maths. For a 120x80 view the
        // circle spills past the top and bottom, so only a square view shows a full circle.
        clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Undoes the clip saved above so it does not affect later drawing on this canvas.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
