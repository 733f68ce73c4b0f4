// Stand-in for RongCloud IMKit's BaseUiConversation (io.rong.imkit.conversationlist.model), not served by any registry: only the members this app calls.
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
    }
}
