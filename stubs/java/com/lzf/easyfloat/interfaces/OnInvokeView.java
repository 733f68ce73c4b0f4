// Stand-in for EasyFloat (com.lzf.easyfloat), not served by Maven Central: only the members this app calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Gets the float's view once it is made, to fill it. */
public interface OnInvokeView {
    void invoke(View view);
}
