/*
 * Animates one reusable icon along a caller-supplied PathMeasure. play() runs a ValueAnimator over
 * the path length, each frame centres the view on the point at that distance and fades it, and the
 * end listener hides it and marks it idle. play does not clear the idle flag itself, so a caller
 * that picks free icons must call setIdle(false).
 */
package com.pelbelia.live.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One floating like icon: play() moves it along a path while it fades out, then it hides itself
 * and becomes idle for reuse.
 */
public class LiveLightView extends AppCompatImageView {

    /**
     * Number of plays started since the presenter reset it; used to stagger the icons' duration.
     */
    public static int sCounter;

    private boolean idle = true;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;
    private final float[] pos = new float[2];

    public LiveLightView(Context context) {
        super(context);
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void play(final PathMeasure pathMeasure) {
        final float length = pathMeasure.getLength();
        animator = ValueAnimator.ofFloat(0, length);
        // Durations cycle through 2000, 2250, 2500 and 2750 ms as the shared counter rises; for
        // example, counter 5 gives 5 % 4 = 1, so 2250 ms.
        animator.setDuration(2000 + (sCounter++ % 4) * 250);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, pos, null);
                // Subtracting half the size puts the view's centre, not its top-left corner, on
                // the path.
                setX(pos[0] - getWidth() / 2f);
                setY(pos[1] - getHeight() / 2f);
                // Alpha falls linearly with distance travelled, from 1 at the start to 0 at the
                // path's end.
                setAlpha(1 - value / length);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.INVISIBLE);
                idle = true;
            }
        });
        setAlpha(1f);
        setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Cancelling also fires the end listener, so the icon is hidden and marked idle as if it had
     * finished.
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
