/*
 * A sign-in result dialog that shows the gold and experience earned and the sign-in day count, all
 * taken from its arguments. "Go sign" builds the task page URL with the current uid and token and
 * opens RewardActivity through ARouter. Confirm only closes the dialog. An optional dismiss
 * listener set by the caller is forwarded from onDismiss, so the caller can react whichever way
 * the dialog closes.
 */
package com.pelbelia.main.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;

/**
 * 签到
 */

public class SigninDialog extends AbsDialogFragment {

    /**
     * Both text views are filled in onActivityCreated from the "send_gold", "send_exp" and
     * "sign_day" arguments.
     */
    TextView goldText;
    TextView signDayText;
    /**
     * This is the caller-supplied callback, and it stays null until setOnDismissListener is
     * called.
     */
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signin_dialog;
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        goldText = (TextView) findViewById(R.id.gold);
        signDayText = (TextView) findViewById(R.id.sign_day);
        Button gotoSign = (Button) findViewById(R.id.goto_sign);
        Button confirm = (Button) findViewById(R.id.confirm);
        gotoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The credentials here come from CommonAppConfig. When isNewZh is false the result
                // is HOST + "/index.php?g=Appapi&m=task&a=index&uid=…&token=…&isZh=0".
                StringBuffer url = new StringBuffer();
                url.append(CommonAppConfig.HOST);
                url.append("/index.php?g=Appapi&m=task&a=index");
                url.append("&uid=").append(CommonAppConfig.getInstance().getUid());
                url.append("&token=").append(CommonAppConfig.getInstance().getToken());
                url.append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);

                ARouter.getInstance().build("/main/RewardActivity")
                        .withString("url", url.toString())
                        .navigation();
                // The dialog is dismissed after the navigation call, and the dismissal also
                // reaches the forwarded dismiss listener.
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Bundle args = getArguments();
        // Without arguments both buttons still work, but both texts keep their layout defaults.
        if (args == null) {
            return;
        }
        // With send_gold "10" and send_exp "5", this reads "10金豆+5EXP".
        goldText.setText(args.getString("send_gold") + "金豆" + "+" + args.getString("send_exp") + "EXP");
        // sign_day is passed as the single format argument of the this_month string.
        signDayText.setText(String.format(getString(R.string.this_month), args.getString("sign_day")));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal of the dialog, after the base class has handled it.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns this so the call can be chained onto construction before the dialog is shown.
     */
    public SigninDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.live.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is a full-width bottom sheet with a fixed height of 400 dp that slides up
        // from the bottom.
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}
