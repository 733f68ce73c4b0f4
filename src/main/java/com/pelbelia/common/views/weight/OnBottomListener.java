/*
 * Callback interface with a single onBottom method and no implementation.
 */
package com.pelbelia.common.views.weight;

public interface OnBottomListener {
    void onBottom();
}
