/*
 * Fills a prize-pool notice with the winner's avatar, name and coin text, then hands a horizontal
 * zoom-in to the base class, which shows the notice and hides it four seconds later. The
 * constructor supplies the main-thread handler the base class needs.
 */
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
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveGiftPrizePoolWinBean;

/**
 * Announces a prize-pool win over the room for a few seconds: the winner and the amount won.
 */
public class LiveGiftPrizePoolViewHolder extends AbsTimedAnimViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView coinView;

    public LiveGiftPrizePoolViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        handler = new Handler(Looper.getMainLooper());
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
        // Starts hidden; only show makes it visible.
        mContentView.setVisibility(View.INVISIBLE);
    }

    public void show(LiveGiftPrizePoolWinBean bean) {
        // Clearing first stops a running notice and its pending hide, so a new win gets the full
        // four seconds.
        clearAnim();
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarView);
        nameView.setText(bean.getName());
        coinView.setText(bean.getCoin());
        // scaleX from 0 to 1 over 400 ms makes the notice grow out from its pivot.
        show(ObjectAnimator.ofFloat(mContentView, "scaleX", 0f, 1f).setDuration(400));
    }
}
