/*
 * A screen piece built in one constructor pass: it stores the context and parent, hands the extra
 * arguments to processArguments, inflates getLayoutId() without attaching it, then calls init().
 * addToParent and removeFromParent attach and detach the content view later. If
 * subscribeActivityLifeCycle is called and the context is a LifecycleOwner, the activity's start,
 * resume, pause and destroy events are forwarded to the overridable hooks. canClick rate-limits
 * clicks for subclasses.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A piece of a screen: inflates getLayoutId() for a parent view, then runs init(). It can follow
 * its activity's lifecycle (subscribeActivityLifeCycle).
 */
public abstract class AbsViewHolder {

    /**
     * mContext and context hold the same object, as do mContentView and view, so subclasses may
     * use either name.
     */
    protected Context mContext;
    protected Context context;
    protected ViewGroup mParentView;
    protected View mContentView;
    protected View view;
    private long mLastClickTime;

    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        this.mContext = context;
        this.context = context;
        mParentView = parentView;
        // processArguments and init run inside this super constructor, before the subclass's field
        // initializers. A value a subclass stores in a field that has an initializer is
        // overwritten once this constructor returns.
        processArguments(args);
        // Inflated with attachToRoot false, so the parent only supplies layout params; the view
        // joins the parent only through addToParent.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        view = mContentView;
        init();
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void addToParent() {
        // The getParent() check stops a second add. ViewGroup.addView throws IllegalStateException
        // for a child that already has a parent.
        if (mParentView != null && mContentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
    }

    public void removeFromParent() {
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
    }

    /** Calls onStart, onResume, onPause and onDestroy as the activity goes through them. */
    public void subscribeActivityLifeCycle() {
        // When the context is not a LifecycleOwner, nothing is registered and the hooks are never
        // called from here.
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_START:
                            onStart();
                            break;
                        case ON_RESUME:
                            onResume();
                            break;
                        case ON_PAUSE:
                            onPause();
                            break;
                        case ON_DESTROY:
                            // The observer removes itself before onDestroy, so the destroyed
                            // lifecycle stops holding this holder. ON_CREATE, ON_STOP and ON_ANY
                            // fall to default and are ignored.
                            owner.getLifecycle().removeObserver(this);
                            onDestroy();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Frees what the holder keeps; holders override it. */
    public void release() {
    }

    /** False for a second click within 500 ms. */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not update mLastClickTime, so the 500 ms window counts from the
        // last accepted click. Clicks at 1000, 1300 and 1600 ms give true, false, true.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
