/*
 * Text view that always reports itself as focused, so marquee ellipsizing keeps scrolling even
 * while another view holds focus.
 */
package com.pelbelia.common.views.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only isFocused is overridden; the view's real focus state is unchanged.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
