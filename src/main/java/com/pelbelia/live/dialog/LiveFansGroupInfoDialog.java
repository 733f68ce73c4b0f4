/*
 * Shows a fixed-size fans-group information dialog whose only behavior is dismissing itself when
 * the close view is tapped.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelbelia.common.dialog.AbsDialogCenterPopupWindow;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;

public class LiveFansGroupInfoDialog extends AbsDialogCenterPopupWindow {


    public LiveFansGroupInfoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener.
     */
    private void closeDialog(View view) {
        dismiss();
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_fans_group_info;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.popupWidth(DpUtil.dp2px(370));
        builder.maxHeight(DpUtil.dp2px(370));
        builder.dismissOnTouchOutside(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.colse).setOnClickListener(this::closeDialog);

    }
}
