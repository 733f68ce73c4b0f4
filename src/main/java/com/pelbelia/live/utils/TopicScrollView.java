/*
 * ScrollView that takes over a touch gesture once it moves vertically farther than the system
 * touch slop, so child views stop receiving that gesture. All three constructors read the scaled
 * slop from ViewConfiguration for the view's context.
 */
package com.pelbelia.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class TopicScrollView extends ScrollView {
    private int touchSlop;
    private int downX;
    private int downY;

    public TopicScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are compared with the down position. Example: slop 24, down at
        // y=500 and a move to y=530 gives 30, so the gesture is intercepted; horizontal movement
        // alone never triggers it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public TopicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public TopicScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }
}
