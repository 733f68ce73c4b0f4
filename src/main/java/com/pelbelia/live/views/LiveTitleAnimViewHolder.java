package com.pelbelia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

/**
 * The room's title sliding in across the top for a few seconds.
 */
public class LiveTitleAnimViewHolder extends AbsViewHolder {

    private Handler handler;
    private TextView titleView;
    private ObjectAnimator animator;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setVisibility(View.INVISIBLE);
        }
    };

    public LiveTitleAnimViewHolder(Context context, ViewGroup parentView, Handler handler) {
        super(context, parentView, handler);
    }

    @Override
    protected void processArguments(Object... args) {
        handler = (Handler) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_title_anim;
    }

    @Override
    public void init() {
        titleView = findViewById(R.id.title);
        mContentView.setVisibility(View.INVISIBLE);
    }

    public void show(String title) {
        clearAnim();
        titleView.setText(title);
        mContentView.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(mContentView, "translationX", mContext.getResources().getDisplayMetrics().widthPixels, 0);
        animator.setDuration(500);
        animator.start();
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
