// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/** Shown at the top left (or top centre) of the screen, moved by the builder's offsetX/offsetY. */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(LayoutParams lp, View parent) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.leftMargin = popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
    }
}
