/*
 * Converts dp to pixels by display density, rounding to nearest: 10dp at 2.75 gives 28.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(float dp) {
        float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
