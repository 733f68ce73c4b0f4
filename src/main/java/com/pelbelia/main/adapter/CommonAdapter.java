/*
 * Adapts a single row layout onto MultiItemTypeAdapter. It registers one delegate that claims
 * every item, inflates layoutId and sends binding to the subclass's convert, so subclasses only
 * need to implement convert.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T>
{
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Holds the same list object that was given to the constructor.
     */
    protected List mItems;
    protected int layoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas)
    {
        super(context, datas);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.mItems = datas;

        addItemViewDelegate(new ItemViewDelegate<T>()
        {
            @Override
            public int getItemViewLayoutId()
            {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position)
            {
                // Returns true for every item, so this one delegate handles all positions.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, final T t, int position)
            {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
