/*
 * The animated avatar faces and the cartoon filters; the first item of each is "none".
 */
package com.pelbelia.faceunity.repo;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.AnimationFilterBean;
import com.pelbelia.faceunity.entity.AnimojiBean;

import java.util.ArrayList;

/**
 * Builds a new list on each call for the animoji tab: avatar faces and cartoon filters, with the
 * "none" item first in each so position 0 turns the effect off.
 */
public class AnimojiSource {

    public static ArrayList<AnimojiBean> buildAnimojis() {
        ArrayList<AnimojiBean> list = new ArrayList<>();
        // The null bundle path marks this item as none, so it carries nothing to draw.
        list.add(new AnimojiBean("none", R.mipmap.icon_control_none, null));
        list.add(new AnimojiBean("animoji_1", R.mipmap.ico_home_animoji, "effect/animoji/animoji_1.bundle"));
        list.add(new AnimojiBean("animoji_2", R.mipmap.ico_home_animoji, "effect/animoji/animoji_2.bundle"));
        return list;
    }

    public static ArrayList<AnimationFilterBean> buildFilters() {
        ArrayList<AnimationFilterBean> list = new ArrayList<>();
        // Style 0 is the no-filter value; the later items carry styles 1 and 2 in list order.
        list.add(new AnimationFilterBean("none", R.mipmap.icon_control_none, 0));
        list.add(new AnimationFilterBean("cartoon_1", R.mipmap.ico_home_animoji, 1));
        list.add(new AnimationFilterBean("cartoon_2", R.mipmap.ico_home_animoji, 2));
        return list;
    }
}
