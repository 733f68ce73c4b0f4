/*
 * Contract for one kind of row: its layout, which items it takes, and how it binds them.
 */
package com.xj.marqueeview.base;

public interface ItemViewDelegate {

    int getItemViewLayoutId();

    boolean isForViewType(Object item, int position);

    void convert(ViewHolder2 holder, Object t, int position);
}
