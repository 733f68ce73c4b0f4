/*
 * Shows a small fixed-size, centred hint dialog in one of two modes, chosen by the "close"
 * argument. With close set to "1" it calls initISHint2, asks a question and offers the settings
 * screen or plain dismissal. Otherwise it calls initISHint, shows the want_pre hint and lets the
 * user ask the listener to request a permission. Either mode's IMLoginManager call runs each time
 * onActivityCreated runs. Every button ends by dismissing the dialog.
 */
package com.pelbelia.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelbelia.common.R;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class HintDialog extends AbsDialogFragment {

    private HintListener listener;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hint;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView hint = (TextView) findViewById(R.id.hint);
        TextView toSetUp = (TextView) findViewById(R.id.to_set_up);
        TextView knowThe = (TextView) findViewById(R.id.know_the);
        Bundle bundle = this.getArguments();
        // Only the exact string "1" selects the settings mode. A missing bundle, a missing key or
        // any other value falls through to the permission mode.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("close")) && TextUtils.equals(bundle.getString("close"), "1")) {
            IMLoginManager.get(mContext).initISHint2();
            hint.setText(getString(R.string.do_you_like));
            toSetUp.setText(getString(R.string.to_set_up));
            knowThe.setText(getString(R.string.know_the));
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.to_set_up), new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    RouteUtil.forwardSettingActivity();
                    dismiss();
                }
            });
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.know_the), () -> closeDialog());
        } else {
            IMLoginManager.get(mContext).initISHint();
            hint.setText(getString(R.string.want_pre));
            // In this mode the labels are swapped. The to_set_up view shows the know_the text and
            // only closes the dialog, while the know_the view shows the to_set_up text and
            // triggers the permission request.
            toSetUp.setText(getString(R.string.know_the));
            knowThe.setText(getString(R.string.to_set_up));

            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.know_the), () -> requestPermissionAndClose());
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.to_set_up), () -> closeDialogOnly());
        }
    }

    /**
     * Returns this so the call can be chained with show. The listener is read only when the
     * permission button is tapped, so it may be set at any time before that.
     */
    public HintDialog setListener(HintListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed size of 277 by 134 dp, converted to pixels for the current screen density.
        params.width = DpUtil.dp2px(277);
        params.height = DpUtil.dp2px(134);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 显示弹层，忽略显示时抛出的异常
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
     * 关闭弹层
     */
    private void closeDialog() {
        dismiss();
    }

    /**
     * 申请权限并关闭
     */
    private void requestPermissionAndClose() {
        // With no listener set, the tap still dismisses the dialog, so it simply closes.
        if (listener != null) {
            listener.requestPermission();
        }
        dismiss();
    }

    /**
     * 关闭弹层
     */
    private void closeDialogOnly() {
        dismiss();
    }


    public interface HintListener {
        /**
         * 申请权限
         */
        void requestPermission();
    }
}
