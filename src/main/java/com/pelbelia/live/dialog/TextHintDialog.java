/*
 * Small hint dialog, fixed at 309 × 44 dp in the screen center, that the user cannot cancel and
 * that closes itself 2 seconds after its activity is created.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.os.Handler;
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Handler binds to the looper of the thread running onActivityCreated, the main
        // thread, so the dismiss runs there after 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            dismissSelf();
        }, 2000);
    }

    private void dismissSelf() {
        dismiss();
    }
}
