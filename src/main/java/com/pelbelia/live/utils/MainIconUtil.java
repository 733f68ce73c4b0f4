/*
 * Maps numeric live-room types and withdrawal types to drawable resource ids through two static
 * lookup tables, filled once when the class loads.
 */
package com.pelbelia.live.utils;

import android.util.SparseIntArray;

import com.pelbelia.live.R;

/**
 * 直播间一些图标
 */

public class MainIconUtil {

    private static SparseIntArray liveTypeIcons = new SparseIntArray();
    private static SparseIntArray cashTypeIcons;

    static {
        liveTypeIcons.put(1, R.mipmap.icon_main_live_type_1);
        liveTypeIcons.put(2, R.mipmap.icon_main_live_type_2);
        liveTypeIcons.put(3, R.mipmap.icon_main_live_type_3);
        liveTypeIcons.put(4, R.mipmap.icon_main_live_type_4);
        cashTypeIcons = new SparseIntArray();
        cashTypeIcons.put(1, R.mipmap.icon_cash_ali);
        cashTypeIcons.put(2, R.mipmap.icon_cash_wx);
        cashTypeIcons.put(3, R.mipmap.icon_cash_bank);
    }

    /**
     * 根据提现方式获取对应图标
     */
    public static int getCashTypeIcon(int type) {
        // Only keys 1 to 3 are mapped; SparseIntArray.get returns 0 for any other key, so callers
        // receive 0 rather than a resource id.
        return cashTypeIcons.get(type);
    }

    public static int getLiveTypeIcon(int type) {
        // Keys 1 to 4 are mapped; any other type yields 0.
        return liveTypeIcons.get(type);
    }


}
