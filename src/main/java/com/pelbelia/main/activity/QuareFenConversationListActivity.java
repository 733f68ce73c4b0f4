/*
 * Hosts the IM library's conversation list fragment in this screen's container, titled from the
 * "title" extra.
 */
package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

import io.rong.imkit.conversationlist.ConversationListFragment;

/**
 * The private conversations in a screen of their own (extra title).
 */
public class QuareFenConversationListActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected void main() {
        // With no "title" extra this passes null to setTitle.
        setTitle(getIntent().getStringExtra("title"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ConversationListFragment())
                .commit();
    }
}
