/*
 * Callback for a long press on a list item, with its bean, position and view.
 */
package com.pelbelia.common.interfaces;

import android.view.View;

public interface OnItemLongClickListener<T> {

    void onItemLongClick(T bean, int position, View view);

}
