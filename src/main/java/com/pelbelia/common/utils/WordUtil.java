package com.pelbelia.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.manager.IMLoginManager;

import java.util.Locale;

/**
 * Texts in the app language (Chinese or English, as set in the language setting).
 */
public class WordUtil {

    private static Locale sLocale;
    private static Resources sResources;

    /** Whether the app language is Chinese. */
    public static boolean isNewZh() {
        return IMLoginManager.get(CommonAppContext.sInstance).getLocaleLanguage() == Locale.CHINA;
    }

    /** Whether the device language is Chinese. */
    public static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static String getString(int res) {
        return CommonAppContext.sInstance.getString(res);
    }

    /** The text of res in the app language. */
    public static String getNewString(int res) {
        Locale locale = isNewZh() ? Locale.CHINA : Locale.ENGLISH;
        if (sResources == null || !locale.equals(sLocale)) {
            Configuration config = new Configuration(CommonAppContext.sInstance.getResources().getConfiguration());
            config.setLocale(locale);
            Context context = CommonAppContext.sInstance.createConfigurationContext(config);
            sResources = context.getResources();
            sLocale = locale;
        }
        return sResources.getString(res);
    }

    /** Whether the text holds a character other than letters, digits and CJK ideographs. */
    public static boolean isSpecialChar(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c)) {
                return true;
            }
        }
        return false;
    }
}
