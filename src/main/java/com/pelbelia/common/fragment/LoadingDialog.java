/*
 * Centred loading dialog with animated dots and a hint line. Text passed to setShowText before the
 * views exist is kept in pendingText and applied in onActivityCreated. setHintText only writes to
 * an existing hintView and stores nothing. All three methods set ready to true, and onDestroy
 * clears it.
 */
package com.pelbelia.common.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DeviceUtils;

import pl.tajchert.waitingdots.DotsTextView;

public class LoadingDialog extends AbsDialogFragment {

    public boolean ready;
    /**
     * Starts as an empty string, so onActivityCreated always has text to set even if setShowText
     * was never called.
     */
    private String pendingText = "";
    private DotsTextView dotsView;
    private TextView hintView;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_loading_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dotsView = (DotsTextView) findViewById(R.id.dots);
        hintView = (TextView) findViewById(R.id.hint);
        dotsView.start();
        hintView.setText(pendingText);
        ready = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dotsView.stop();
        ready = false;
    }

    public void setShowText(String text) {
        this.pendingText = text;
        ready = true;
    }

    /**
     * If this is called before onActivityCreated, the text is lost: hintView is still null and
     * nothing is saved for later.
     */
    public void setHintText(String text) {
        if (hintView != null) {
            hintView.setText(text);
        }
        ready = true;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Half the screen width, for example 540 pixels on a 1080-pixel screen; the height follows
        // the content.
        params.width = DeviceUtils.getScreenWidth(getActivity()) / 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
