/*
 * Shows a web page in a bottom-sheet WebView and dismisses itself when the page's JavaScript
 * bridge reports the "androidCommunityGift" method. onActivityCreated falls back to the hosting
 * activity when no Activity was passed in, exposes a bridge object as "androidObject", enables
 * JavaScript and loads the "url" argument. Links on the same host as CommonAppConfig.HOST stay in
 * the WebView; other links go to an ACTION_VIEW intent. The fragment calls Bus.getOn in onCreate
 * and Bus.getOff in onDetach around its JavascriptInterfaceEvent subscription.
 */
package com.pelbelia.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOneDialogFragment extends AbsDialogFragment {

    private WebView webView;
    /**
     * Set only by the Activity constructor; a fragment re-created through the no-arg constructor
     * fills it from getActivity.
     */
    private Activity mContext;

    public LiveOneDialogFragment() {
    }

    public LiveOneDialogFragment(Activity context) {
        mContext = context;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_one;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mContext == null) {
            mContext = getActivity();
        }
        webView = (WebView) findViewById(R.id.rlWebview);
        // The bridge object is created with this activity and WebView before any page loads, so
        // scripts can reach it from the first page.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext, webView), "androidObject");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        Bundle bundle = getArguments();
        // Without arguments no URL is loaded and no WebViewClient is installed.
        if (bundle == null) {
            return;
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        String url = bundle.getString("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Compares only the host part, ignoring case, so scheme, port and path differences still
     * match. A URL with no host, or a null configured host, yields false and goes to the external
     * branch.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.getOn(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Bus.getOff(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        // Empty method names and any name other than "androidCommunityGift" are ignored.
        if (!TextUtils.isEmpty(event.getMethod())) {
            if (TextUtils.equals(event.getMethod(), "androidCommunityGift")) {
                dismiss();
            }
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 600 dp sheet, full width and anchored to the bottom.
        wlp.height = DpUtil.dp2px(600);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }
}
