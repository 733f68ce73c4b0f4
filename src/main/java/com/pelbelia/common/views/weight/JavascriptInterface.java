/*
 * Keeps the Activity given at construction and declares no other members.
 */
package com.pelbelia.common.views.weight;

import android.app.Activity;

public class JavascriptInterface {
    private Activity activity;

    public JavascriptInterface(Activity activity) {
        this.activity = activity;
    }
}
