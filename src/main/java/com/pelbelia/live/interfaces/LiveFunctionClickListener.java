package com.pelbelia.live.interfaces;

/**
 * Receives the anchor tool panel's choices as numeric codes.
 */
public interface LiveFunctionClickListener {

    void onClick(int viewId);
}
