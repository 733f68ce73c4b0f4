package com.pelbelia.main.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * The navigation bar under the pages.
 */
public class BottomBarUtil {

    /** Height of the navigation bar in pixels when the screen shows one, else 0. */
    public static int getNavigationBarHeightIfRoom(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        if (real.y <= usable.y) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
