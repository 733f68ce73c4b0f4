/*
 * The props of one kind: 8 big heads (type 400), 3 stickers (type 600). The first item of each
 * list is "none".
 */
package com.pelbelia.faceunity.repo;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.PropBean;

import java.util.ArrayList;

/**
 * Builds a new prop list for the propType PropDataFactory also keys its selection by; each list
 * starts with a "none" item whose null path makes PropDataFactory drop that kind's prop without
 * adding a new one.
 */
public class PropSource {

    public static ArrayList<PropBean> buildPropBeans(int propType) {
        ArrayList<PropBean> list = new ArrayList<>();
        // Only 8 selects big heads; any other propType, not just 3, falls through to the sticker
        // list.
        if (propType == 8) {
            list.add(new PropBean("none", R.mipmap.icon_control_none, null, 400));
            list.add(new PropBean("big_head_1", R.mipmap.ico_home_big_head, "effect/big_head/big_head_1.bundle", 400));
            list.add(new PropBean("big_head_2", R.mipmap.ico_home_big_head, "effect/big_head/big_head_2.bundle", 400));
        } else {
            list.add(new PropBean("none", R.mipmap.icon_control_none, null, 600));
            list.add(new PropBean("sticker_1", R.mipmap.ico_home_sticker, "effect/normal/sticker_1.bundle", 600));
            list.add(new PropBean("sticker_2", R.mipmap.ico_home_sticker, "effect/normal/sticker_2.bundle", 600));
        }
        return list;
    }
}
