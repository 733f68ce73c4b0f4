package com.pelbelia.main.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * A line under the selected tab title whose ends move with their own interpolators while the pager
 * scrolls. Mode MODE_EXACTLY: the line is lineWidth wide, centred under the title; otherwise it
 * is as wide as the title.
 */
public class LinePagerIndicatorEx extends LinePagerIndicator {

    public LinePagerIndicatorEx(Context context) {
        super(context);
    }
}
