/*
 * The makeup looks, and the ten custom makeup parts (types 201-210) with their choices: "none"
 * and three colours each. CUSTOM_ITEM_KEY_x names a part's choice list, KEY_TYPE_x the makeup
 * parameter the part sets.
 */
package com.pelbelia.faceunity.repo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.MakeupCombinationBean;
import com.pelbelia.faceunity.entity.MakeupCustomBean;
import com.pelbelia.faceunity.entity.MakeupCustomClassBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the makeup tab's data: the ready-made looks, one tab per custom part, and a map from each
 * part's item key to its choices. ITEM_KEYS and TITLES are parallel arrays, and index i ties a
 * part's key and title to type 201 + i. MakeupDataFactory keeps a chosen index per makeup key,
 * defaulting to 0, which in these lists is each part's transparent "none" choice.
 */
public class MakeupSource {
    public static final String CUSTOM_ITEM_KEY_201 = "foundation";
    public static final String CUSTOM_ITEM_KEY_202 = "lip";
    public static final String CUSTOM_ITEM_KEY_203 = "blusher";
    public static final String CUSTOM_ITEM_KEY_204 = "eyebrow";
    public static final String CUSTOM_ITEM_KEY_205 = "eye_shadow";
    public static final String CUSTOM_ITEM_KEY_206 = "eye_liner";
    public static final String CUSTOM_ITEM_KEY_207 = "eyelash";
    public static final String CUSTOM_ITEM_KEY_208 = "highlight";
    public static final String CUSTOM_ITEM_KEY_209 = "shadow";
    public static final String CUSTOM_ITEM_KEY_210 = "pupil";
    public static final String KEY_TYPE_201 = "makeup_intensity_foundation";
    public static final String KEY_TYPE_202 = "makeup_intensity_lip";
    public static final String KEY_TYPE_203 = "makeup_intensity_blusher";
    public static final String KEY_TYPE_204 = "makeup_intensity_eyeBrow";
    public static final String KEY_TYPE_205 = "makeup_intensity_eye";
    public static final String KEY_TYPE_206 = "makeup_intensity_eyeLiner";
    public static final String KEY_TYPE_207 = "makeup_intensity_eyelash";
    public static final String KEY_TYPE_208 = "makeup_intensity_highlight";
    public static final String KEY_TYPE_209 = "makeup_intensity_shadow";
    public static final String KEY_TYPE_210 = "makeup_intensity_pupil";

    /**
     * Same order as TITLES: index i is part type 201 + i, so adding or moving an entry in only one
     * array shifts the titles and types of every later part.
     */
    private static final String[] ITEM_KEYS = {CUSTOM_ITEM_KEY_201, CUSTOM_ITEM_KEY_202, CUSTOM_ITEM_KEY_203,
            CUSTOM_ITEM_KEY_204, CUSTOM_ITEM_KEY_205, CUSTOM_ITEM_KEY_206, CUSTOM_ITEM_KEY_207, CUSTOM_ITEM_KEY_208,
            CUSTOM_ITEM_KEY_209, CUSTOM_ITEM_KEY_210};
    private static final int[] TITLES = {R.string.fu_foundation, R.string.fu_lipstick, R.string.fu_blush,
            R.string.fu_eyebrow, R.string.fu_eye_shadow, R.string.fu_eyeliner, R.string.fu_eyelash,
            R.string.fu_highlight, R.string.fu_contour, R.string.fu_pupil};
    /**
     * Each part gets one swatch per entry here, keyed _1 to _3 in this order, so adding an entry
     * adds a choice to all ten parts.
     */
    private static final int[] COLORS = {0xFFE8B79A, 0xFFC8505A, 0xFF8A5A44};

    public static ArrayList<MakeupCombinationBean> buildCombinations() {
        ArrayList<MakeupCombinationBean> list = new ArrayList<>();
        // A null bundle path here makes MakeupDataFactory.onMakeupCombinationSelected set
        // combination to null, its no-makeup state.
        list.add(new MakeupCombinationBean("origin", R.mipmap.icon_control_none, R.string.fu_none, null));
        list.add(new MakeupCombinationBean("naicha", R.mipmap.ico_home_makeup, R.string.fu_milk_tea, "makeup/naicha.bundle"));
        list.add(new MakeupCombinationBean("dousha", R.mipmap.ico_home_makeup, R.string.fu_rose, "makeup/dousha.bundle"));
        list.add(new MakeupCombinationBean("chaoa", R.mipmap.ico_home_makeup, R.string.fu_trendy, "makeup/chaoa.bundle"));
        return list;
    }

    public static ArrayList<MakeupCustomClassBean> buildCustomClasses() {
        ArrayList<MakeupCustomClassBean> list = new ArrayList<>();
        // Types follow the loop index, so the ten titles get types 201 (foundation title) to 210
        // (pupil title).
        for (int i = 0; i < TITLES.length; i++) {
            list.add(new MakeupCustomClassBean(TITLES[i], 201 + i));
        }
        return list;
    }

    public static HashMap<String, ArrayList<MakeupCustomBean>> buildCustomItemParams() {
        HashMap<String, ArrayList<MakeupCustomBean>> map = new HashMap<>();
        for (int i = 0; i < ITEM_KEYS.length; i++) {
            ArrayList<MakeupCustomBean> items = new ArrayList<>();
            // The transparent swatch is always index 0 of each list, e.g. foundation_none,
            // followed by foundation_1 to foundation_3 at indexes 1 to 3.
            items.add(new MakeupCustomBean(ITEM_KEYS[i] + "_none", 201 + i, new ColorDrawable(Color.TRANSPARENT)));
            for (int c = 0; c < COLORS.length; c++) {
                items.add(new MakeupCustomBean(ITEM_KEYS[i] + "_" + (c + 1), 201 + i, new ColorDrawable(COLORS[c])));
            }
            // The map is keyed by item key, not type, e.g. "lip" holds lip_none and lip_1 to
            // lip_3, all of type 202.
            map.put(ITEM_KEYS[i], items);
        }
        return map;
    }
}
