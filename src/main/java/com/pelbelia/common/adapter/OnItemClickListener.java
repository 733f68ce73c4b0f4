/*
 * Callback that reports which row position was clicked.
 */
package com.pelbelia.common.adapter;

public interface OnItemClickListener {

    /**
     * item 的点击事件回调
     */
    void onItemClick(int position);
}
