package com.pelbelia.common.views.floatingview;

public interface MagnetViewListener {
    /** The float's layout was inflated into magnetView. */
    void invoke(FloatingMagnetView magnetView);

    /** The float left the screen. */
    void onRemove();

    /** The float is being closed. */
    void dismiss();
}
