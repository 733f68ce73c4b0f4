/*
 * When run, replaces the fragment's WebView client with one that calls the page's Left() after
 * every page load; the fragment field must be set first.
 */
package com.pelbelia.main.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LeftScriptRunnable implements Runnable {
    MainHomeCommunityFragment fragment;

    @Override
    public void run() {
        fragment.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                fragment.webView.loadUrl("javascript:Left()");
            }
        });
    }
}
