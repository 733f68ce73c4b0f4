/*
 * Swings its image back and forth on demand. A rotation from -30 to 30 degrees is built once, and
 * startAnim and stopAnim start and clear it; a flag guards both so that repeated calls do nothing.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView2 extends AppCompatImageView {

    private RotateAnimation rotateAnimation;
    private boolean animating;

    public MyImageView2(Context context) {
        this(context, null);
    }

    public MyImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pivot is the horizontal centre and 20% down from the top; with REVERSE and INFINITE,
        // each 300 ms leg goes one way and then back, and the swinging never ends until cleared.
        rotateAnimation = new RotateAnimation(-30, 30,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.2f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
    }

    public void startAnim() {
        if (!animating) {
            animating = true;
            startAnimation(rotateAnimation);
        }
    }

    public void stopAnim() {
        if (animating) {
            animating = false;
            clearAnimation();
        }
    }
}
