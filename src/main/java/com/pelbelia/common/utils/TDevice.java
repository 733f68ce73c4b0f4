/*
 * Converts sizes between dp, sp and pixels using the display metrics of the given Resources.
 */
package com.pelbelia.common.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class TDevice {

    /**
     * DIP转换为PX
     */
    public static float dipToPx(Resources res, float dip) {
        // Multiplies by density, e.g. 10dp at density 2.0 gives 20px; pxTodip divides by the same
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
    }

    /**
     * PX转换为DIP
     */
    public static float pxTodip(Resources res, float px) {
        return px / res.getDisplayMetrics().density;
    }

    /**
     * SP转换为px
     */
    public static float spToPx(Resources res, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }
}
