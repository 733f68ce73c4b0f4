/*
 * Centered, cancelable dialog for a viewer whose fans medal is already active. Its window is fixed
 * at 240 by 150 dp, converted to pixels for the screen density. The medal name view is looked up
 * only when the fragment was given arguments.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveGuardInfo;

/**
 * 已经开通粉丝勋章的弹窗
 */
public class LiveFansMedalOkDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView medalNameView;


    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fans_medal_ok;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(240);
        params.height = DpUtil.dp2px(150);
        // Unlike the not-yet-opened medal sheet, this dialog is centered and has no window
        // animation.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, medalNameView stays null and later code must not rely on it.
        if (bundle == null) {
            return;
        }
        medalNameView = rootView.findViewById(R.id.tvMedalName);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setLiveGuardInfo(LiveGuardInfo liveGuardInfo) {
    }
}
