// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class FloatCallbacks {

    /** What EasyFloat.Builder.registerCallback hands to its function to register. */
    public static class Builder {
        /** Called by EasyFloat. */
        public Function3<? super Boolean, ? super String, ? super View, Unit> createdResult;
        public Function0<Unit> dismiss;
        public Function1<? super View, Unit> hide;

        /** (created, message, view) once the float is shown or failed. */
        public void createResult(Function3<? super Boolean, ? super String, ? super View, Unit> action) {
            createdResult = action;
        }

        public void dismiss(Function0<Unit> action) {
            dismiss = action;
        }

        public void hide(Function1<? super View, Unit> action) {
            hide = action;
        }
    }
}
