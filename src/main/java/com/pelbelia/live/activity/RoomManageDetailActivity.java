/*
 * Shows the admin detail screen for one room, which is opened through forward with a
 * LiveAdminRoomBean. Its two buttons open the mute list or the blacklist for that room's live uid.
 * If the bean extra is missing, main returns before wiring the buttons, so they do nothing.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveAdminRoomBean;

/**
 * 房间管理详情
 */

public class RoomManageDetailActivity extends AbsActivity implements View.OnClickListener {

    private LiveAdminRoomBean liveAdminRoom;

    /**
     * The bean goes under the "liveAdminRoom" key, which is the key main reads back.
     */
    public static void forward(Context context, LiveAdminRoomBean bean) {
        Intent intent = new Intent(context, RoomManageDetailActivity.class);
        intent.putExtra("liveAdminRoom", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage_detail;
    }

    @Override
    protected void main() {
        liveAdminRoom = getIntent().getParcelableExtra("liveAdminRoom");
        if (liveAdminRoom == null) {
            return;
        }
        // The title is the user's nickname joined with the live_admin_room string by
        // StringUtil.contact.
        setTitle(StringUtil.contact(liveAdminRoom.getUserNiceName(), mContext.getString(R.string.live_admin_room)));
        findViewById(R.id.btn_user_shut_up).setOnClickListener(this);
        findViewById(R.id.btn_user_black).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_user_shut_up) {
            LiveShutUpActivity.forward(mContext, liveAdminRoom.getLiveUid());
        } else if (id == R.id.btn_user_black) {
            LiveBlackActivity.forward(mContext, liveAdminRoom.getLiveUid());
        }
    }
}
