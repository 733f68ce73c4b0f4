// Stand-in for RongCloud IMKit's IViewProviderListener (io.rong.imkit.widget.adapter), not served by any registry: only the members this app calls.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
