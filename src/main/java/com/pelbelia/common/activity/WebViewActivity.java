/*
 * Opens a URL in a full-screen WebView with JavaScript and DOM storage turned on and the JS bridge
 * registered as androidObject. The static forward methods build the launch Intent, optionally
 * appending uid, token and isZh query parameters. main() reads the url and hideTitle extras back
 * out, wires the progress and title callbacks, then loads the page. Back presses walk the WebView
 * history before leaving the screen, and onDestroy releases the WebView.
 */
package com.pelbelia.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.WordUtil;

/**
 * Shows a web page, with the app's JS bridge (androidObject).
 */
public class WebViewActivity extends AbsActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Same as the four-argument form with the title bar kept visible.
     */
    public static void forward(Context context, String url, boolean addUserParams) {
        forward(context, url, addUserParams, false);
    }

    /** addUserParams appends uid, token and isZh; hideTitle hides the title bar. */
    public static void forward(Context context, String url, boolean addUserParams, boolean hideTitle) {
        // A null or empty url starts nothing, and the caller gets no signal that nothing opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (addUserParams) {
            // Picks "&" when the url already has a query so the parameters join it; e.g.
            // "a.html?x=1" becomes "a.html?x=1&uid=…&token=…&isZh=1". Values are concatenated as
            // they are, with no URL encoding.
            url += (url.contains("?") ? "&" : "?") + "uid=" + CommonAppConfig.getInstance().getUid()
                    + "&token=" + CommonAppConfig.getInstance().getToken()
                    + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideTitle", hideTitle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_cs;
    }

    @Override
    protected void main() {
        String url = getIntent().getStringExtra("url");
        // hideTitle defaults to false when the extra is absent; the null check lets a layout
        // without titleView still work.
        if (getIntent().getBooleanExtra("hideTitle", false)) {
            View titleView = findViewById(R.id.titleView);
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
        mProgressBar = findViewById(R.id.progressbar);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The object from JavascriptInterfaceUtils.getInstance(), bound here to this activity and
        // this WebView, is what page scripts reach as androidObject.
        mWebView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(this, mWebView), "androidObject");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the page's title as the activity title each time a load finishes.
                setTitle(view.getTitle());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar hides once progress reaches 100 and shows again when a later load
                    // reports lower values.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        // A launch without the url extra leaves the WebView blank instead of loading null.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first; the activity closes only when no history is
        // left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroys the WebView before the superclass teardown; the null check covers an
            // activity torn down before main() assigned it.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
