package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.live.R;

/**
 * The users muted in a room (Live.getShutList); the delete button lifts a mute
 * (Live.cancelShutUp).
 */
public class LiveShutUpActivity extends LiveBlackActivity {

    {
        listService = "getShutList";
        cancelService = "cancelShutUp";
        titleId = R.string.live_user_shut_up_list;
    }

    public static void forward(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveShutUpActivity.class);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shut_up;
    }
}
