/*
 * Rong IM conversation screen that replaces the default message list adapter with
 * QuareFenMessageListAdapter and passes itself as the owning fragment.
 */
package com.pelbelia.live.views;

import com.pelbelia.live.dialog.QuareFenMessageListAdapter;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.MessageListAdapter;

public class QuareFenConversationFragment extends ConversationFragment {

    @Override
    protected MessageListAdapter onResolveAdapter() {
        return new QuareFenMessageListAdapter(this);
    }
}
