// Stand-in for RongCloud IMKit's ConversationListBehaviorListener (io.rong.imkit.config), not served by any registry: only the members this app calls.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public interface ConversationListBehaviorListener {
    boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation);

    boolean onConversationClick(Context context, View view, BaseUiConversation conversation);
}
