/*
 * Fades the top edge of a RecyclerView. onDraw opens an offscreen layer before the items are
 * drawn, and onDrawOver masks that layer with a gradient and composites it back. The two calls
 * therefore work as a pair that shares layerId.
 */
package com.pelbelia.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;

import androidx.recyclerview.widget.RecyclerView;

public class TopGradual extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Alpha rises from 0 at y=0 to full at y=50, and CLAMP keeps it full below that. For example,
     * an item pixel at y=25 shows at about half opacity.
     */
    private LinearGradient gradient = new LinearGradient(0, 0, 0, 50, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
    private int layerId;

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Everything the RecyclerView draws after this call goes into the layer, until onDrawOver
        // restores it.
        layerId = canvas.saveLayer(0.0f, 0.0f, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        paint.setXfermode(xfermode);
        paint.setShader(gradient);
        // DST_IN keeps the items already drawn in the layer, scaled by the gradient's alpha. The
        // rect is 100 px tall, but only the first 50 px fade.
        canvas.drawRect(0, 0, parent.getRight(), 100, paint);
        // The shared paint is also passed to saveLayer on the next frame, so its xfermode is
        // cleared here.
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
