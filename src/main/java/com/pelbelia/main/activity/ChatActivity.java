/*
 * Full-screen wrapper for ChatListViewHolder: it builds the holder inside the root view, attaches
 * and loads it, and releases it when the activity is destroyed.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.live.views.ChatListViewHolder;
import com.pelbelia.main.R;

public class ChatActivity extends AbsActivity {
    private ChatListViewHolder listViewHolder;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChatActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void main() {
        listViewHolder = new ChatListViewHolder(mContext, (ViewGroup) findViewById(R.id.root), 0);
        listViewHolder.addToParent();
        listViewHolder.loadData();
    }

    @Override
    protected void onDestroy() {
        // The holder may be null if the activity is destroyed before main has run.
        if (listViewHolder != null) {
            listViewHolder.release();
        }
        super.onDestroy();
    }
}
