// Stand-in for GuideView (com.blog.www.guideview), not served by Maven Central: only the members this app calls.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A mask over the whole window with a rounded hole around the target view, and the components
 * placed around the hole.
 */
public class Guide {
    private final GuideBuilder options;
    private FrameLayout mask;

    Guide(GuideBuilder options) {
        this.options = options;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        RectF hole = new RectF();
        if (options.targetView != null) {
            int[] target = new int[2];
            int[] window = new int[2];
            options.targetView.getLocationInWindow(target);
            decor.getLocationInWindow(window);
            float padding = options.padding * density;
            hole.set(target[0] - window[0] - padding, target[1] - window[1] - padding,
                    target[0] - window[0] + options.targetView.getWidth() + padding,
                    target[1] - window[1] + options.targetView.getHeight() + padding);
        }
        mask = new Mask(activity, hole, options.corner * density, options.alpha);
        if (options.autoDismiss) {
            mask.setOnClickListener(v -> dismiss());
        }
        mask.setClickable(!options.outsideTouchable || options.autoDismiss);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : options.components) {
            mask.addView(component.getView(inflater), place(component, hole, decor.getWidth(), decor.getHeight(), density));
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
    }

    private static FrameLayout.LayoutParams place(Component component, RectF hole, int width, int height, float density) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int x = (int) (component.getXOffset() * density);
        int y = (int) (component.getYOffset() * density);
        int anchor = component.getAnchor();
        boolean beside = anchor == 1 || anchor == 2;
        if (anchor == 1) {
            lp.gravity = Gravity.END;
            lp.rightMargin = (int) (width - hole.left) - x;
        } else if (anchor == 2) {
            lp.leftMargin = (int) hole.right + x;
        } else if (anchor == 3) {
            lp.topMargin = (int) hole.bottom + y;
        } else if (anchor == 4) {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = (int) (height - hole.top) - y;
        } else {
            lp.leftMargin = (int) hole.left + x;
            lp.topMargin = (int) hole.top + y;
            return lp;
        }
        int fit = component.getFitPosition();
        if (beside) {
            if (fit == 48) {
                lp.gravity |= Gravity.BOTTOM;
                lp.bottomMargin = (int) (height - hole.bottom) - y;
            } else if (fit == 16) {
                lp.gravity |= Gravity.CENTER_VERTICAL;
                lp.topMargin = (int) Math.max(0, hole.centerY() - height / 2f) + y;
                lp.bottomMargin = (int) Math.max(0, height / 2f - hole.centerY());
            } else {
                lp.topMargin = (int) hole.top + y;
            }
        } else {
            if (fit == 48) {
                lp.gravity |= Gravity.END;
                lp.rightMargin = (int) (width - hole.right) - x;
            } else if (fit == 16) {
                lp.gravity |= Gravity.CENTER_HORIZONTAL;
                lp.leftMargin = (int) Math.max(0, hole.centerX() - width / 2f) + x;
                lp.rightMargin = (int) Math.max(0, width / 2f - hole.centerX());
            } else {
                lp.leftMargin = (int) hole.left + x;
            }
        }
        return lp;
    }

    /** Draws the dim mask with the hole. */
    private static class Mask extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole;
        private final float corner;

        Mask(Context context, RectF hole, float corner, int alpha) {
            super(context);
            this.hole = hole;
            this.corner = corner;
            paint.setColor(alpha << 24);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!hole.isEmpty()) {
                // The hole is always a rounded rectangle in this stub, whereas GuideView can also
                // cut a circle when its graph style asks for one.
                path.addRoundRect(hole, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
