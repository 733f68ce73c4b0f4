/*
 * Shows one sender's gift in a lane and keeps the combo count. The lane is busy from a new show
 * until hideNormal. isSameGift matches the stored key only while the lane is busy and not fading,
 * so a repeat arriving during the fade-out does not revive it. hide starts the fade, whose end
 * listener frees the lane, while cancelAnimAndHide frees it at once.
 */
package com.pelbelia.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveReceiveGiftBean;
import com.pelbelia.live.utils.LiveTextRender;

/**
 * One lane of the gift strip: who sent which gift and how many in a row. The same sender sending
 * the same gift again counts up in place; another gift waits for the lane to be free.
 */
public class LiveGiftViewHolder extends AbsViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private ImageView giftIcon;
    private TextView countView;
    /**
     * True while the lane shows nothing; only hideNormal sets it back.
     */
    private boolean idle = true;
    /**
     * The incoming bean's getKey value, compared by isSameGift; null while idle.
     */
    private String key;
    /**
     * Running combo total; reset to 0 when the lane is freed.
     */
    private int count;
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;
    private final LiveTextRender textRender = new LiveTextRender();

    public LiveGiftViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift;
    }

    @Override
    public void init() {
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        contentView = findViewById(R.id.content);
        giftIcon = findViewById(R.id.gift_icon);
        countView = findViewById(R.id.gift_count);
        mContentView.setVisibility(View.INVISIBLE);
        // Slides in from 260 dp left of its place to its resting position over 300 ms.
        inAnimator = ObjectAnimator.ofFloat(mContentView, "translationX", -DpUtil.dp2px(260), 0);
        inAnimator.setDuration(300);
        outAnimator = ObjectAnimator.ofFloat(mContentView, "alpha", 1f, 0f);
        outAnimator.setDuration(300);
        // The end of the fade frees the lane, so hide needs no further call.
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideNormal();
            }
        });
    }

    public boolean isIdle() {
        return idle;
    }

    public boolean isSameGift(LiveReceiveGiftBean bean) {
        // A fading lane no longer matches, so a repeat gift then takes a new show instead of
        // counting on a view about to vanish.
        return !idle && !outAnimator.isStarted() && key != null && key.equals(bean.getKey());
    }

    /**
     * same: the same gift again from the same sender, so only the count goes up.
     */
    public void show(LiveReceiveGiftBean bean, boolean same) {
        if (same) {
            // A combo count below 1 still counts as 1, so each repeat adds at least one.
            count += Math.max(bean.getLianCount(), 1);
        } else {
            idle = false;
            key = bean.getKey();
            count = Math.max(bean.getLianCount(), 1);
            ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            contentView.setText(bean.getGiftName());
            ImgLoader.display(mContext, bean.getGiftIcon(), giftIcon);
            outAnimator.cancel();
            mContentView.setAlpha(1f);
            mContentView.setVisibility(View.VISIBLE);
            // The slide restarts from its start value each time.
            inAnimator.start();
        }
        // The total is the combo count times the gifts per send, each at least 1: two sends of a
        // pack of 5 show 10.
        countView.setText(textRender.renderGiftCount(count * Math.max(bean.getGiftCount(), 1)));
    }

    /**
     * Fades the lane out; it is free again afterwards.
     */
    public void hide() {
        outAnimator.start();
    }

    /**
     * Frees the lane at once.
     */
    public void hideNormal() {
        // Alpha is restored so the next show starts opaque.
        mContentView.setVisibility(View.INVISIBLE);
        mContentView.setAlpha(1f);
        idle = true;
        key = null;
        count = 0;
    }

    public void cancelAnimAndHide() {
        // Cancelling a running fade also fires its end listener, so hideNormal may run twice here;
        // it only resets state, so the result is the same.
        inAnimator.cancel();
        outAnimator.cancel();
        hideNormal();
    }

    @Override
    public void release() {
        cancelAnimAndHide();
        removeFromParent();
    }
}
