/*
 * Replaces the activity's WebView client with one that calls the page's Left() script after every
 * page load, which drops the activity's own link and title handling; activity must be set before
 * run().
 */
package com.pelbelia.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

    class LeftScriptRunnable implements Runnable {

        MyWebViewActivity activity;

        @Override
        public void run() {
            activity.getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    activity.getWebView().loadUrl("javascript:Left()");
                }
            });
        }
    }
