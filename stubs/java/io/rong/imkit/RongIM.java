// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit), not served by any registry: only the members this app calls.
package io.rong.imkit;

import io.rong.imkit.config.ConversationListBehaviorListener;

public class RongIM {
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }
}
