// Stand-in for RongCloud IMKit's ConversationConfig (io.rong.imkit.config), not served by any registry: the message providers of the conversation screen.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The sight provider is preinstalled; a replacement takes the slot of the first exact-class match,
 * else it is appended.
 */
public class ConversationConfig {
    private final List<IMessageProvider> messageProviders = new ArrayList<>();

    ConversationConfig() {
        messageProviders.add(new SightMessageItemProvider());
    }

    public void addMessageProvider(IMessageProvider provider) {
        messageProviders.add(provider);
    }

    public void replaceMessageProvider(Class oldProviderClass, IMessageProvider provider) {
        for (int i = 0; i < messageProviders.size(); i++) {
            if (messageProviders.get(i).getClass() == oldProviderClass) {
                messageProviders.set(i, provider);
                return;
            }
        }
        messageProviders.add(provider);
    }

    public List<IMessageProvider> getMessageProviders() {
        return messageProviders;
    }
}
