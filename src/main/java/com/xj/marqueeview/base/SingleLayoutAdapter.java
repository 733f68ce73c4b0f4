/*
 * Adapts MultiItemTypeAdapter to a single row layout by registering one delegate that accepts
 * every item and forwards binding to the subclass's convert.
 */
package com.xj.marqueeview.base;

import android.content.Context;

import java.util.List;

public abstract class SingleLayoutAdapter extends MultiItemTypeAdapter {
    public SingleLayoutAdapter(Context context, final int layoutId, List datas) {
        super(context, datas);

        // Because isForViewType always returns true, this delegate matches every item and
        // position.
        addItemViewDelegate(new ItemViewDelegate() {

            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(Object item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder2 holder, Object t, int position) {
                SingleLayoutAdapter.this.convert(holder, t, position);
            }
        });

    }


    /**
     * Subclasses bind item t to the views held by holder here.
     */
    protected abstract void convert(ViewHolder2 holder, Object t, int position);
}
