// Stand-in for RongCloud IMKit's DataProcessor (io.rong.imkit.config), not served by any registry: what the conversation list asks of it.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface DataProcessor<T> {
    Conversation.ConversationType[] supportedTypes();

    List<T> filtered(List<T> data);
}
