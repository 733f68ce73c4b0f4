/*
 * Calls onBottom when a downward scroll leaves the list unable to scroll further down.
 */
package com.pelbelia.common.views.weight;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a list is scrolled to its end.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener implements OnBottomListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and dy 0 are ignored.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }
}
