/*
 * Adds the same spacing on all four sides of every RecyclerView item.
 */
package com.pelbelia.common.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing; // 间距大小

    public SpaceGridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Because each neighbour also adds spacing on its own side, the gap between two items is
        // twice spacing: a spacing of 8 gives 16 between items and 8 at the outer edges.
        super.getItemOffsets(outRect, view, parent, state);

        // 设置item的间距
        outRect.left = spacing;
        outRect.top = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

    }
}
