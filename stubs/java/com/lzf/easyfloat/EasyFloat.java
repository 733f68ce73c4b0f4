// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Floating views by tag. A CURRENT_ACTIVITY float is added over the activity's content; an
 * ALL_TIME float is added to the window manager as an overlay window. No dragging, no animation.
 */
public class EasyFloat {
    private static final Map<String, Builder> FLOATS = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShow(String tag) {
        Builder shown = FLOATS.get(tag);
        return shown != null && shown.floatView.getVisibility() == View.VISIBLE;
    }

    public static void dismiss(String tag) {
        dismiss(tag, false);
    }

    public static void dismiss(String tag, boolean force) {
        Builder shown = FLOATS.remove(tag);
        if (shown != null) {
            shown.remove();
        }
    }

    /** Lays the float out again after its content changed. */
    public static void updateFloat(String tag) {
        Builder shown = FLOATS.get(tag);
        if (shown != null) {
            shown.floatView.requestLayout();
        }
    }

    public static class Builder {
        private final Context context;
        private final FloatCallbacks.Builder callbacks = new FloatCallbacks.Builder();
        private String tag = "default";
        private int layoutId;
        private OnInvokeView invokeView;
        private View layoutView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean widthMatch;
        private boolean heightMatch;
        private FrameLayout floatView;
        private WindowManager windowManager;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setLayout(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        /** Activities in which an ALL_TIME float is not shown; the stand-in shows it in all. */
        public Builder setFilter(Class<?>... activities) {
            return this;
        }

        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        public Builder registerCallback(Function1<? super FloatCallbacks.Builder, Unit> register) {
            register.invoke(callbacks);
            return this;
        }

        /** Fails (createResult false) when a float with this tag is already shown. */
        public void show() {
            if (FLOATS.containsKey(tag)) {
                created(false, "a float with tag " + tag + " is already shown", null);
                return;
            }
            floatView = new FrameLayout(context);
            if (layoutView != null) {
                floatView.addView(layoutView);
            } else {
                LayoutInflater.from(context).inflate(layoutId, floatView, true);
            }
            int width = widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            Activity activity = findActivity(context);
            try {
                if (showPattern == ShowPattern.CURRENT_ACTIVITY && activity != null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, gravity);
                    lp.leftMargin = offsetX;
                    lp.topMargin = offsetY;
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, lp);
                } else {
                    // The overlay permission is not checked here. EasyFloat asks for it before
                    // adding a system float. This stub adds the window directly, and when the
                    // window manager refuses, the RuntimeException caught below is passed to
                    // createdResult.
                    windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                    lp.gravity = gravity;
                    lp.x = offsetX;
                    lp.y = offsetY;
                    windowManager.addView(floatView, lp);
                }
            } catch (RuntimeException e) {
                created(false, e.toString(), null);
                return;
            }
            FLOATS.put(tag, this);
            if (invokeView != null) {
                invokeView.invoke(floatView);
            }
            created(true, null, floatView);
        }

        private void created(boolean success, String message, View view) {
            if (callbacks.createdResult != null) {
                callbacks.createdResult.invoke(success, message, view);
            }
        }

        void remove() {
            if (windowManager != null) {
                windowManager.removeView(floatView);
            } else if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            if (callbacks.dismiss != null) {
                callbacks.dismiss.invoke();
            }
        }

        private static Activity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
