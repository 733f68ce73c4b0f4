/*
 * Click listener receiving the clicked item and its position in the list.
 */
package com.pelbelia.common.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
