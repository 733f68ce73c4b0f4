// Stand-in for the ARouter runtime (com.alibaba:arouter-api), whose route tables come from its annotation processor: only the members this app calls.
package com.alibaba.android.arouter.utils;

public class TextUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
