/*
 * Looks up a child view, with the return type inferred from the caller's assignment, so a type
 * mismatch fails there as a ClassCastException.
 */
package com.pelbelia.common.utils;

import android.view.View;

public class ViewUtils {

    public static <T extends View> T findViewById(View view, int id, Class<T> cls) {
        return view.findViewById(id);
    }

    public static <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }
}
