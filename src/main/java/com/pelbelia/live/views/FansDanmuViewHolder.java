/*
 * Scrolls one fan danmu (avatar, level-coloured name and message) from the right edge of the
 * screen until it is fully past the left edge, in a fixed row, driven by a ValueAnimator. init
 * looks up the views and builds two reusable listeners; show binds a LiveDanMuBean, places the
 * view in its row and starts a new animator that both listeners attach to. The listener given
 * through setActionListener is told once per pass when the row has room for the next item, and
 * again when the pass ends, at which point the holder marks itself idle for reuse.
 */
package com.pelbelia.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.interfaces.IDanmuActionListener;

public class FansDanmuViewHolder extends DanmuViewHolder {

    /**
     * Rows stack downward from this offset: show places row n at TOP_OFFSET + n * ROW_HEIGHT, so
     * row 2 sits 150 + 2 * 50 = 250 dp down.
     */
    private static final int TOP_OFFSET = DpUtil.dp2px(150);
    private static final int ROW_HEIGHT = DpUtil.dp2px(50);
    /**
     * The gap that must open between the item's right edge and the screen's right edge before
     * onCanNext fires.
     */
    private static final int EDGE_MARGIN = DpUtil.dp2px(15);

    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;

    private ValueAnimator animator;

    private int screenWidth;
    /**
     * Measured in show, this width sets both the animation end point (-viewWidth) and the
     * onCanNext threshold.
     */
    private int viewWidth;

    /**
     * show resets this, so onCanNext fires at most once per pass.
     */
    private boolean nextNotified;
    private IDanmuActionListener actionListener;

    private boolean idle;
    private int position;

    private ValueAnimator.AnimatorUpdateListener moveUpdateListener;

    private Animator.AnimatorListener animEndListener;

    public FansDanmuViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_danmu_fans;
    }

    @Override
    public void init() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        screenWidth = ScreenDimenUtil.getInstance().getScreenWdith();
        moveUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is the view's left x, running from screenWidth down to
                // -viewWidth. With a 1080 px screen, a 420 px view and a 45 px margin, the
                // threshold is 1080 - 420 - 45 = 615, so the next item is allowed once the left
                // edge reaches 615.
                float rate = (float) valueAnimator.getAnimatedValue();
                view.setX(rate);
                if (!nextNotified && rate <= (screenWidth - viewWidth - EDGE_MARGIN)) {
                    nextNotified = true;
                    if (actionListener != null) {
                        actionListener.onCanNext(position);
                    }
                }
            }
        };

        animEndListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The holder is detached and flagged idle before the callback, so a listener that
                // reuses it at once finds it free.
                removeFromParent();
                idle = true;
                if (actionListener != null) {
                    actionListener.onAnimEnd(FansDanmuViewHolder.this);
                }
            }
        };
    }

    @Override
    public boolean isIdle() {
        return idle;
    }


    @Override
    public void release() {
        // Cancelling a running ValueAnimator also calls its end listener. The view is therefore
        // detached, the holder turns idle and onAnimEnd is delivered before the listener reference
        // is cleared below.
        if (animator != null) {
            animator.cancel();
        }
        removeFromParent();
        actionListener = null;
    }

    @Override
    public void setActionListener(IDanmuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setIdle(boolean idle) {
        this.idle = idle;
    }


    @Override
    public void show(LiveDanMuBean bean, int position) {
        this.position = position;
        ImgLoader.display(context, bean.getAvatar(), avatarView);
        nameView.setText(bean.getUserNiceName() + ":");
        String levelColor = "#68F1F4";

        // Every level range is checked with no early exit, so when ranges overlap the last match
        // wins. A level outside all ranges keeps the default colour, and the chosen string must be
        // in a form Color.parseColor accepts.
        for (NewLevelModel levelModel : new NewLevelManager(context).getNewLevelModels()) {
            if (levelModel.getLeveMin() <= bean.getLevel() && bean.getLevel() <= levelModel.getLeveMax()) {
                levelColor = levelModel.getColour();
            }
        }
        nameView.setTextColor(Color.parseColor(levelColor));
        contentView.setText(bean.getContent());
        nextNotified = false;
        // Passing 0 for both specs (UNSPECIFIED) measures the view at its natural content size,
        // which gives its width before it is attached.
        view.measure(0, 0);
        viewWidth = view.getMeasuredWidth();
        view.setX(screenWidth);
        view.setY(TOP_OFFSET + position * ROW_HEIGHT);
        addToParent();
        animator = ValueAnimator.ofFloat(screenWidth, -viewWidth);
        animator.addUpdateListener(moveUpdateListener);
        animator.setInterpolator(new LinearInterpolator());
        // The duration covers the whole travel distance at 0.2 px per millisecond: 1080 + 420 =
        // 1500 px takes 7500 ms. Every item therefore moves at the same speed, whatever its width.
        animator.setDuration((int) ((screenWidth + viewWidth) / 0.2f));
        animator.addListener(animEndListener);
        animator.start();
    }
}
