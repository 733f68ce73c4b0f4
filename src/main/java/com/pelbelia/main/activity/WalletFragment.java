/*
 * Fragment showing the page at its "url" argument in a WebView. The page's JavaScript can call
 * androidGoBack on the "androidObject" bridge to run the host activity's back action.
 */
package com.pelbelia.main.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.pelbelia.main.R;
import com.pelbelia.main.views.TestWebViewClient;

/**
 * The wallet's golden-beans page: the server page given as argument url; the page's back button
 * calls androidGoBack.
 */
public class WalletFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_recharge, container, false);
        WebView webView = rootView.findViewById(R.id.rlWebview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Fixing text zoom at 100 keeps the page's font size independent of the system font scale
        // setting.
        settings.setTextZoom(100);
        webView.addJavascriptInterface(new JsInteration(), "androidObject");
        webView.setWebViewClient(new TestWebViewClient(getActivity(), webView));
        // The fragment needs arguments holding "url"; it reads them without a null check.
        webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    /**
     * Only methods annotated with JavascriptInterface are callable from the page.
     */
    public class JsInteration {

        @JavascriptInterface
        public void androidGoBack() {
            // Bridge methods are called on the WebView's JavaScript thread, not the UI thread, so
            // the back press is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                }
            });
        }
    }
}
