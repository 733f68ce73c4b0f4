/*
 * Watches the global layout of an activity's content view and resizes it when the soft keyboard
 * covers part of the window. On each layout pass it compares the visible display frame with the
 * root view height. When more than a quarter is hidden, it sets the view height to the visible
 * part minus the navigation bar; otherwise it uses the full root height. It then resets the height
 * to -1 when the view already fills the root to within 100 pixels. Both constructors register this
 * logic, one starting from an Activity and one from any view.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.pelbelia.common.activity.AbsActivity;

/**
 *  解决输入法弹出后activity顶起。
 */

public class AndroidBug5497Workaround {

    /**
     * The instance is kept alive by the layout listener it registers, so the caller need not hold
     * a reference.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View contentView;
    private int usableHeight;
    /**
     * Never reassigned, so the reset in the listener always writes -1, which Android treats as
     * MATCH_PARENT.
     */
    private int previousHeight = -1;
    private ViewGroup.LayoutParams contentLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
                int contentHeight = contentView.getRootView().getHeight();
                int currentHeight = contentView.getHeight();
                int heightDifference = contentHeight - currentHeight;
                if (heightDifference < 100) {
                    contentLayoutParams.height = previousHeight;
                    contentView.requestLayout();
                }
            }
        });
        // Assigned after registration, which works because the listener fires only on a later
        // layout pass.
        contentLayoutParams = contentView.getLayoutParams();
    }


    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeight starts at 0, so the first pass always applies a height; later passes act
        // only when the visible frame changes.
        if (usableHeightNow != usableHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 2000-pixel root and 1200 pixels visible, the difference of 800 exceeds 500,
            // so the height becomes 2000 - 800 = 1200, minus the navigation bar height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference-AbsActivity.getCurrentNavigationBarHeight((Activity)contentView.getContext());
            } else {
                contentLayoutParams.height = usableHeightSansKeyboard;
            }
            contentView.requestLayout();
            usableHeight = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public static void assistActivity(View contentView) {
        new AndroidBug5497Workaround(contentView);
    }



    public AndroidBug5497Workaround(View contentView) {
        this.contentView = contentView;
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                    int contentHeight = contentView.getRootView().getHeight();
                    int currentHeight = contentView.getHeight();
                    int heightDifference = contentHeight - currentHeight;
                    System.out.println("heightDiff = " + heightDifference);
                    if (heightDifference < 100) {
                        contentLayoutParams.height = previousHeight;
                        contentView.requestLayout();
                    }
                }
            });
        contentLayoutParams = contentView.getLayoutParams();
    }

}
