/*
 * Shows a bottom sheet, 460dp tall and full width, whose agree button calls EntryActivity.ToLogin
 * and then closes the sheet; the dialog can also be cancelled.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EntryActivity;

public class LoginTipsDialog extends AbsDialogFragment {
    Button agreeButton;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_tips;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The button is looked up in rootView from AbsDialogFragment, which has to exist by the
        // time onActivityCreated runs.
        agreeButton = (Button) this.rootView.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToLogin is called before dismiss, so the login step starts while this fragment
                // is still attached.
                EntryActivity.ToLogin();
                LoginTipsDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(460);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
