// Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager), not served by Maven Central: only the members this app calls.
package com.shencoder.pagergridlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays the items out in pages of rows x columns cells, filled row by row, the pages side by side;
 * a scroll settles on the nearest page. Horizontal paging only.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private int offset;
    private int pagerIndex;
    private int pagerCount = -1;
    private PagerChangedListener pagerChangedListener;
    private final RecyclerView.OnScrollListener snapToPage = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            int width = pageWidth();
            if (newState != RecyclerView.SCROLL_STATE_IDLE || width <= 0) {
                return;
            }
            int page = Math.round(offset / (float) width);
            if (offset != page * width) {
                recyclerView.smoothScrollBy(page * width - offset, 0);
            } else if (page != pagerIndex) {
                int previous = pagerIndex;
                pagerIndex = page;
                if (pagerChangedListener != null) {
                    pagerChangedListener.onPagerIndexSelected(previous, page);
                }
            }
        }
    };

    /**
     * Orientation and reverseLayout are ignored here, so the pages always run left to right. The
     * library honours both, including vertical paging.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        this.rows = rows;
        this.columns = columns;
    }

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        pagerChangedListener = listener;
    }

    /** The library's handling of nested scrolling; not needed by this layout. */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnScrollListener(snapToPage);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(snapToPage);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int perPage = rows * columns;
        int pages = (state.getItemCount() + perPage - 1) / perPage;
        if (pages != pagerCount) {
            pagerCount = pages;
            if (pagerChangedListener != null) {
                pagerChangedListener.onPagerCountChanged(pages);
            }
        }
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        return Math.max(0, (pagerCount - 1) * pageWidth());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width > 0 && height > 0) {
            int perPage = rows * columns;
            int cellWidth = width / columns;
            int cellHeight = height / rows;
            int first = offset / width * perPage;
            int end = Math.min(getItemCount(), ((offset + width - 1) / width + 1) * perPage);
            for (int i = first; i < end; i++) {
                int cell = i % perPage;
                int left = getPaddingLeft() + i / perPage * width + cell % columns * cellWidth - offset;
                int top = getPaddingTop() + cell / columns * cellHeight;
                View view = recycler.getViewForPosition(i);
                addView(view);
                view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
