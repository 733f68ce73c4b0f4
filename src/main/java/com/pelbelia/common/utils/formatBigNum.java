/*
 * Shortens numeric strings with a K suffix once they pass a threshold; both methods share the
 * static field d across calls.
 */
package com.pelbelia.common.utils;

import java.math.BigDecimal;

public class formatBigNum {
    //保留两位小数
    private static double d;
    public static String formatBigNum(String s){
        // s为要转换的字符串，d为保留两位小数的double型的数.
        if (s!=null&&!s.equals("")){
            // Non-numeric text throws NumberFormatException here; null or empty input is returned
            // as it is.
            double tmp = Double.parseDouble(s);
            d = new BigDecimal(tmp).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            //如果数字大于1万，将数字改为k为单位的字符串
            if ((d>=10000)){
                d = d/1000;
                //d保留一位小数
                d = new BigDecimal(d).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
                //将d改为字符串
                s = d + "K";
            }
        }
        return s;
    }

    public static String formatBigNum2(String s){
        // s为要转换的字符串，d为保留两位小数的double型的数.
        if (s!=null&&!s.equals("")){
            double tmp = Double.parseDouble(s);
            d = new BigDecimal(tmp).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            //如果数字大于10万，将数字改为k为单位的字符串
            if ((d>=100000)){
                d = d/1000;
                //d保留两位小数
                d = new BigDecimal(d).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                //将d改为字符串
                s = d + "K";
            }
        }
        return s;
    }
}
