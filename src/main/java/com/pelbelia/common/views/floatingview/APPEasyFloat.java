/*
 * A single shared builder for one floating view. Its setters record the layout, drag,
 * edge-snapping, excluded activity classes and listener. show builds a FloatingMagnetView from
 * these settings and adds it at the bottom end of the activity's content view. dismiss removes the
 * current float and reports to the listener; show calls dismiss first, so at most one float is
 * tracked.
 */
package com.pelbelia.common.views.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.utils.DpUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * One floating view over the app's screens: layout(...) and the setters describe it, show puts it
 * on an activity, dismiss takes it away.
 */
public class APPEasyFloat {

    /**
     * Created on the first getInstance call. Settings persist on it across show calls until they
     * are set again.
     */
    private static APPEasyFloat sInstance;

    private int mLayoutId;
    private boolean mDragEnable = true;
    private boolean mAutoMoveToEdge = true;
    /**
     * Matched by exact class with getClass(), so a subclass of an excluded activity still gets the
     * float.
     */
    private final Set<Class<?>> mBlackList = new HashSet<>();
    private MagnetViewListener mListener;
    private FloatingMagnetView mMagnetView;

    public static APPEasyFloat getInstance() {
        if (sInstance == null) {
            sInstance = new APPEasyFloat();
        }
        return sInstance;
    }

    public APPEasyFloat layout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public APPEasyFloat dragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
        return this;
    }

    public APPEasyFloat setAutoMoveToEdge(boolean autoMoveToEdge) {
        mAutoMoveToEdge = autoMoveToEdge;
        return this;
    }

    /** Screens of this class don't get the float. */
    public APPEasyFloat black(Class<?> clazz) {
        if (clazz != null) {
            mBlackList.add(clazz);
        }
        return this;
    }

    public APPEasyFloat setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
        return this;
    }

    public void show(Activity activity) {
        if (mBlackList.contains(activity.getClass())) {
            return;
        }
        // Removes any earlier float first, so its listener hears dismiss and onRemove before the
        // new one is built.
        dismiss(activity);
        FloatingMagnetView view = new FloatingMagnetView(activity);
        view.setDragEnable(mDragEnable);
        view.setAutoMoveToEdge(mAutoMoveToEdge);
        // Inflated with attachToRoot true, so the layout becomes a child of the magnet view, which
        // handles the dragging.
        LayoutInflater.from(activity).inflate(mLayoutId, view, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // clear of a bottom tab bar (the main screen's is 56dp)
        params.bottomMargin = DpUtil.dp2px(72);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        mMagnetView = view;
        if (mListener != null) {
            // Called after the float is added, so the listener can find and set up the inflated
            // views.
            mListener.invoke(view);
        }
    }

    public void dismiss(Context context) {
        if (mMagnetView == null) {
            return;
        }
        // Read once, so dismiss and onRemove reach the same listener even if a callback calls
        // setMagnetViewListener.
        MagnetViewListener listener = mListener;
        if (listener != null) {
            listener.dismiss();
        }
        // The parent check covers a float that is no longer in any view group.
        if (mMagnetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMagnetView.getParent()).removeView(mMagnetView);
        }
        // Cleared before onRemove, so a float the listener shows from onRemove is not dismissed by
        // this call.
        mMagnetView = null;
        if (listener != null) {
            listener.onRemove();
        }
    }
}
