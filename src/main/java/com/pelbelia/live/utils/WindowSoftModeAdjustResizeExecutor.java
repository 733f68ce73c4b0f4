/*
 * Resizes an activity's content view to the visible window area on every global layout, so the
 * content sits above the soft keyboard. assistActivity installs it. The layout listener captures
 * the instance, so the view tree keeps it reachable and callers need not hold a reference.
 */
package com.pelbelia.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class WindowSoftModeAdjustResizeExecutor {

    private View contentView;
    private FrameLayout.LayoutParams layoutParams;
    private int lastVisibleBottom;

    /**
     * Needs setContentView to have run already, so the content FrameLayout has a first child with
     * FrameLayout.LayoutParams.
     */
    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(()->onGlobalLayout());
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity){
        new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private void onGlobalLayout(){
        adjustLayout();
    }

    private void adjustLayout() {
        int visibleBottom = getVisibleBottom();
        // lastVisibleBottom starts at 0, so the first layout always applies a height. Example: a
        // root of 2000 and a visible bottom of 1200 give keyboardHeight 800 and a height of 1200;
        // the height always reduces to the visible bottom.
        if (visibleBottom != lastVisibleBottom) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootViewHeight - (visibleBottom);
            layoutParams.height = rootViewHeight - keyboardHeight;
            contentView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }

    private int getVisibleBottom() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
