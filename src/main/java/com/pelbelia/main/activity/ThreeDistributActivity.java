/*
 * Opens the given URL in a WebView with JavaScript and DOM storage on, under the title passed to
 * forward(). The shared JS bridge is exposed to the page as "androidObject".
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.main.R;

/**
 * The invite (three-level distribution) page of the "Me" items: the server page at url under the
 * item's title, with the app's JS bridge.
 */
public class ThreeDistributActivity extends AbsActivity {

    public static void forward(Context context, String title, String url) {
        context.startActivity(new Intent(context, ThreeDistributActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_distribut;
    }

    @Override
    protected void main() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The bridge is a shared instance bound to this activity and WebView; pages call it by the
        // name "androidObject".
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(this, webView).setPageClose(true), "androidObject");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
