/*
 * Linear layout manager whose smooth scrolls move at a fixed, slower speed, using a custom
 * LinearSmoothScroller built on each smoothScrollToPosition call.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LiveChatRecyclerViewLayoutManager extends LinearLayoutManager {


    public LiveChatRecyclerViewLayoutManager(Context context) {
        super(context);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150 ms per inch: densityDpi is pixels per inch, so at 480 dpi each pixel takes
                // about 0.31 ms, and one inch takes 150 ms on any screen.
                return 150f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this layout manager, so it follows its orientation and
                // reverse layout setting.
                return LiveChatRecyclerViewLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
