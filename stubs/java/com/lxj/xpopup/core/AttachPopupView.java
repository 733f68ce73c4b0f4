// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/** Shown below the builder's atView (above it for PopupPosition.Top), moved by offsetX/offsetY. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placePopup(LayoutParams lp, View parent) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        parent.getLocationOnScreen(parentAt);
        int y = anchorAt[1] - parentAt[1];
        lp.leftMargin = anchorAt[0] - parentAt[0] + popupInfo.offsetX;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.bottomMargin = parent.getHeight() - y + popupInfo.offsetY;
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.topMargin = y + anchor.getHeight() + popupInfo.offsetY;
        }
    }
}
