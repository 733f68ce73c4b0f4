/*
 * Live page that hosts a turntable web page in a WebView created in code. init registers this
 * holder on the event bus, builds and configures the WebView, and appends it to the LinearLayout
 * root. loadData loads url the first time and reloads after that; url comes from the first
 * argument in processArguments. Links on the same scheme and host stay in the WebView, and any
 * other link is sent out as an ACTION_VIEW intent. Page script calls arrive as
 * JavascriptInterfaceEvent; "androidMethod" with data opens the turntable URL in WebViewActivity
 * and posts a JsTurnTableBean. release unregisters, detaches and destroys the WebView.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.JsTurnTableBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.live.R;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class TurnTableWebViewHolder extends AbsLivePageViewHolder implements View.OnClickListener {

    private WebView webView;
    private String url;
    private ProgressBar progressBar;
    /**
     * Used for the WebView, the JS bridge, the external intents and WebViewActivity.forward.
     */
    private Activity activity;


    /**
     * Assigns activity again after super; init has already set it from mContext.
     */
    public TurnTableWebViewHolder(Activity context, ViewGroup parentView, String url) {
        super(context, parentView, url);
        this.activity = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wishlist_web_view;
    }

    @Override
    public void init() {
        super.init();
        // the base constructor runs init before this constructor sets activity
        activity = (Activity) mContext;

        // Registration that lets onJavascriptInterfaceEvent receive events; release undoes it with
        // Bus.getOff.
        Bus.getOn(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = new WebView(activity);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                Uri target = Uri.parse(url);
                // A null url parses as an empty Uri with a null host, so every navigation goes to
                // an external app.
                Uri base = Uri.parse(TurnTableWebViewHolder.this.url == null ? "" : TurnTableWebViewHolder.this.url);
                if (base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                        && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())) {
                    view.loadUrl(url);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.e("H5-------->" + e.getMessage());
                    }
                }
                // Always true: the URL has been loaded by hand or handed off, so the WebView must
                // not load it again.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // The instance from getInstance is bound to this activity and WebView; page script reaches
        // it through the JavaScript global "androidObject".
        final JavascriptInterfaceUtils interfaceUtils = JavascriptInterfaceUtils.getInstance().setmContext(activity, webView);
        webView.addJavascriptInterface(interfaceUtils, "androidObject");
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets an https page load http subresources that the WebView treats as compatible.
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
                    String url = HtmlConfig.TURN_TABLE_URL + "&isZh=" + (IMLoginManager.get(activity).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");
                    WebViewActivity.forward(activity, url, false);
                    EventBus.getDefault().post(new JsTurnTableBean(event.getData()));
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


}
