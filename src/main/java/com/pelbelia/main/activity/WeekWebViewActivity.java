package com.pelbelia.main.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeekWebViewActivity extends AbsActivity {

    private WebView webView;
    /**
     * Both request codes are compile-time constants so they can be case labels in
     * onActivityResult, and they must differ for results to reach the right handler.
     */
    private final int  requestCodeFile = 100;
    private final int  requestCodeChooser = 200;
    private ProgressBar progressBar;
    /**
     * Set by the legacy openFileChooser path, which expects a single Uri; cleared once a result is
     * delivered.
     */
    private ValueCallback uploadMessage;
    /**
     * Set by onShowFileChooser, which expects a Uri array; cleared once a result is delivered.
     */
    private ValueCallback uploadMessageAboveL;
    private ImageView questionButton;


    public static void forward(Context context, String url) {
        // Defaults to appending the user parameters.
        forward(context,url,true);
    }
    public static void forward(Context context, String url, boolean needUserId) {
        if (needUserId) {
            url = url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()
                    +"&isZh="+(WordUtil.isNewZh()?"1":"0");
        }
        Intent intent = new Intent(context, WeekWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.pelbelia.main.R.layout.activity_week_web_view;
    }

    /**
     * Used by onBackPressed to decide between going back in history and closing.
     */
    protected boolean canGoBack() {
            return webView != null && webView.canGoBack();
    }


    @Override
    protected void main() {
        // Paired with Bus.getOff in onDestroy; the subscription delivers
        // onJavascriptInterfaceEvent.
        Bus.getOn(this);
        String url = getIntent().getStringExtra("url");
        DebugLog.e("H5---6>"+url);
        // Captured once from the first URL. If the extra is missing it is null, and then every
        // non-copy link goes to an external app.
        final String startHost = url != null ? Uri.parse(url).getHost() : null;
        LinearLayout rootView = findViewById(R.id.rootView);
         questionButton = findViewById(R.id.btn_question);
        progressBar = findViewById(R.id.progressbar);
        // Built in code rather than from the layout, so onDestroy detaches and destroys this
        // instance itself.
        webView = new WebView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DpUtil.dp2px(1);
        //设置弹性
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // The activity title follows the title of each page that finishes loading.
                setTitle(webView.getTitle());
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DebugLog.e("H5-------->"+url);
                if (url.startsWith("copy://")) {
                    url = url.substring(7);
                    if (!TextUtils.isEmpty(url)) {
                        WeekWebViewActivity.this.copyToClipboard(url);
                    }
                } else if (startHost != null && TextUtils.equals(Uri.parse(url).getHost(), startHost)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        WeekWebViewActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.e("H5-------->no app for " + url);
                    }
                }
                // Returning true in every branch stops the WebView from loading anything on its
                // own; same-host pages load only through the explicit loadUrl above.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // 选择文件
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before launching the picker so handleFileResultAboveL can answer it;
                // returning true tells the WebView the app will deliver the result.
                WeekWebViewActivity.this.uploadMessageAboveL = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                WeekWebViewActivity.this.startActivityForResult(intent, WeekWebViewActivity.this.requestCodeChooser);
                return true;
            }

            // 旧版 WebView 的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                WeekWebViewActivity.this.openImageChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                WeekWebViewActivity.this.openImageChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                WeekWebViewActivity.this.openImageChooser(uploadMsg);
            }
        });
        // The bridge is visible to page scripts as androidObject.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext,webView).setPageClose(true), "androidObject");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 把HTTPS下的图片资源显示
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
            // Success pages close the activity directly instead of stepping back through history
            // to the pages behind them.
            if (isOnSuccessPage()){
                finish();
            }else  if (canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
    }

    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        if (webView != null) {
            // The view is detached from its parent before destroy is called.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    private void openImageChooser(ValueCallback<Uri> uploadMsg) {
        this.uploadMessage = uploadMsg;
        Intent intent = new Intent();
        // Picks from external image storage, wrapped in a system chooser titled by a string
        // resource.
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        WeekWebViewActivity.this.startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.choose_flie)), requestCodeFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code is passed only to the superclass.
        switch (requestCode) {
            case requestCodeFile:
                handleFileResult(resultCode, intent);
                break;
            case requestCodeChooser:
                handleFileResultAboveL(resultCode, intent);
                break;
        }
    }

    /**
     * 处理文件选择结果
     */

    private void handleFileResult(int resultCode, Intent intent) {

        // No pending legacy callback means nothing to answer.
        if (uploadMessage == null) {
            return;
        }
        Uri result = null;
        // On cancel or missing data the callback still receives null, so the page is always
        // answered once.
        if (resultCode == RESULT_OK && intent != null) {
            result = intent.getData();
            uploadMessage.onReceiveValue(result);
        } else {
            uploadMessage.onReceiveValue(result);
        }
        // Cleared so a later result cannot reach an already answered callback.
        uploadMessage = null;
    }

    /**
     * 处理 onShowFileChooser 的文件选择结果
     */
    private void handleFileResultAboveL(int resultCode, Intent intent) {
        if (uploadMessageAboveL == null) {
            return;
        }
        if (resultCode == RESULT_OK && intent != null) {
            // parseResult turns the returned intent into the URI array the page expects.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            uploadMessageAboveL.onReceiveValue(results);
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }

    private void copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(getString(R.string.copy_success));
    }

    /**
     * 是否是成功页面
     */
    private boolean isOnSuccessPage() {
        if (webView != null) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Matches by substring anywhere in the URL, so extra parameters before or after do
                // not matter.
                return url.contains("g=Appapi&m=Auth&a=success")
                        ||url.contains("g=Appapi&m=Family&a=home");
            }
        }
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        // Only the androidMethodLookToLive method is handled; other events are ignored.
        if (!TextUtils.isEmpty(event.getMethod())&&TextUtils.equals(event.getMethod(),"androidMethodLookToLive")){
            forwardLiveOrUserHome(event.getLiveId());
            return;
        }
    }
    private void forwardLiveOrUserHome(String liveId) {
        LiveHttpUtil.getLiveInfo(liveId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs code 0 and at least one info entry; only the first entry is
                // parsed.
                if (code == 0 && info.length > 0) {
                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    if (null==bean){
                        return;
                    }
                    new LiveRoomCheckLivePresenter(mContext, bean.getUid(), bean.getStream(),
                            new LiveRoomCheckLivePresenter.NewActionListener() {
                                @Override
                                public void onLiveRoomChanged(String liveUid, String stream, int liveType,
                                                              String liveTypeVal, String liveSdk, boolean isSw) {
                                    // liveSdk and liveTypeVal are parsed as integers, so a
                                    // non-numeric value throws NumberFormatException here.
                                    RouteUtil.forwardLiveAudienceActivity(bean, liveType, Integer.parseInt(liveSdk),
                                            Integer.parseInt(liveTypeVal), isSw);
                                }
                                @Override
                                public void onCheckError(String tip) {

                                }
                            });
                } else {
                    // On a non-zero code or empty info, the liveId is passed to the user home
                    // route instead.
                    RouteUtil.forwardUserHome(mContext,liveId, 0);
                }
            }
        });

    }
}
