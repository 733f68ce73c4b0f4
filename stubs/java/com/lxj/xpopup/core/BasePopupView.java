// Stand-in for XPopup (com.lxj.xpopup), not served by Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup is this view holding its getImplLayoutId() layout. show() puts it into a full-size
 * FrameLayout (the shadow) over the activity's content view, or, while a dialog's window (a dialog
 * fragment's or another popup's) stands over the activity, into a full-screen window of its own above
 * them all, as the real popup's own dialog window; dismiss() takes it out again. The layout is
 * inflated and onCreate() called on the first show only; a popup width asked for is kept within the
 * screen's width. No animation, no dragging.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    public final PopupDialog dialog = new PopupDialog();
    /** Whether the soft keyboard has pushed the popup up; the stand-in never moves it. */
    protected boolean hasMoveUp;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /** The popups shown in windows of their own. */
    private static final List<BasePopupView> WINDOWS = new ArrayList<>();
    private FrameLayout shadow;
    private Dialog window;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Works synchronously in this stub: the popup is added and both onShow calls run before show()
     * returns. XPopup adds the popup on a posted task and reports onShow only after its show
     * animation ends.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || shadow != null) {
            return this;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        shadow = new FrameLayout(activity);
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            shadow.setBackgroundColor(popupInfo.shadowBgColor);
        }
        if (!popupInfo.isTouchThrough) {
            shadow.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClickOutside(this);
                }
                if (Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                    dismiss();
                }
            });
        }
        shadow.setFocusableInTouchMode(true);
        shadow.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && (callback == null || !callback.onBackPressed(this))
                    && Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
                dismiss();
            }
            return true;
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        placePopup(lp, content);
        if (getPopupWidth() > 0) {
            lp.width = Math.min(getPopupWidth(), activity.getResources().getDisplayMetrics().widthPixels);
        }
        if (getPopupHeight() > 0) {
            lp.height = getPopupHeight();
        }
        shadow.addView(this, lp);
        if (windowOver(activity)) {
            window = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            window.setCancelable(false);
            if (popupInfo.isTouchThrough) {
                shadow.setOnTouchListener((v, event) -> activity.dispatchTouchEvent(event));
            }
            window.setContentView(shadow);
            window.show();
            WINDOWS.add(this);
        } else {
            content.addView(shadow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (popupInfo.isRequestFocus) {
            shadow.requestFocus();
        }
        moveLifecycle(Lifecycle.Event.ON_RESUME);
        onShow();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    /**
     * Also synchronous here: onDismiss, the callback and any destroy all run before dismiss()
     * returns. XPopup first plays the dismiss animation, and only then removes the popup and
     * reports the dismissal.
     */
    public void dismiss() {
        if (shadow == null) {
            return;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        shadow.removeView(this);
        if (shadow.getParent() != null) {
            ((ViewGroup) shadow.getParent()).removeView(shadow);
        }
        if (window != null) {
            WINDOWS.remove(this);
            window.dismiss();
            window = null;
        }
        shadow = null;
        moveLifecycle(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    /** A destroyed popup that is shown again keeps its destroyed lifecycle. */
    private void moveLifecycle(Lifecycle.Event event) {
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(event);
        }
    }

    /** Where the popup sits in the full-size shadow: centred here, the subclasses place it. */
    protected void placePopup(LayoutParams lp, View parent) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        if (maxWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Closing the dialog closes the popup; hide() only hides it until show(). */
    public class PopupDialog implements DialogInterface {
        public void show() {
            if (shadow != null) {
                shadow.setVisibility(VISIBLE);
                if (window != null) {
                    window.show();
                }
            } else {
                BasePopupView.this.show();
            }
        }

        public void hide() {
            if (shadow != null) {
                shadow.setVisibility(GONE);
            }
            if (window != null) {
                window.hide();
            }
        }

        @Override
        public void cancel() {
            BasePopupView.this.dismiss();
        }

        @Override
        public void dismiss() {
            BasePopupView.this.dismiss();
        }
    }

    /** The activity the popup is shown in. */
    public Activity getActivity() {
        return findActivity(getContext());
    }

    /** Whether a shown dialog fragment's window or another popup's own window stands over the activity. */
    private static boolean windowOver(Activity activity) {
        for (BasePopupView popup : WINDOWS) {
            if (popup.getActivity() == activity && popup.window.isShowing()) {
                return true;
            }
        }
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    return true;
                }
            }
        }
        return false;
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
