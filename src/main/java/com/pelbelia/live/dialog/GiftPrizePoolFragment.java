/*
 * Shows a centred dialog whose level text is read, once the views are ready, from
 * LiveRoomViewHolder's static prize-pool level; the close button dismisses it.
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
import com.pelbelia.live.views.LiveRoomViewHolder;

/**
 * The room's lucky-gift prize pool: its current level and how the pool pays out.
 */
public class GiftPrizePoolFragment extends AbsDialogFragment implements View.OnClickListener {

    private String liveUid;
    private String stream;

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_prize_pool;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Width is fixed at 280dp converted to pixels; height wraps the layout.
        setLayout(window, DpUtil.dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView level = findViewById(R.id.level);
        // The level is read once at creation, so a later change in the room is not shown until the
        // dialog is reopened.
        level.setText(LiveRoomViewHolder.getPrizePoolLevel());
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only listener set here is on btn_close, so any click dismisses.
        dismiss();
    }
}
