/*
 * Starts SVGA animations on SVGAImageView instances and decides how each one is cleared
 * afterwards. Views played with isSave false are kept in a shared static list and cleared together
 * by clearSVGA. Views played with isSave true clear themselves when their animation finishes. The
 * shorter overloads default to one loop, no callback and isSave true.
 */
package com.pelbelia.common.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.bean.CrashSaveBean;

import java.util.ArrayList;
import java.util.List;

public class SVGAViewUtils {
    /**
     * Raw shared list of views waiting for a bulk clear; it holds no duplicates because
     * playEndClear checks contains before adding.
     */
    private static final List playingViews = new ArrayList<>();

    public synchronized static void clearSVGA() {
        for (SVGAImageView svgaImageView : (List<SVGAImageView>) playingViews) {
            if (svgaImageView != null) {
                try {
                    // Views tagged with the string "save" are not cleared, but the list is still
                    // emptied below, so they also stop being tracked.
                    if (svgaImageView.getTag() != null && svgaImageView.getTag().toString().equals("save")) {
                        continue;
                    }
                    svgaImageView.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        playingViews.clear();
    }

    public static long getPlayTimer(SVGAImageView svgaImageView) {
        return svgaImageView.getPlayDuration();
    }

    /**
     * svga播放结束自动清除
     */
    public static void playEndClear(final SVGAImageView svgaImageView, final boolean isSave, int count, final SVGACallback callback) {
        // Only non-save views are tracked here; save views clear themselves in onFinished instead.
        if (!isSave) {
            if (!playingViews.contains(svgaImageView)) {
                playingViews.add(svgaImageView);
            }
        }
        CrashSaveBean.getInstance().addPlaySvga();
        // count is handed to the view as its loop count; the shorter overloads pass 1.
        svgaImageView.setLoops(count);
        // Replaces any callback already set on the view; the wrapper forwards every event to
        // callback only when it is non-null.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onPause();
                }
            }

            @Override
            public void onFinished() {
                if (isSave) {
                    svgaImageView.clear();
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onRepeat() {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onStep(int currentFrame, double percentage) {
                if (callback != null) {
                    callback.onStep(currentFrame, percentage);
                }
            }
        });
        svgaImageView.startAnimation();
    }

    public static void playEndClear(final SVGAImageView svgaImageView, final boolean isSave, final SVGACallback callback) {
        playEndClear(svgaImageView, isSave, 1, callback);
    }

    public static void playEndClear(final SVGAImageView svgaImageView, final boolean isSave) {
        playEndClear(svgaImageView, isSave, null);
    }

    public static void playEndClear(final SVGAImageView svgaImageView) {
        playEndClear(svgaImageView, true);
    }
}
