package com.pelbelia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;

/**
 * Announces a prize-pool win over the room for a few seconds: the winner and the amount won.
 */
public class LiveGiftPrizePoolViewHolder extends AbsViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView coinView;
    private ObjectAnimator animator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setVisibility(View.INVISIBLE);
        }
    };

    public LiveGiftPrizePoolViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_prize_pool_1;
    }

    @Override
    public void init() {
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        coinView = findViewById(R.id.coin);
        mContentView.setVisibility(View.INVISIBLE);
    }

    public void show(LiveGiftPrizePoolWinBean bean) {
        clearAnim();
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarView);
        nameView.setText(bean.getName());
        coinView.setText(bean.getCoin());
        mContentView.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(mContentView, "scaleX", 0f, 1f);
        animator.setDuration(400);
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
