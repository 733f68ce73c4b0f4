// Stand-in for RongCloud Sight's SightExtensionModule (io.rong.sight), not served by any registry: the short-video plugin of the input bar, with nothing behind it.
package io.rong.sight;

import io.rong.imkit.conversation.extension.IExtensionModule;

public class SightExtensionModule implements IExtensionModule {
}
