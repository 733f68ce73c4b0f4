// Stand-in for RongCloud IMKit's RongExtensionManager (io.rong.imkit.conversation.extension), not served by any registry: only the members this app calls.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void registerExtensionModule(IExtensionModule module) {
    }
}
