package com.pelbelia.main.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.utils.BottomBarUtil;

/**
 * 主页 商城网页 Viewholder
 */
public class MainHomeShopViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    private WebView webView;
    private ProgressBar progressBar;

    public MainHomeShopViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return com.pelbelia.main.R.layout.webview_shop;
    }

    @Override
    public void init() {

        // Math.random() gives "t" a new value on each init, so the URL differs every time; isZh is
        // "1" or "0" from WordUtil.isNewZh().
        String url = HtmlConfig.SHOP_URL + "?t=" + Math.random() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh()?"1":"0");
        DebugLog.e("H5---88>" + HtmlConfig.SHOP_URL);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = new WebView(mContext);
        BottomBarUtil.getNavigationBarHeightIfRoom(mContext);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView fills rootView below a 1dp top margin.
        layoutParams.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        //WebView加载web资源
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //网页加载完成
                String title = view.getTitle();
                // Runs as each page finishes, so the header follows navigation within the WebView.
                setTitle(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    //复制内容
                    String copyText = url.substring(7);
                    if (!TextUtils.isEmpty(copyText)) {
                        copyToClipboard(copyText);
                    }
                } else {
                    // Every other URL loads in this same WebView; returning true on both branches
                    // stops the system from handling the link itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below 100 it is shown again, so later page
                // loads show their progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        /*
         * MIXED_CONTENT_ALWAYS_ALLOW: 允许从任何来源加载内容，即使起源是不安全的；
         * MIXED_CONTENT_NEVER_ALLOW: 不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
         * MIXED_CONTENT_COMPATIBILITY_MODE: 当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
         * */
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Removed from its parent first so the view hierarchy no longer holds the WebView once
            // it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {

    }

    /**
     * Does nothing when the layout has no titleView.
     */
    protected void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 复制内容到剪切板
     */
    private void copyToClipboard(String content) {
        // Puts the text on the clipboard under the label "text" and shows the copy-success toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtil.show(mContext.getString(R.string.copy_success));
    }
}
