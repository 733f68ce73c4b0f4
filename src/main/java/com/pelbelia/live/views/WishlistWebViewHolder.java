/*
 * Live page that hosts a wishlist web page in a WebView created in code. init registers on the
 * event bus, configures the WebView (zoom off, fitted to width) and adds it to the LinearLayout
 * root. loadData loads url once and reloads after that. Links whose host equals url's host stay in
 * the WebView, and others go out through ACTION_VIEW. Script calls arrive as
 * JavascriptInterfaceEvent: "androidMethod" and "onTrickerySendGift" post a JsWishBean, and
 * "androidMethodClickUser" opens a user dialog. The dialog requires mContext to be a LiveActivity,
 * and the JS bridge needs an Activity. release unregisters and destroys the WebView.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.dialog.LiveUserDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

public class WishlistWebViewHolder extends AbsLivePageViewHolder implements View.OnClickListener {

    private WebView webView;
    private String url;
    private ProgressBar progressBar;

    /**
     * The context is later cast to Activity in init and to LiveActivity in showUserDialog, so a
     * plain Context fails there.
     */
    public WishlistWebViewHolder(Context context, ViewGroup parentView, String url) {
        super(context, parentView, url);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wishlist_web_view;
    }

    @Override
    public void init() {
        super.init();

        // Must be paired with Bus.getOff in release, or the bus keeps this holder reachable.
        Bus.getOn(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = new WebView(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                // Only the hosts are compared; the scheme is ignored, so http and https pages of
                // the same host both load in place.
                String host = Uri.parse(url).getHost();
                if (host != null && TextUtils.equals(host, Uri.parse(WishlistWebViewHolder.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.e("H5-------->" + e.getMessage());
                    }
                }
                // Always true, since the URL was either loaded here or handed to another app.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode below lays the page out at its declared width
        // and scales it to fit; zoom is turned off in all three ways.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false); // 关闭内置缩放控件
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setDisplayZoomControls(false); // 不显示webView缩放按钮


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);


        // The shared JS-bridge instance is bound to this activity and WebView with
        // setPageClose(false).
        final JavascriptInterfaceUtils interfaceUtils = JavascriptInterfaceUtils.getInstance().setmContext((Activity) mContext, webView).setPageClose(false);
        webView.addJavascriptInterface(interfaceUtils, "androidObject");
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The root of wishlist_web_view must be a LinearLayout, or this cast throws.
        LinearLayout linearLayout = (LinearLayout) mContentView;
        linearLayout.addView(webView);

    }

    @Override
    public void loadData() {
        if (!mLoaded) {
            mLoaded = true;
            webView.loadUrl(url);
        } else {
            webView.reload();
        }

    }

    @Override
    public void onHide() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        if (!TextUtils.isEmpty(event.getMethod())) {
            if (TextUtils.equals(event.getMethod(), "androidMethod")) {
                if (event.getData() != null && !event.getData().isEmpty()) {
                    // Carries the page data as a JsWishBean for other bus subscribers.
                    EventBus.getDefault().post(new JsWishBean(event.getData()));
                }
            } else if (TextUtils.equals(event.getMethod(), "androidMethodClickUser")) {//点击用户
                // Both ids must be non-empty, or the click is dropped.
                if (!TextUtils.isEmpty(event.getUserId()) && !TextUtils.isEmpty(event.getLiveId())) {
                    showUserDialog(event.getUserId(), event.getLiveId());
                }
            } else if (TextUtils.equals(event.getMethod(), "onTrickerySendGift")) {//H5送礼物
                if (event.getUserId() != null) {
                    // Wraps the user id in a JsWishBean, the same type posted for "androidMethod",
                    // so receivers get it in the same constructor argument.
                    EventBus.getDefault().post(new JsWishBean(event.getUserId()));
                }

            }
        }
    }


    @Override
    protected void processArguments(Object... args) {
        // Only args[0] is read, and it must be a String or null.
        url = (String) args[0];
    }

    @Override
    public void release() {
        Bus.getOff(this);
        super.release();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) (webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }

    }

    /**
     * The argument bundle maps the live id to "liveUid", the user id to "toUid" and an empty
     * string to "stream". The dialog is shown on LiveActivity's fragment manager, so this works
     * only inside LiveActivity.
     */
    private void showUserDialog(String uid, String live) {
        if (TextUtils.isEmpty(live) || TextUtils.isEmpty(uid)) {
            return;
        }

        LiveUserDialogFragment mUserDialogFragment = new LiveUserDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("liveUid", live);
        bundle.putString("stream", "");
        bundle.putString("toUid", uid);

        mUserDialogFragment.setArguments(bundle);
        mUserDialogFragment.show(((LiveActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");

    }

}
