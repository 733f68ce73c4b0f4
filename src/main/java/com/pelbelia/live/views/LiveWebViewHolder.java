/*
 * Shows a web page inside a live-room page. init finds the WebView, turns JavaScript on and sets a
 * plain WebViewClient so links open inside it instead of in a browser. loadData loads the url
 * once, and release destroys the WebView and detaches the view.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.live.R;

/**
 * A web page shown as a page over the room.
 */
public class LiveWebViewHolder extends AbsLivePageViewHolder {

    private String url;
    private WebView webView;

    public LiveWebViewHolder(Context context, ViewGroup parentView, String url) {
        super(context, parentView, url);
    }

    @Override
    protected void processArguments(Object... args) {
        // The url field is set only here, from the first argument, so a first argument that is not
        // a String fails this cast.
        url = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_web_view;
    }

    @Override
    public void init() {
        super.init();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        // mLoaded keeps repeated loadData calls from reloading the page.
        if (!mLoaded) {
            mLoaded = true;
            webView.loadUrl(url);
        }
    }

    @Override
    public void release() {
        if (webView != null) {
            webView.destroy();
            // Nulling the field makes a second release skip destroy.
            webView = null;
        }
        removeFromParent();
    }
}
