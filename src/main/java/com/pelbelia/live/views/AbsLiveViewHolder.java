package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

/**
 * Base of the room's bottom bars (audience and anchor): the chat and private-message buttons they
 * share open the chat input and the mailbox of the hosting LiveActivity.
 */
public abstract class AbsLiveViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * Red point on the privilege (crown) button; null in layouts without one.
     */
    protected View privilegeRedPoint;

    public AbsLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        View chat = findViewById(R.id.btn_chat);
        if (chat != null) {
            chat.setOnClickListener(this);
        }
        View msg = findViewById(R.id.btn_msg);
        if (msg != null) {
            msg.setOnClickListener(this);
        }
        privilegeRedPoint = findViewById(R.id.red_point);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_chat) {
            ((LiveActivity) mContext).openChatWindow();
        } else if (i == R.id.btn_msg) {
            ((LiveActivity) mContext).openChatListWindow();
        }
    }
}
