/*
 * Converts text between simplified and traditional Chinese with JChineseConvertor, and turns
 * integers below 100 into Chinese numerals when WordUtil.isNewZh is true.
 */
package com.pelbelia.common.utils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class WordsTypeUtil {

	/**
	 * 转换成简体
	 */
	public static String changeSimplified(String tradition){
		// Starts as the input, so an IOException from the converter returns the text unchanged;
		// changeTraditional works the same way.
		String changeStr = tradition;
		try {
			changeStr = JChineseConvertor.getInstance().t2s(tradition);
		} catch (IOException e) {
			e.printStackTrace();

		}
		return changeStr;
	}

	/**
	 * 转换成繁体
	 */
	public static String changeTraditional(String simplified){
		String changeStr = simplified;
		try {
			changeStr = JChineseConvertor.getInstance().s2t(simplified);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return changeStr;
	}

    /**
     * 数字转换成大写
     */
    public static String numberConvertToUppercase(int num) {
        String[] nums = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String digits = String.valueOf(num);
        // A single digit maps straight into the table, e.g. 7 gives "七"; without isNewZh the
        // digits themselves are returned.
        if (digits.length() == 1) {
            return WordUtil.isNewZh() ? nums[num] : String.valueOf(num);
        }
        if (digits.length() == 2) {
            if (num == 10) {
                return WordUtil.isNewZh() ? nums[num] : String.valueOf(num);
            }
            // 11 to 19 become ten followed by the unit digit, e.g. 15 gives "十五", or "15" without
            // isNewZh.
            if (num > 10 && num < 20) {
                return (WordUtil.isNewZh() ? nums[10] : "1") + (WordUtil.isNewZh() ? nums[num - 10] : String.valueOf(num - 10));
            }
            // 20 to 99 become tens digit, ten, unit digit, e.g. 34 gives prefix 3 and suffix 4, so
            // "三十四"; three or more digits fall through to plain digits.
            int prefix = num / 10;
            int suffix = num - 10 * prefix;
            return (WordUtil.isNewZh() ? nums[prefix] : String.valueOf(prefix)) +
                    (WordUtil.isNewZh() ? nums[10] : "") + (WordUtil.isNewZh() ? (suffix == 0 ? "" : nums[suffix]) : String.valueOf(suffix));
        }
        return String.valueOf(num);
    }
}
