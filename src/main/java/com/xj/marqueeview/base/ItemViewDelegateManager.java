/*
 * Keeps ItemViewDelegates keyed by view type, with types assigned in the order they are added, and
 * picks the delegate that claims a given item and position. convert binds with the first matching
 * delegate. getItemViewDelegate and getItemViewType scan from the last one added, so when several
 * delegates match, the later one wins there. All three lookups throw IllegalArgumentException when
 * no delegate matches.
 */
package com.xj.marqueeview.base;

import androidx.collection.SparseArrayCompat;

public class ItemViewDelegateManager {

    SparseArrayCompat delegates = new SparseArrayCompat();

    public ItemViewDelegateManager addItemViewDelegate(ItemViewDelegate delegate) {
        // The key is the current count, so delegates get types 0, 1, 2 in order; a null delegate
        // is skipped and uses no key.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    public void convert(ViewHolder2 holder, Object item, int position) {
        int size = delegates.size();
        for (int i = 0; i < size; i++) {
            ItemViewDelegate delegate = (ItemViewDelegate) delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public SparseArrayCompat getDelegates() {
        return delegates;
    }

    public ItemViewDelegate getItemViewDelegate(Object item, int position) {
        // Scans backward, so among delegates that all match, the most recently added one decides.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate delegate = (ItemViewDelegate) delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(Object item, int position) {
        // Returns the key rather than the index; because keys are assigned 0..n-1 in order, the
        // two are equal.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate delegate = (ItemViewDelegate) delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

}
