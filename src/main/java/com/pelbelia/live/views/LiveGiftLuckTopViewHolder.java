/*
 * Plays a banner for each lucky-gift win: the banner slides in from the right, its text scrolls
 * across it, then it slides out to the left. The three animators are chained through their end
 * listeners: slide-in starts the text scroll, and the text scroll starts slide-out, whose end
 * clears showing and shows the next queued win. show() starts the chain or, while one is running,
 * queues the win. init() must run before show(), and release() tears the animators and queue down.
 */
package com.pelbelia.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveLuckGiftWinBean;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 幸运礼物中奖提示动画
 */

public class LiveGiftLuckTopViewHolder extends AbsViewHolder {

    private View rootView;
    private TextView tipView;
    private String tipFormat;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator tipAnimator;
    /**
     * True from the start of slide-in until slide-out ends or clearAnim runs; while set, new wins
     * are queued instead of shown.
     */
    private boolean showing;
    /**
     * True while clearAnim cancels the animators, so their end listeners do not start the next one.
     */
    private boolean clearing;
    private ConcurrentLinkedQueue<LiveLuckGiftWinBean> pending;
    /**
     * Cached parent width; the banner root is made width + margin wide.
     */
    private int width;
    private int margin;

    public LiveGiftLuckTopViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public void clearAnim() {
        clearing = true;
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        if (tipAnimator != null) {
            tipAnimator.cancel();
        }
        if (pending != null) {
            pending.clear();
        }
        clearing = false;
        showing = false;
        // Puts the banner and its text where a finished slide-out and init leave them.
        rootView.setTranslationX(-margin - width);
        tipView.setTranslationX(width);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_luck_anim;
    }

    @Override
    public void init() {
        pending = new ConcurrentLinkedQueue<>();
        tipFormat = mContext.getString(R.string.live_gift_luck_tip);
        rootView = findViewById(R.id.root);
        tipView = (TextView) findViewById(R.id.luck_gift_tip);
        width = mParentView.getWidth();
        margin = DpUtil.dp2px(20);
        // Making the root margin wider than the parent lets it rest at -margin and still cover the
        // parent's full width.
        rootView.getLayoutParams().width = width + margin;
        rootView.requestLayout();
        // Parks the text just past the right edge until the text animation moves it.
        tipView.setTranslationX(width);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Example: with a 1080-pixel parent and a 60-pixel margin, the root enters from 1080 to
        // -60 and later leaves from -60 to -1140, fully off the left edge.
        slideInAnimator = ObjectAnimator.ofFloat(rootView, "translationX", width, -margin);
        slideInAnimator.setDuration(400);
        slideInAnimator.setInterpolator(linearInterpolator);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (tipAnimator != null && !clearing) {
                    tipAnimator.start();
                }
            }
        });
        slideOutAnimator = ObjectAnimator.ofFloat(rootView, "translationX", -margin, -margin - width);
        slideOutAnimator.setDuration(400);
        slideOutAnimator.setInterpolator(linearInterpolator);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
                if (pending != null && !clearing) {
                    LiveLuckGiftWinBean bean = pending.poll();
                    if (bean != null) {
                        show(bean);
                    }
                }
            }
        });
        // Created with a placeholder target; show() sets the real start and end values before each
        // run.
        tipAnimator = ObjectAnimator.ofFloat(tipView, "translationX", 0);
        tipAnimator.setDuration(3000);
        tipAnimator.setInterpolator(linearInterpolator);
        // One repeat makes the text scroll across twice, six seconds in all, before slide-out
        // starts.
        tipAnimator.setRepeatCount(1);
        tipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (slideOutAnimator != null && !clearing) {
                    slideOutAnimator.start();
                }
            }
        });
    }

    @Override
    public void release() {
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator.removeAllListeners();
            slideInAnimator.removeAllUpdateListeners();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.removeAllUpdateListeners();
        }
        if (tipAnimator != null) {
            tipAnimator.cancel();
            tipAnimator.removeAllListeners();
            tipAnimator.removeAllUpdateListeners();
        }
        if (pending != null) {
            pending.clear();
        }
        // Nulled after cancelling, so later end callbacks find nothing to start and new wins are
        // no longer queued.
        slideInAnimator = null;
        slideOutAnimator = null;
        tipAnimator = null;
        pending = null;

    }

    public void show(LiveLuckGiftWinBean bean) {
        if (showing) {
            if (pending != null) {
                pending.offer(bean);
            }
        } else {
            showing = true;
            // Fills the format with the user's nickname, the gift name and the luck time.
            tipView.setText(String.format(tipFormat, bean.getUserNiceName(), bean.getGiftName(), bean.getLuckTime()));
            // Measuring with unspecified width and height gives the text's natural width, used
            // below as the scroll end point.
            tipView.measure(0, 0);
            // The parent width is re-read on every show; root size, text start and slide ranges
            // are rebuilt only when it differs from the cached width.
            int w = mParentView.getWidth();
            if (width != w) {
                width = w;
                rootView.getLayoutParams().width = width + margin;
                rootView.requestLayout();
                tipView.setTranslationX(width);
                slideInAnimator.setFloatValues(width, -margin);
                slideOutAnimator.setFloatValues(-margin, -margin - width);
            }
            // The text scrolls from the parent's right edge until its whole measured width has
            // passed the left edge, e.g. from 1080 to -400 for 400-pixel-wide text.
            tipAnimator.setFloatValues(w, -tipView.getMeasuredWidth());
            slideInAnimator.start();
        }
    }

}
