// Stand-in for RongCloud IMKit's IExtensionModule (io.rong.imkit.conversation.extension), not served by any registry: a plugin of the kit's input bar.
package io.rong.imkit.conversation.extension;

public interface IExtensionModule {
}
