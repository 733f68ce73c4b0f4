// Stand-in for MarqueeView (com.xj.marqueeview), not served by Maven Central: only the members this app calls.
package com.xj.marqueeview.base;

import android.content.Context;

import java.util.List;

/** Base of SingleLayoutAdapter: the items and the delegates that bind them. */
public abstract class MultiItemTypeAdapter {
    protected final Context mContext;
    protected final List mDatas;
    protected final ItemViewDelegateManager mItemViewDelegateManager = new ItemViewDelegateManager();

    public MultiItemTypeAdapter(Context context, List datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate itemViewDelegate) {
        mItemViewDelegateManager.addItemViewDelegate(itemViewDelegate);
        return this;
    }
}
