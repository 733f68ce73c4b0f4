/*
 * Shows the task rules popup, whose only wired control is a back icon that dismisses it.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.live.R;

public class LiveTaskInfoDialog extends AbsDialogPopupWindow {
    public LiveTaskInfoDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_task_info;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The back icon's image is set in code, and tapping it closes only this popup, leaving the
        // task dialog that opened it in place.
        ImageView backButton = findViewById(R.id.live_task_info_back);
        backButton.setImageResource(R.mipmap.icon_back);
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        dismiss();
    }
}
