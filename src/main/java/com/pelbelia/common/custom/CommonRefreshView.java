/*
 * Puts its own RecyclerView and an empty-state overlay in one FrameLayout, and runs paging through
 * the DataHelper. initData resets to page 1, a downward scroll that reaches the end moves to the
 * next page, and a downward pull at the top calls initData again. Each load goes to
 * DataHelper.loadData with a callback that clears mLoading, treats a nonzero code as a failure,
 * and passes info through processData before the page-1 or later-page branch runs. mLoading blocks
 * overlapping load-more and pull refreshes, mNoMore stops load-more until the next initData, and
 * mPage is rolled back when a later page fails or comes back empty.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;

import java.util.List;

/**
 * A list that loads its pages through a DataHelper: initData (or a refresh) loads page 1 into
 * the adapter; with load-more on, scrolling to the end loads the next page, which the DataHelper
 * adds. An empty first page shows the empty layout. Pulling down at the top of the list refreshes it.
 */
public class CommonRefreshView extends FrameLayout {

    /**
     * These three public fields all point to the same RecyclerView, the one list this view
     * creates.
     */
    public final RecyclerView mRecyclerView;
    public final RecyclerView recyclerView;
    public final RecyclerView liveRoomLayout;
    private final FrameLayout mEmptyContainer;
    private DataHelper mDataHelper;
    private int mEmptyLayoutId;
    private boolean mLoadMoreEnable;
    private boolean mRefreshEnable = true;
    private boolean mLoading;
    private boolean mNoMore;
    private int mPage = 1;
    private float mDownY;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        recyclerView = mRecyclerView;
        liveRoomLayout = mRecyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyContainer = new FrameLayout(context);
        mEmptyContainer.setVisibility(GONE);
        addView(mEmptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Load-more starts only on a downward scroll (dy > 0) that leaves the list unable to
        // scroll further down. It also needs load-more enabled, no setNotLoadMore, and no load in
        // progress, so repeated scroll callbacks can't stack requests.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && mLoadMoreEnable && !mNoMore && !mLoading && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** A pull down past the touch slop while the list is at its top reloads the first page. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down position is kept so later moves measure the pull from where the finger landed;
        // canScrollVertically(-1) being false means the list is already at its top.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mLoading && !mRecyclerView.canScrollVertically(-1)
                && e.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Returning true takes the rest of the gesture away from the list. Once showRefreshBar
            // starts a load, mLoading turns true and later moves stop matching.
            showRefreshBar();
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    /** Loads the first page. */
    public void initData() {
        if (mDataHelper == null) {
            return;
        }
        // The helper's adapter is attached only when none is set yet, so one given through
        // setRecyclerViewAdapter is kept.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mDataHelper.getAdapter());
        }
        // Resetting mNoMore lets load-more resume after a refresh, even if setNotLoadMore was
        // called earlier.
        mPage = 1;
        mNoMore = false;
        load(mPage);
    }

    /** The page being loaded or last loaded, from 1. */
    public int getPageCount() {
        return mPage;
    }

    /** No further pages until the next refresh. */
    public void setNotLoadMore() {
        mNoMore = true;
    }

    /** Reloads from the first page. */
    public void showRefreshBar() {
        if (mRefreshEnable) {
            initData();
        }
    }

    public void showEmpty() {
        // The empty layout is inflated once, on first use, and then reused; with no id set, the
        // container is shown with nothing in it.
        if (mEmptyLayoutId != 0 && mEmptyContainer.getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, mEmptyContainer, true);
        }
        mEmptyContainer.setVisibility(VISIBLE);
    }

    public void hideEmpty() {
        mEmptyContainer.setVisibility(GONE);
    }

    private void loadMore() {
        if (mDataHelper == null) {
            return;
        }
        // The page moves forward before the request, and a failure or empty result takes it back.
        // Example: after page 3 a scroll asks for page 4; an empty reply leaves mPage at 3, so the
        // next scroll asks for 4 again.
        mPage++;
        load(mPage);
    }

    private void load(final int page) {
        // Set before the request and cleared first in both callbacks, so a failing or nonzero-code
        // reply still frees the list for new loads.
        mLoading = true;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mLoading = false;
                // A nonzero code goes through the same failure path as a network error.
                if (code != 0) {
                    onFailure(page);
                    return;
                }
                List list = mDataHelper.processData(info);
                // A null list counts as zero items: the empty layout shows on page 1, and a later
                // page is rolled back.
                int count = list == null ? 0 : list.size();
                if (page == 1) {
                    // The helper's adapter is used first; if it gives none, the RecyclerView's own
                    // adapter is used when it is a RefreshAdapter, and otherwise only the
                    // callbacks run.
                    RefreshAdapter adapter = mDataHelper.getAdapter();
                    if (adapter == null && mRecyclerView.getAdapter() instanceof RefreshAdapter) {
                        adapter = (RefreshAdapter) mRecyclerView.getAdapter();
                    }
                    if (adapter != null) {
                        adapter.refreshData(list);
                    }
                    if (count == 0) {
                        showEmpty();
                    } else {
                        hideEmpty();
                    }
                    mDataHelper.onRefreshSuccess(list, count);
                } else {
                    // An empty later page does not set mNoMore; only setNotLoadMore stops further
                    // loads.
                    if (count == 0) {
                        mPage--;
                    }
                    mDataHelper.onLoadMoreSuccess(list, count);
                }
            }

            @Override
            public void onError() {
                mLoading = false;
                onFailure(page);
            }
        });
    }

    private void onFailure(int page) {
        // Page 1 has nothing to roll back to; a later page is undone so the same page is asked for
        // again next time.
        if (page == 1) {
            mDataHelper.onRefreshFailure();
        } else {
            mPage--;
            mDataHelper.onLoadMoreFailure();
        }
    }

    /**
     * Where the list's pages come from and what is done with them.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
