/*
 * Animates one gift danmu across the screen. show fills in the avatar, name and content, colours
 * the name by level, places the view on a row below the top and slides it from right to left at
 * constant speed. The holder tells its IDanmuActionListener when the row has room for the next
 * item and when the slide ends. When the slide ends, it removes itself and becomes idle for reuse.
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
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveDanMuBean;
import com.pelbelia.live.interfaces.IDanmuActionListener;

import java.util.List;

public class DanmuViewHolder extends AbsViewHolder {

    /**
     * Rows start 150dp from the top and are 50dp apart. The next danmu may start once this one's
     * right edge is 15dp inside the screen.
     */
    private static final int baseTop = DpUtil.dp2px(150);
    private static final int rowHeight = DpUtil.dp2px(50);
    private static final int stopMargin = DpUtil.dp2px(15);

    private ImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private int screenWidth;
    private ValueAnimator slideAnimator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener endListener;
    //是否空闲
    private boolean idle;
    private IDanmuActionListener actionListener;
    private int position;
    //是否可以开始动画下一条弹幕了
    private boolean canNext;
    //弹幕内容的宽度
    private int contentWidth;

    public DanmuViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_danmu;
    }

    @Override
    public void init() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        contentView = (TextView) findViewById(R.id.content);
        screenWidth = ScreenDimenUtil.getInstance().getScreenWdith();
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                mContentView.setX(value);
                // canNext is reset in show, so onCanNext fires once per run. For example, a 1080px
                // screen, 400px content and a 45px margin give a threshold of 635px for the x
                // position.
                if (!canNext && value <= (screenWidth - contentWidth - stopMargin)) {
                    canNext = true;
                    if (actionListener != null) {
                        actionListener.onCanNext(position);
                    }
                }
            }
        };
        endListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                removeFromParent();
                idle = true;
                if (actionListener != null) {
                    actionListener.onAnimEnd(DanmuViewHolder.this);
                }
            }
        };
    }

    public boolean isIdle() {
        return idle;
    }

    @Override
    public void release() {
        // ValueAnimator.cancel on a running animation also calls onAnimationEnd. So the end
        // listener still marks the holder idle and calls onAnimEnd before the listener is cleared
        // below.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        removeFromParent();
        actionListener = null;
    }

    public void setActionListener(IDanmuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void show(LiveDanMuBean bean, int position) {
        this.position = position;
        ImgLoader.display(mContext, bean.getAvatar(), avatarView);
        nameView.setText(bean.getUserNiceName());
        //newlevel
        String color = "#68F1F4";
        NewLevelManager levelManager = new NewLevelManager(mContext);
        List<NewLevelModel> newLevelModels = levelManager.getNewLevelModels();
        // The name colour defaults to #68F1F4; when level ranges overlap, the last matching model
        // wins.
        for (NewLevelModel model : newLevelModels) {
            if (model.getLeveMin() <= bean.getLevel() && bean.getLevel() <= model.getLeveMax()) {
                color = model.getColour();
            }
        }
        nameView.setTextColor(Color.parseColor(color));
        contentView.setText(bean.getContent());
        canNext = false;
        // Measuring with unspecified specs gives the natural width of the whole view. That width
        // is used both for the stop threshold and for the travel distance.
        mContentView.measure(0, 0);
        contentWidth = mContentView.getMeasuredWidth();
        mContentView.setX(screenWidth);
        // For example, position 2 puts the view at 150dp + 2 × 50dp = 250dp.
        mContentView.setY(baseTop + position * rowHeight);
        addToParent();
        slideAnimator = ValueAnimator.ofFloat(screenWidth, -contentWidth);
        slideAnimator.addUpdateListener(updateListener);
        slideAnimator.setInterpolator(new LinearInterpolator());
        // The duration is the distance divided by 0.2 px per ms, so every danmu moves at the same
        // speed: 1080 + 400 px takes 7400 ms.
        slideAnimator.setDuration((int) ((screenWidth + contentWidth) / 0.2f));
        slideAnimator.addListener(endListener);
        slideAnimator.start();
    }
}
