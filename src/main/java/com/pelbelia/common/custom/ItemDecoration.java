/*
 * Reserves a strip dividerWidth wide to the right of every item and one dividerHeight tall below
 * it through getItemOffsets. In onDraw it paints those strips in the paint colour, behind the
 * items.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between list items: dividerWidth on the right, dividerHeight below, painted in color
 * unless only the offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerWidth;
    private final int mDividerHeight;
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        mPaint.setColor(color);
        // The float sizes are cut toward zero, so 1.8f px becomes a 1 px gap.
        mDividerWidth = (int) dividerWidth;
        mDividerHeight = (int) dividerHeight;
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean only) {
        mOnlySetItemOffsetsButNoDraw = only;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mDividerWidth, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A colour of 0 is fully transparent, so nothing is drawn; the offsets still apply, since
        // getItemOffsets ignores both checks.
        if (mOnlySetItemOffsetsButNoDraw || mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + dividerHeight, so it also fills the corner
            // where the two gaps meet; the second rect is the gap below the item.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerWidth, child.getBottom() + mDividerHeight, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerHeight, mPaint);
        }
    }
}
