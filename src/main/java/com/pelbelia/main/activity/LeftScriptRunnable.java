package com.pelbelia.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

    class LeftScriptRunnable implements Runnable {

        MyWebViewActivity activity;

        @Override
        public void run() {
            activity.getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    activity.getWebView().loadUrl("javascript:Left()");
                }
            });
        }
    }
