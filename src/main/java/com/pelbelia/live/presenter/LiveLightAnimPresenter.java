/*
 * Animates floating "light" icons for a live room: the constructor builds six cubic paths rising
 * from a point near the bottom right of the screen, and each play() call takes a view from a pool
 * of at most ten, gives it a random icon and sends it along a random path. Views are added to the
 * container once and reused whenever they report idle. After release(), every entry point returns
 * early and the pool is cancelled and emptied.
 */
package com.pelbelia.live.presenter;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RandomUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.live.custom.LiveLightView;
import com.pelbelia.live.utils.LiveIconUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveLightAnimPresenter {

    private Context mContext;
    private ViewGroup mContainer;
    private List<LiveLightView> lightViews;
    private PathMeasure[] pathMeasures;
    private int startX;
    private int startY;
    private boolean released;
    private TimeInterpolator interpolator;

    public LiveLightAnimPresenter(Context context, ViewGroup container) {
        // Resets the shared static counter on LiveLightView each time a presenter is built.
        LiveLightView.sCounter = 0;
        mContext = context;
        mContainer = container;
        ScreenDimenUtil screenDimenUtil = ScreenDimenUtil.getInstance();
        // Integer math, so a 1080 px wide screen gives startX 864; startY sits 50dp above the
        // bottom edge.
        startX = screenDimenUtil.getScreenWdith() * 4 / 5;
        startY = screenDimenUtil.getScreenHeight() - DpUtil.dp2px(50);

        // six upward curves that all start at the same point near the bottom right
        pathMeasures = new PathMeasure[6];
        int ox = DpUtil.dp2px(50);
        int oy = DpUtil.dp2px(100);
        int oy2 = DpUtil.dp2px(200);
        int oy3 = DpUtil.dp2px(300);
        Path mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        // Offsets are relative to the start point; all six paths end 300dp higher, with horizontal
        // end offsets of -100, -50, -50, 0, +50 and +50 dp, and differ only in their control
        // points.
        mPath.rCubicTo(0, -oy, -oy, -oy2, -oy, -oy3);
        pathMeasures[0] = new PathMeasure(mPath, false);
        mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        mPath.rCubicTo(0, -oy2, -ox, -oy2, -ox, -oy3);
        pathMeasures[1] = new PathMeasure(mPath, false);
        mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        mPath.rCubicTo(oy, -oy, 0, -oy3, -ox, -oy3);
        pathMeasures[2] = new PathMeasure(mPath, false);
        mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        mPath.rCubicTo(0, -oy, oy, -oy2, 0, -oy3);
        pathMeasures[3] = new PathMeasure(mPath, false);
        mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        mPath.rCubicTo(0, -oy2, ox, -oy2, ox, -oy3);
        pathMeasures[4] = new PathMeasure(mPath, false);
        mPath = new Path();
        mPath.lineTo(0, 0);
        mPath.moveTo(startX, startY);
        mPath.rCubicTo(-oy, -oy, 0, -oy3, ox, -oy3);
        pathMeasures[5] = new PathMeasure(mPath, false);

        lightViews = new ArrayList<>();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Returns the first idle pooled view marked busy, otherwise creates a new 26dp view while
     * fewer than ten exist; when all ten are busy, or after release, it returns null and the play
     * request is dropped.
     */
    private LiveLightView obtainIdleView() {
        if (released) {
            return null;
        }
        for (LiveLightView liveLightView : lightViews) {
            if (liveLightView.isIdle()) {
                liveLightView.setIdle(false);
                return liveLightView;
            }
        }
        if (lightViews.size() < 10) {
            LiveLightView liveLightView = new LiveLightView(mContext);
            liveLightView.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(26), DpUtil.dp2px(26)));
            liveLightView.setIdle(false);
            liveLightView.setInterpolator(interpolator);
            lightViews.add(liveLightView);
            // Each view is attached to the container only here, so reused views keep their place
            // without being re-added.
            mContainer.addView(liveLightView);
            return liveLightView;
        }
        return null;
    }

    public void play() {
        if (released) {
            return;
        }
        LiveLightView lightView = obtainIdleView();
        if (lightView != null) {
            // Icon and path are picked independently; the icon index is the random value plus one,
            // while the path index uses it as is.
            lightView.setImageResource(LiveIconUtil.getLiveLightIcon(RandomUtil.nextInt(6) + 1));
            lightView.play(pathMeasures[RandomUtil.nextInt(6)]);
        }
    }

    public void release() {
        // Set first so later play() calls stop before touching the nulled fields; cancelled views
        // are not removed from the container here.
        released = true;
        if (lightViews != null) {
            for (LiveLightView liveLightView : lightViews) {
                liveLightView.cancel();
            }
            lightViews.clear();
        }
        mContext = null;
        mContainer = null;
        pathMeasures = null;
    }
}
