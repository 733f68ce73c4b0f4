/*
 * A dialog that cannot be cancelled, built on AbsDialogFragment, which gets its layout, style,
 * window attributes and cancel setting from the overridden hooks. After the activity is created,
 * the know_the view is wired to close the dialog. That click is registered through
 * ViewClicksAntiShake.clicksAntiShake, and show swallows any exception thrown while the fragment
 * is added.
 */
package com.pelbelia.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class YoursystemisolderDialog extends AbsDialogFragment {
    private HintListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.view_yoursystemisolder;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Stores the listener and returns this dialog, so the call can be chained between construction
     * and show.
     */
    public YoursystemisolderDialog setListener(HintListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView hint = (TextView) findViewById(R.id.hint);
        TextView to_set_up = (TextView) findViewById(R.id.to_set_up);
        TextView know_the = (TextView) findViewById(R.id.know_the);
        // Only the know_the view gets a click handler here, and it closes the dialog through
        // dismissDialog.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.know_the), () ->
                dismissDialog()

        );

    }


    public interface HintListener {
        void requestPermission();
    }


    private void dismissDialog() {
        dismiss();
    }

    /**
     * Sizes the window to 277 by 134 dp, converted to pixels by DpUtil.dp2px, centres it, and
     * applies the bottomToTopAnim window animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(277);
        params.height = DpUtil.dp2px(134);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * An exception from the FragmentManager while showing, such as one thrown after state has been
     * saved, is printed and swallowed, so the caller never sees it.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false to the base class hook that decides whether the dialog can be cancelled.
     */
    @Override
    protected boolean canCancel() {
        return false;
    }


}
