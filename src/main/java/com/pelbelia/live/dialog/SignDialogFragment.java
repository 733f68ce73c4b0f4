/*
 * Centered dialog that shows a sign entry: a title, a description and an icon, with one button
 * that closes it. The setters only store values, and onActivityCreated copies them into the views,
 * so they must be called before the dialog is shown. Values set later are not displayed, and unset
 * name or desc leave their text views empty.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;

public class SignDialogFragment extends AbsDialogFragment {
    String name;
    String desc;
    String icon;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_sign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textViewSignDesc = (TextView) findViewById(R.id.sign_desc);
        TextView textViewLiveSignDesc = (TextView) findViewById(R.id.live_sign_desc);
        ImageView sign = (ImageView) findViewById(R.id.icon_sign);
        Button liveSignBtn = (Button) findViewById(R.id.live_sign_btn);
        // The button only dismisses; nothing is reported back to the caller.
        liveSignBtn.setOnClickListener(v -> dismissSelf(v));
        textViewSignDesc.setText(name);
        textViewLiveSignDesc.setText(desc);
        // The icon string is handed to ImgLoader together with the target view; loading is left
        // entirely to it.
        ImgLoader.display(mContext,icon,sign);
    }

    private void dismissSelf(View v) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 250 dp width, with height wrapping the content.
        params.width = DpUtil.dp2px(250);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // With center gravity, a positive y moves the window 50 dp below the screen center.
        params.y = params.y + DpUtil.dp2px(50);
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
