/*
 * A FrameLayout that the finger can drag and that slides to the nearer side edge when released. A
 * touch that stays within the touch slop reaches the children as a normal click. A move beyond the
 * slop is intercepted, and onTouchEvent then moves the view by the finger's raw offset from the
 * down point. On release after a drag, the view animates horizontally to the left or right edge of
 * its parent.
 */
package com.pelbelia.common.views.floatingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that can be dragged and that moves to the nearer side edge when let go.
 */
public class FloatingMagnetView extends FrameLayout {

    private boolean mDragEnable = true;
    private boolean mAutoMoveToEdge = true;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        super(context);
    }

    public void setDragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
    }

    public void setAutoMoveToEdge(boolean autoMoveToEdge) {
        mAutoMoveToEdge = autoMoveToEdge;
    }

    /**
     * ACTION_DOWN records the start point but is not intercepted, so children still get taps. Only
     * a move beyond the slop takes the gesture, and the start point saved here is what
     * onTouchEvent then measures from.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mDragEnable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && movedEnough(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With dragging off, every touch gets plain FrameLayout handling.
        if (!mDragEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || movedEnough(ev)) {
                    mDragging = true;
                    // Raw screen coordinates are used, since the view's own coordinates shift as
                    // it moves. A down at raw x 300 with view x 100, then a move to raw x 340,
                    // gives x 140.
                    setX(mDownX + ev.getRawX() - mDownRawX);
                    setY(mDownY + ev.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps only after a real drag; a tap leaves the position unchanged.
                if (mDragging && mAutoMoveToEdge) {
                    moveToEdge();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mDownX = getX();
        mDownY = getY();
        mDragging = false;
    }

    private boolean movedEnough(MotionEvent ev) {
        // Touch slop is the platform's scaled distance in pixels before a touch counts as a move.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(ev.getRawX() - mDownRawX) > slop || Math.abs(ev.getRawY() - mDownRawY) > slop;
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Chooses the side by the view's centre against the parent's centre. With a parent width
        // of 1080 and a view width of 200, x 300 (centre 400) snaps to 0, and x 600 (centre 700)
        // snaps to 880. Y stays unchanged.
        float left = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(left).setDuration(200).start();
    }
}
