// Stand-in for the banner library com.ms.banner (its view package is in src/main/java), not served by Maven Central: only the members this app calls.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes the page view of one banner item. */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
