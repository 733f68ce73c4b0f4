// Stand-in for MarqueeView (com.xj.marqueeview), not served by Maven Central: only the members this app calls.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** A view that flips through its children; the app only shows and hides it. */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
