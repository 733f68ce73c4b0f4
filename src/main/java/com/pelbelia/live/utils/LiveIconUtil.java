/*
 * Maps numbers to drawable ids for the room: heart colours 1 to 6, gift-count digits 0 to 9, and
 * the four frames of the all-server notice. All tables are filled once in the static block and
 * only read afterwards.
 */
package com.pelbelia.live.utils;

import android.util.SparseIntArray;

import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Room icons looked up by number: the like hearts, the gift-count digits and the frames of the
 * all-server notice.
 */
public class LiveIconUtil {

    /**
     * Keys 1 to 6.
     */
    private static final SparseIntArray lightIcons = new SparseIntArray();
    /**
     * Keys 0 to 9, one per decimal digit.
     */
    private static final SparseIntArray giftCountIcons = new SparseIntArray();
    /**
     * Frames in playing order, 1 to 4.
     */
    private static final List<Integer> allMsgFrames = new ArrayList<>();

    static {
        lightIcons.put(1, R.mipmap.icon_live_light_1);
        lightIcons.put(2, R.mipmap.icon_live_light_2);
        lightIcons.put(3, R.mipmap.icon_live_light_3);
        lightIcons.put(4, R.mipmap.icon_live_light_4);
        lightIcons.put(5, R.mipmap.icon_live_light_5);
        lightIcons.put(6, R.mipmap.icon_live_light_6);
        giftCountIcons.put(0, R.mipmap.icon_live_gift_count_0);
        giftCountIcons.put(1, R.mipmap.icon_live_gift_count_1);
        giftCountIcons.put(2, R.mipmap.icon_live_gift_count_2);
        giftCountIcons.put(3, R.mipmap.icon_live_gift_count_3);
        giftCountIcons.put(4, R.mipmap.icon_live_gift_count_4);
        giftCountIcons.put(5, R.mipmap.icon_live_gift_count_5);
        giftCountIcons.put(6, R.mipmap.icon_live_gift_count_6);
        giftCountIcons.put(7, R.mipmap.icon_live_gift_count_7);
        giftCountIcons.put(8, R.mipmap.icon_live_gift_count_8);
        giftCountIcons.put(9, R.mipmap.icon_live_gift_count_9);
        allMsgFrames.add(R.mipmap.icon_all_msg_frame_1);
        allMsgFrames.add(R.mipmap.icon_all_msg_frame_2);
        allMsgFrames.add(R.mipmap.icon_all_msg_frame_3);
        allMsgFrames.add(R.mipmap.icon_all_msg_frame_4);
    }

    /**
     * Heart of the given colour, 1 to 6; the first one for any other value.
     */
    public static int getLiveLightIcon(int index) {
        return lightIcons.get(index, R.mipmap.icon_live_light_1);
    }

    public static int getGiftCountIcon(int digit) {
        // There is no fallback here: a digit outside 0 to 9 gives 0, which SparseIntArray returns
        // for a missing key.
        return giftCountIcons.get(digit);
    }

    public static List<Integer> getSAllMSG() {
        // Returns the shared static list itself, so any change a caller makes is seen by every
        // later caller.
        return allMsgFrames;
    }
}
