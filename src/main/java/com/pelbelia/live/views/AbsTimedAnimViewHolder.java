/*
 * Shows a notice with an animator the caller supplies and hides it again on its own four seconds
 * later. clearAnim stops the animator and the pending hide at once. Subclasses must assign handler
 * before show or clearAnim is called.
 */
package com.pelbelia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;

/**
 * A notice over the room that an animator brings in and that hides itself four seconds later.
 */
public abstract class AbsTimedAnimViewHolder extends AbsViewHolder {

    protected Handler handler;
    private ObjectAnimator animator;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setVisibility(View.INVISIBLE);
        }
    };

    public AbsTimedAnimViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    protected void show(ObjectAnimator animator) {
        this.animator = animator;
        mContentView.setVisibility(View.VISIBLE);
        animator.start();
        // Removing the earlier hide first leaves only one pending, so a second show within four
        // seconds is not cut short by the first one's timer.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 4000);
    }

    public void clearAnim() {
        if (animator != null) {
            animator.cancel();
        }
        handler.removeCallbacks(hideRunnable);
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void release() {
        clearAnim();
        removeFromParent();
    }
}
