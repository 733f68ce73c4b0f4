// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/** Shown at the top left of the screen, moved down by the builder's offsetY. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(LayoutParams lp, View parent) {
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.topMargin = popupInfo.offsetY;
    }
}
