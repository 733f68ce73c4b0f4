// Stand-in for RongCloud IMKit's ProviderManager (io.rong.imkit.widget.adapter), not served by any registry: only the members this app calls.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    public void replaceProvider(Class oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<IViewProvider<T>> getProviders() {
        return providers;
    }
}
