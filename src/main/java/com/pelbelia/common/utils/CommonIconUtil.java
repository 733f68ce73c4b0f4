package com.pelbelia.common.utils;

import com.pelbelia.common.R;

public class CommonIconUtil {

    /** 1 man, otherwise woman. */
    public static int getSexIcon(int sex) {
        return sex == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman;
    }

    public static int getSexIconForUserCard(int sex) {
        return sex == 1 ? R.mipmap.icon_sex_male_1 : R.mipmap.icon_sex_female_1;
    }
}
