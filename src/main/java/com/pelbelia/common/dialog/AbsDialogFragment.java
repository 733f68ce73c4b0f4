package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelbelia.common.R;

/**
 * Base of the app's dialog fragments: a Dialog in getDialogStyle() (dialog2 unless overridden)
 * showing getLayoutView() or getLayoutId(), cancelable as canCancel() says (yes unless overridden),
 * its window set up by setWindowAttributes().
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected Context context;
    protected View mRootView;
    protected View rootView;
    protected View mContentView;
    private long mLastClickTime;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        mContext = ctx;
        context = ctx;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutView();
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        }
        mRootView = view;
        rootView = view;
        mContentView = view;
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(view);
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    protected boolean canCancel() {
        return true;
    }

    protected abstract void setWindowAttributes(Window window);

    /** Gives the window this size and gravity. */
    protected static void setLayout(Window window, int width, int height, int gravity) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /** A view to show in place of getLayoutId(); null to inflate the layout. */
    protected View getLayoutView() {
        return null;
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /** False for a second click within 500 ms. */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
