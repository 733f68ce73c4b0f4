/*
 * Gives list adapters one shared backing list, inflater and click listener behind several alias
 * fields, so subclasses written against different names all see the same state. refreshData and
 * setList replace the contents and redraw everything, insertList appends a page with a range
 * notification, and clearData empties the list. canClick is a debounce that subclasses call before
 * handling a tap.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters that CommonRefreshView pages: one list of T that pages are put into
 * or added to, and an item click listener.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected Context context;
    /**
     * mList, list and dataList are the same object, so a change through any of them shows in all
     * three. It is final, so contents are changed in place and the list itself is never swapped.
     */
    protected final List<T> mList = new ArrayList<>();
    protected final List<T> list = mList;
    protected final List<T> dataList = mList;
    /**
     * mInflater and inflater are the same inflater, built from the constructor's context.
     */
    protected LayoutInflater mInflater;
    protected LayoutInflater inflater;
    /**
     * setOnItemClickListener sets all four listener fields together; assigning one of them
     * directly leaves the other three on the previous listener.
     */
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemClickListener<T> itemClickListener;
    protected OnItemClickListener<T> itemClickCallback;
    /**
     * Set in onAttachedToRecyclerView; null until then.
     */
    protected RecyclerView listView;
    /**
     * Time of the last accepted click for canClick; it starts at 0, so the first click always
     * passes.
     */
    private long mLastClickTime;

    public RefreshAdapter(Context context) {
        this.mContext = context;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        inflater = mInflater;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        listView = recyclerView;
    }

    public List<T> getList() {
        // Returns the live list, not a copy; changing it without a notify call leaves the view out
        // of step with the data.
        return mList;
    }

    /** Shows the given items in place of the current ones. */
    public void setList(List<T> items) {
        refreshData(items);
    }

    public void refreshData(List<T> items) {
        // Passing getList() itself skips the clear, which would empty the list before copying from
        // it; the data stays and only the redraw happens. Null clears the list.
        if (items != mList) {
            mList.clear();
            if (items != null) {
                mList.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds a loaded page at the end. */
    public void insertList(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Example: 20 rows shown and a 10-item page give notifyItemRangeInserted(20, 10). Null or
        // empty pages return before any notify.
        int start = mList.size();
        mList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        onItemClickListener = listener;
        itemClickListener = listener;
        itemClickCallback = listener;
    }

    /** False for a second click within 500 ms. */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1300 ms: the second is refused and mLastClickTime stays
        // at 1000, so a third at 1600 passes.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
