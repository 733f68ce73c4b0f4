/*
 * Turns a noble level of 1 to 7 into the matching resource id or display name. A level of 0 and
 * any other value fall into a default branch. The background and the name give a "not opened"
 * image or text, the title background gives 0 and the icon gives -1, so callers must check those
 * two results before using them. The name lookup picks Chinese or English through
 * WordUtil.isNewZh.
 */
package com.pelbelia.common.utils;

import com.pelbelia.common.R;

public class NobleUtil {
    /**
     * Out-of-range levels such as 8 or -1 fall into the default branch and get the not-opened
     * background, the same as 0.
     */
    public static int getNobleBackgroundId(int lev) {
        int id;
        switch (lev) {
            case 1:
                id = R.mipmap.img_aristocrat_nanjue;
                break;
            case 2:
                id = R.mipmap.img_aristocrat_zijue;
                break;
            case 3:
                id = R.mipmap.img_aristocrat_houjue;
                break;
            case 4:
                id = R.mipmap.img_aristocrat_gongjue;
                break;
            case 5:
                id = R.mipmap.img_aristocrat_guowang;
                break;
            case 6:
                id = R.mipmap.img_aristocrat_huangdi;
                break;
            case 7:
                id = R.mipmap.img_aristocrat_chaohuang;
                break;
            case 0:
            default:
                id = R.mipmap.img_aristocrat_notopen;
                break;
        }
        return id;
    }

    public static int getUserCardTitleBackgroundId(int lev) {
        // Stays 0 for levels outside 1 to 7; Android never assigns 0 as a resource id, so callers
        // must check for it before loading.
        int id = 0;
        switch (lev) {
            case 1:
                id = R.drawable.bg_user_card_title_nanjue;
                break;
            case 2:
                id = R.drawable.bg_user_card_title_zijue;
                break;
            case 3:
                id = R.drawable.bg_user_card_title_houjue;
                break;
            case 4:
                id = R.drawable.bg_user_card_title_gongjue;
                break;
            case 5:
                id = R.drawable.bg_user_card_title_guowang;
                break;
            case 6:
                id = R.drawable.bg_user_card_title_huangdi;
                break;
            case 7:
                id = R.drawable.bg_user_card_title_chaohuang;
                break;
        }
        return id;
    }

    /**
     * Any level outside 1 to 7 returns -1, which is not a valid resource id, so callers must check
     * before setting an image.
     */
    public static int nobleIdToImageResId(int nobleId) {
        int nobleIconID;
        switch (nobleId) {
            case 1:
                nobleIconID = R.mipmap.icon_open_nanjue;
                break;
            case 2:
                nobleIconID = R.mipmap.icon_open_zijue;
                break;
            case 3:
                nobleIconID = R.mipmap.icon_open_houjue;
                break;
            case 4:
                nobleIconID = R.mipmap.icon_open_gongjue;
                break;
            case 5:
                nobleIconID = R.mipmap.icon_open_guowang;
                break;
            case 6:
                nobleIconID = R.mipmap.icon_open_huangdi;
                break;
            case 7:
                nobleIconID = R.mipmap.icon_open_chaohuang;
                break;
            case 0:
            default:
                nobleIconID = -1;
                break;
        }
        return nobleIconID;
    }

    public static String nobleIdToStringName(int nobleId) {
        // Non-Chinese display settings delegate to the English table, which uses the same level
        // mapping.
        if (!WordUtil.isNewZh()) {
            return nobleIdToStringNameForEn(nobleId);
        }
        String name;
        switch (nobleId) {
            case 1:
                name = "男爵";
                break;
            case 2:
                name = "子爵";
                break;
            case 3:
                name = "侯爵";
                break;
            case 4:
                name = "公爵";
                break;
            case 5:
                name = "国王";
                break;
            case 6:
                name = "皇帝";
                break;
            case 7:
                name = "超皇";
                break;
            case 0:
            default:
                // Covers 0 and every unknown level, the same as the English "Not opened".
                name = "未开通";
                break;
        }
        return name;
    }

    /**
     * Public, so callers can get the English name directly whatever the current language setting.
     */
    public static String nobleIdToStringNameForEn(int nobleId) {
        String name;
        switch (nobleId) {
            case 1:
                name = "Baron";
                break;
            case 2:
                name = "Viscount";
                break;
            case 3:
                name = "Marquis";
                break;
            case 4:
                name = "Duke";
                break;
            case 5:
                name = "King";
                break;
            case 6:
                name = "Emperor";
                break;
            case 7:
                name = "SuperKing";
                break;
            case 0:
            default:
                name = "Not opened";
                break;
        }
        return name;
    }
}
