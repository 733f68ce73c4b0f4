// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays the SVGADrawable it shows to its callback without drawing frames: startAnimation() runs
 * for the movie's length times the loop count, then reports the last step and onFinished(). With
 * loops 0 (endless) it runs until stopAnimation() or clear().
 */
public class SVGAImageView extends ImageView {
    private final Runnable finish = this::finishAnimation;
    private int loops;
    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Milliseconds of the whole play: one loop times the loop count (one loop when endless). */
    public long getPlayDuration() {
        SVGAVideoEntity video = videoItem();
        return video == null ? 0 : video.duration() * Math.max(loops, 1);
    }

    public void startAnimation() {
        if (videoItem() == null) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        if (loops > 0) {
            postDelayed(finish, getPlayDuration());
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) {
            clear();
        }
    }

    /** Ends the play and lets go of the movie. */
    public void clear() {
        removeCallbacks(finish);
        animating = false;
        setImageDrawable(null);
    }

    private void finishAnimation() {
        SVGAVideoEntity video = videoItem();
        animating = false;
        if (clearsAfterStop) {
            clear();
        }
        if (callback != null) {
            callback.onStep(video == null ? 0 : Math.max(video.frames - 1, 0), 1.0);
            callback.onFinished();
        }
    }

    private SVGAVideoEntity videoItem() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).videoItem : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) {
            clear();
        }
    }
}
