package com.pelbelia.main.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * The wallet tabs' line, in the app's yellow.
 */
public class HXLinePagerIndicator extends LinePagerIndicatorEx {

    public HXLinePagerIndicator(Context context) {
        super(context);
        setColors(Color.parseColor("#FFC621"));
    }
}
