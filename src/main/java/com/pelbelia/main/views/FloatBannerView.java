/*
 * Shows a small stack of anchor avatars that cycles through a recommended list on a timer.
 * showBanner stops any running cycle, then from the view's message queue loads the first three
 * avatars and starts rotateTask. Each rotation picks the next anchor, records its uid for getUid
 * and animates the banner layouts. The end of the longer animation advances the shared index and
 * queues the next rotation.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ClipPathCircleImage;

import java.util.ArrayList;
import java.util.List;

public class FloatBannerView extends FrameLayout {

    private final int avatarWidth = 32;
    private final int avatarHeight = 32;
    private View rootView;
    private ClipPathCircleImage avatarImage1;
    private ClipPathCircleImage avatarImage2;
    private ClipPathCircleImage avatarImage3;
    private ClipPathCircleImage avatarImage4;
    private RelativeLayout bannerLayout1;
    private RelativeLayout bannerLayout2;
    private RelativeLayout bannerLayout3;
    private RelativeLayout bannerLayout4;
    private List<AnchorRecommendItemModel> anchors = new ArrayList<>();
    /**
     * Pause between the end of one fade-out and the next rotation. With the 800 ms fade, each
     * cycle takes about 1.8 s.
     */
    private int intervalMs = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so rotations
     * run on that thread.
     */
    private Handler loopHandler = new Handler();
    /**
     * Position of the anchor last brought forward. It is read at the start of each rotation and
     * advanced only when the fade-out ends.
     */
    private int index = 0;
    private String currentUid;

    public FloatBannerView(Context context) {
        this(context, null);
    }

    public FloatBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = View.inflate(context, R.layout.view_home_float_banner, this);

        avatarImage4 = rootView.findViewById(R.id.clip_image4);
        avatarImage3 = rootView.findViewById(R.id.clip_image3);
        avatarImage2 = rootView.findViewById(R.id.clip_image2);
        avatarImage1 = rootView.findViewById(R.id.clip_image1);
        bannerLayout1 = rootView.findViewById(R.id.banner_layout1);
        bannerLayout2 = rootView.findViewById(R.id.banner_layout2);
        bannerLayout3 = rootView.findViewById(R.id.banner_layout3);
        bannerLayout4 = rootView.findViewById(R.id.banner_layout4);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * A list of fewer than three anchors hides the banner and returns early, leaving the earlier
     * list and avatars as they were. Otherwise the list is copied, anchors 0, 1 and 2 go to images
     * 3, 2 and 1, and rotation starts at once.
     */
    private void populateBanner(List<AnchorRecommendItemModel> topAnchors) {
        if (topAnchors.size() < 3) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        anchors.clear();
        anchors.addAll(topAnchors);

        ImgLoader.displayAvatar(getContext(), anchors.get(0).getAvatar(),
                avatarImage3, avatarWidth, avatarHeight);

        ImgLoader.displayAvatar(getContext(), anchors.get(1).getAvatar(),
                avatarImage2, avatarWidth, avatarHeight);

        ImgLoader.displayAvatar(getContext(), anchors.get(2).getAvatar(),
                avatarImage1, avatarWidth, avatarHeight);

        loopHandler.post(rotateTask);
    }

    public String getUid() {
        return currentUid;
    }

    public void release() {
        // Removing the queued task stops the loop, because each rotation schedules the next one
        // only when its fade-out ends. Clearing the animations can fire that end (at once or
        // posted), so the task is removed afterwards and a cleared fade-out queues nothing.
        bannerLayout4.clearAnimation();
        bannerLayout2.clearAnimation();
        loopHandler.removeCallbacks(rotateTask);
    }

    public void showBanner(List<AnchorRecommendItemModel> topAnchors) {
        release();
        // Population is posted rather than run here, so it and the rotation that reads the
        // layouts' positions run from the message queue after this call returns.
        post(() -> populateBanner(topAnchors));
    }

    // 循环方案
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {


            // This local shadows the field. It is the next position after the field, wrapping to 0
            // at the end of the list, and on a wrap the field is reset to 0 as well.
            int index = FloatBannerView.this.index + 1;
            if (index >= anchors.size()) {
                index = 0;
            }
            if (index == 0) {
                FloatBannerView.this.index = 0;
            }

            currentUid = String.valueOf(anchors.get(index).getUid());

            float nx = bannerLayout2.getX() - bannerLayout3.getX();
            float ny = bannerLayout2.getY() - bannerLayout3.getY();

            final int anchorIndex = index;
            // Layout 3 stays hidden while layout 2, already showing the new anchor, grows toward
            // its spot. Layout 3 is shown again when that animation ends.
            bannerLayout3.setVisibility(GONE);
            ImgLoader.displayAvatar(getContext(), anchors.get(index).getAvatar(),
                    avatarImage3, avatarWidth, avatarHeight);

            ImgLoader.displayAvatar(getContext(), anchors.get(index).getAvatar(),
                    avatarImage2, avatarWidth, avatarHeight);


            // Layout 2 moves by the layout 3 to layout 2 offset divided by 1.2 while growing to
            // 1.2 times its size. For example, a 60 px horizontal gap gives a 50 px move left.
            // Fill-after keeps the end pose.
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0, -(nx / 1.2f), 0, -(ny / 1.2f));
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f);


            AnimationSet animationSet2 = new AnimationSet(true);
            animationSet2.setFillAfter(true);
            animationSet2.setDuration(500);
            animationSet2.addAnimation(translateAnimation2);
            animationSet2.addAnimation(scaleAnimation2);
            animationSet2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Image 1 gets the anchor after the new one, wrapping to 0, so it is ready for
                    // the next rotation.
                    int next = anchorIndex + 1;
                    if (next >= anchors.size()) {
                        next = 0;
                    }

                    ImgLoader.displayAvatar(getContext(), anchors.get(next).getAvatar(),
                            avatarImage1, avatarWidth, avatarHeight);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bannerLayout3.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f);
            // Layout 4 shrinks to 0.8, fades out and shifts by -(x/0.8) across and y*0.8 down. At
            // x = y = 40 that is 50 px left and 32 px down.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -(bannerLayout4.getX() / 0.8f), 0, (bannerLayout4.getY() * 0.8f));
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setFillAfter(true);
            animationSet.setDuration(800);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This 800 ms set outlasts the 500 ms one, so its end drives the loop. Image 4
                    // takes the anchor just shown, the field index advances, the next rotation is
                    // queued (unless release cleared this set) and layout 3's leftover animation is
                    // cleared.
                    ImgLoader.displayAvatar(getContext(), anchors.get(anchorIndex).getAvatar(),
                            avatarImage4, avatarWidth, avatarHeight);
                    FloatBannerView.this.index = anchorIndex;
                    if (bannerLayout4.getAnimation() == animation) {
                        loopHandler.postDelayed(rotateTask, intervalMs);
                    }
                    bannerLayout3.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            bannerLayout4.startAnimation(animationSet);
            bannerLayout2.startAnimation(animationSet2);
        }
    };
}
