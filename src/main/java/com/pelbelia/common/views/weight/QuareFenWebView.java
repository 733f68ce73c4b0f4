/*
 * Configures a WebView for script-driven pages: every constructor enables JavaScript, lets scripts
 * open windows, turns on DOM storage, and exposes a package JavascriptInterface object built with
 * the activity.
 */
package com.pelbelia.common.views.weight;

import android.app.Activity;
import android.util.AttributeSet;
import android.webkit.WebView;

public class QuareFenWebView extends WebView {
    public QuareFenWebView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initSettings(activity);
    }

    public QuareFenWebView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        initSettings(activity);
    }

    public QuareFenWebView(Activity activity) {
        super(activity);
        initSettings(activity);
    }

    private void initSettings(Activity activity) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);
        // Page scripts reach the object's exposed methods through the global name androidObject.
        addJavascriptInterface(new JavascriptInterface(activity), "androidObject");
    }

}
