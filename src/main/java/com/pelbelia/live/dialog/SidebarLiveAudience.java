/*
 * Right-side drawer dialog for the live audience view. setWindowAttributes makes it two thirds of
 * the screen width and full height, draws it edge to edge under a transparent light-mode status
 * bar, and slides it in with the right-left animation. Every dismissal posts a
 * REFRESH_THE_LIVEl_PAGE event on the bus.
 */
package com.pelbelia.live.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.R;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.live.event.LiveAudienceEvent;

public class SidebarLiveAudience extends AbsDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_sidebar_live_audience;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
//         透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// 布局延伸到状态栏下，状态栏使用浅色模式
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setWindowAnimations(R.style.RightLeftToAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The division happens before the multiplication. A 1080 px screen gives 1080 / 3 * 2 =
        // 720, and a 1081 px screen also gives 720 because the remainder is dropped.
        params.width = DeviceUtils.getScreenWidth(getActivity()) / 3 * 2;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after super.onDismiss on every close, whatever caused it.
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.REFRESH_THE_LIVEl_PAGE));
    }

}
