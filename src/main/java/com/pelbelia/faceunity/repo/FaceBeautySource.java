/*
 * The items of the beauty tab: skin and face shape sliders (key, title, icon, default/neutral/max
 * value), the colour filters (default intensity 0.4) and the style presets.
 */
package com.pelbelia.faceunity.repo;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.FaceBeautyBean;
import com.pelbelia.faceunity.entity.FaceBeautyFilterBean;
import com.pelbelia.faceunity.entity.FaceBeautyStyleBean;
import com.pelbelia.faceunity.entity.ModelAttributeData;

import java.util.ArrayList;

/**
 * Builds new lists on each call for the four sections of the beauty tab. Each slider's
 * ModelAttributeData decides where SeekBarUtils places it: its neutral value picks a 0..100 or a
 * -50..50 slider, and its maximum scales the position. Changing a maximum or a neutral value
 * therefore moves both the default position and the values the slider reports.
 */
public class FaceBeautySource {

    /**
     * Every skin slider has type 101 and neutral value 0, so each shows on 0..100; only blur_level
     * spans 0..6, so its default 4.2 sits at round(4.2*100/6) = 70, and position 70 maps back to
     * 70*6/100 = 4.2.
     */
    public static ArrayList<FaceBeautyBean> buildSkinParams() {
        ArrayList<FaceBeautyBean> list = new ArrayList<>();
        list.add(new FaceBeautyBean("blur_level", R.string.fu_blur, R.mipmap.ico_home_beauty, 101, new ModelAttributeData(4.2, 0, 6)));
        list.add(new FaceBeautyBean("color_level", R.string.fu_color, R.mipmap.ico_home_beauty, 101, new ModelAttributeData(0.3, 0, 1)));
        list.add(new FaceBeautyBean("red_level", R.string.fu_red, R.mipmap.ruddy, 101, new ModelAttributeData(0.3, 0, 1)));
        list.add(new FaceBeautyBean("sharpen", R.string.fu_sharpen, R.mipmap.ico_home_beauty, 101, new ModelAttributeData(0.2, 0, 1)));
        list.add(new FaceBeautyBean("eye_bright", R.string.fu_eye_bright, R.mipmap.bright_eyes, 101, new ModelAttributeData(0, 0, 1)));
        list.add(new FaceBeautyBean("tooth_whiten", R.string.fu_tooth_whiten, R.mipmap.white_teeth, 101, new ModelAttributeData(0, 0, 1)));
        return list;
    }

    /**
     * Shape sliders have type 102; chin and mouth have neutral value 0.5 and so sit on a -50..50
     * slider, e.g. chin's default 0.3 becomes round(0.3*100/1 - 50) = -20, while cheek, eye and
     * nose use 0..100.
     */
    public static ArrayList<FaceBeautyBean> buildShapeParams() {
        ArrayList<FaceBeautyBean> list = new ArrayList<>();
        list.add(new FaceBeautyBean("cheek_thinning", R.string.fu_cheek_thinning, R.mipmap.ico_home_beauty, 102, new ModelAttributeData(0, 0, 1)));
        list.add(new FaceBeautyBean("eye_enlarging", R.string.fu_eye_enlarging, R.mipmap.ico_home_beauty, 102, new ModelAttributeData(0.4, 0, 1)));
        list.add(new FaceBeautyBean("intensity_chin", R.string.fu_chin, R.mipmap.chin, 102, new ModelAttributeData(0.3, 0.5, 1)));
        list.add(new FaceBeautyBean("intensity_nose", R.string.fu_nose, R.mipmap.nose_size, 102, new ModelAttributeData(0.5, 0, 1)));
        list.add(new FaceBeautyBean("intensity_mouth", R.string.fu_mouth, R.mipmap.lip_size, 102, new ModelAttributeData(0.4, 0.5, 1)));
        return list;
    }

    /**
     * Each filter starts at intensity 0.4; the beans are built anew on each call and their
     * intensity is mutable, so an intensity set on the beans of one list does not reach a list
     * from a later call.
     */
    public static ArrayList<FaceBeautyFilterBean> buildFilters() {
        ArrayList<FaceBeautyFilterBean> list = new ArrayList<>();
        list.add(new FaceBeautyFilterBean("origin", R.mipmap.icon_control_none, R.string.fu_origin, 0.4));
        list.add(new FaceBeautyFilterBean("ziran", R.mipmap.filter_ziran, R.string.fu_natural, 0.4));
        list.add(new FaceBeautyFilterBean("rouhe", R.mipmap.filter_rouhe, R.string.fu_soft, 0.4));
        list.add(new FaceBeautyFilterBean("mingliang", R.mipmap.filter_mingliang, R.string.fu_bright, 0.4));
        list.add(new FaceBeautyFilterBean("nuanguang", R.mipmap.filter_nuanguang, R.string.fu_warm, 0.4));
        list.add(new FaceBeautyFilterBean("heibai", R.mipmap.filter_heibai, R.string.fu_mono, 0.4));
        return list;
    }

    /**
     * Each style preset is passed 104, the style bean type, as its last argument.
     */
    public static ArrayList<FaceBeautyStyleBean> buildStylesParams() {
        ArrayList<FaceBeautyStyleBean> list = new ArrayList<>();
        list.add(new FaceBeautyStyleBean("ziran", R.mipmap.beauty_ziran, R.string.fu_natural, 104));
        list.add(new FaceBeautyStyleBean("keai", R.mipmap.beauty_keai, R.string.fu_cute, 104));
        list.add(new FaceBeautyStyleBean("nvshen", R.mipmap.beauty_nvshen, R.string.fu_goddess, 104));
        list.add(new FaceBeautyStyleBean("jingbai", R.mipmap.beauty_jingbai, R.string.fu_pure_white, 104));
        return list;
    }
}
