/*
 * Small hint dialog, fixed at 309 × 44 dp in the screen center, that the user cannot cancel and
 * that closes itself 2 seconds after its activity is created, unless its view is destroyed first.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;

public class TextHintDialog extends AbsDialogFragment {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_text_hint;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(309);
        params.height = DpUtil.dp2px(44);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = () -> dismissSelf();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dismiss runs on the main thread after 2000 ms, unless the dialog goes away first.
        handler.postDelayed(dismissRunnable, 2000);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }

    private void dismissSelf() {
        // The user may have left the screen within the 2 seconds, after its state was saved.
        dismissAllowingStateLoss();
    }
}
