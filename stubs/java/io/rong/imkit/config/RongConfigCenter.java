// Stand-in for RongCloud IMKit's RongConfigCenter (io.rong.imkit.config), not served by any registry: only the members this app calls.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig conversationConfig = new ConversationConfig();
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }
}
