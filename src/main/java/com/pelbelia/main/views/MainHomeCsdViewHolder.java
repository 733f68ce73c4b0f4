package com.pelbelia.main.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MainHomeCsdViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

  private WebView webView;
  private ProgressBar progressBar;

  public MainHomeCsdViewHolder(Context context, ViewGroup parentView) {
    super(context, parentView);
  }

  @Override
  protected int getLayoutId() {
    return com.pelbelia.main.R.layout.webview_shop;
  }

  @Override
  public void init() {
    String customerServiceUrl = CommonAppConfig.getInstance().getConfig().getCustomerServerUrl();

    DebugLog.e("H5---4>" + customerServiceUrl);

    ViewGroup root = findViewById(R.id.rootView);
    progressBar = findViewById(R.id.progressbar);

    webView = new WebView(mContext);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.topMargin = DpUtil.dp2px(1);
    webView.setLayoutParams(layoutParams);

    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // The value is the screen height minus the navigation bar height minus 20, and it is passed
    // through dp2px before it becomes the root's bottom margin.
    int bottomMarginDp = ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight() - 20;

    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
    params.bottomMargin = DpUtil.dp2px(bottomMarginDp);
    root.setLayoutParams(params);
    root.addView(webView);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        setTitle(view.getTitle());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.e("H5-------->" + url);
        if (url.startsWith("copy://")) {
          String text = url.substring(7);
          if (!TextUtils.isEmpty(text)) {
            copyToClipboard(text);
          }
        } else {
          view.loadUrl(url);
        }
        // Returning true for every URL means the WebView never navigates on its own. Other links
        // are loaded here explicitly, and copy links load nothing.
        return true;
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden once progress reaches 100 and shown again below 100, so a later page
        // load shows its progress.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
        }
      }


    });
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    webView.loadUrl(customerServiceUrl);
  }

  @Override
  public void onDestroy() {
    if (webView != null) {
      // The WebView is removed from its parent before destroy(), so the layout holds no destroyed
      // view.
      ViewGroup vg = (ViewGroup) webView.getParent();
      if (vg != null) {
        vg.removeView(webView);
      }
      webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onItemClick(LiveBean bean, int position) {

  }

  protected void setTitle(String title) {
    TextView titleTextView = findViewById(R.id.titleView);
    // The title view is looked up on each call, and the null check lets layouts without titleView
    // work.
    if (titleTextView != null) {
      titleTextView.setText(title);
    }
  }

  private void copyToClipboard(String text) {
    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("text", text);
    clipboard.setPrimaryClip(clip);
    ToastUtil.show(mContext.getString(R.string.copy_success));
  }

}
