/*
 * Room-management tab for the user's own room. init wires its two buttons, and a tap opens either
 * the muted-user screen or the blacklist screen for that room; nothing is fetched here.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveBlackActivity;
import com.pelbelia.live.activity.LiveShutUpActivity;

/**
 * Room management tab "my live room": the user's own room's muted users and blacklist.
 */
public class LiveMyLiveRoomViewHolder extends AbsCommonViewHolder implements View.OnClickListener {

    public LiveMyLiveRoomViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_live_room;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_user_shut_up).setOnClickListener(this);
        findViewById(R.id.btn_user_black).setOnClickListener(this);
    }

    /**
     * Both lists load in their own screens.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // The signed-in user's uid names their own room, so both screens receive it. It is read on
        // each tap rather than kept in a field.
        String uid = CommonAppConfig.getInstance().getUid();
        if (v.getId() == R.id.btn_user_shut_up) {
            LiveShutUpActivity.forward(mContext, uid);
        } else if (v.getId() == R.id.btn_user_black) {
            LiveBlackActivity.forward(mContext, uid);
        }
    }
}
