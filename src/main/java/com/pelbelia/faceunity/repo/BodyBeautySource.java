/*
 * The body beauty sliders.
 */
package com.pelbelia.faceunity.repo;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BodyBeautyBean;
import com.pelbelia.faceunity.entity.ModelAttributeData;

import java.util.ArrayList;

/**
 * Builds a new list on each call of three body sliders, each ranging 0..1 with default 0 and
 * neutral value 0, so SeekBarUtils shows them on a 0..100 slider starting at 0.
 */
public class BodyBeautySource {

    public static ArrayList<BodyBeautyBean> buildBodyBeauty() {
        ArrayList<BodyBeautyBean> list = new ArrayList<>();
        list.add(new BodyBeautyBean("slim", R.string.fu_slim, R.mipmap.ico_home_beauty_body, new ModelAttributeData(0, 0, 1)));
        list.add(new BodyBeautyBean("long_leg", R.string.fu_long_leg, R.mipmap.ico_home_beauty_body, new ModelAttributeData(0, 0, 1)));
        list.add(new BodyBeautyBean("thin_waist", R.string.fu_thin_waist, R.mipmap.ico_home_beauty_body, new ModelAttributeData(0, 0, 1)));
        return list;
    }
}
