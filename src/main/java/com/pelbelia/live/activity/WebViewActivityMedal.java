package com.pelbelia.live.activity;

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

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivityMedal extends AbsActivity {

    /**
     * Built in main rather than inflated from the layout, so it is null before main runs;
     * canGoBack, isFinishPage and onDestroy check for that.
     */
    private WebView webView;
    /**
     * Pending callback from the openFileChooser overloads. openImagePicker sets it, and
     * handleFileChooserResult answers it once and then clears it.
     */
    private ValueCallback uploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered with a Uri array by
     * handleFileChooserResultAboveL.
     */
    private ValueCallback uploadMessageAboveL;
    private ImageView questionButton;
    /**
     * The two request codes send onActivityResult to the matching handler, so they must stay
     * distinct.
     */
    private final int fileChooserRequestCode = 100;
    private final int fileChooserLollipopRequestCode = 200;
    private ProgressBar progressBar;

    private void copyToClipboard(String str) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", str);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(getString(R.string.copy_success));
    }


    /**
     * A reply with code 0 and at least one info entry counts as live: the first entry is parsed as
     * a LiveBean and LiveRoomCheckLivePresenter confirms the room. Any other reply opens the
     * user's home page instead.
     */
    private void enterLiveRoom(String uid) {
        LiveHttpUtil.getLiveInfo("" + uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // 如果当前在直播
                    final LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(mContext, bean.getUid(), bean.getStream(),
                            new LiveRoomCheckLivePresenter.NewActionListener() {
                                @Override
                                public void onLiveRoomChanged(String liveuid, String stream, int type, String type_val, String poster,
                                                              boolean isVoiceLive) {
                                    if (bean == null) {
                                        return;
                                    }
                                    // If the user is on mic for that room, a down-mic dialog is
                                    // shown and no room switch happens. Otherwise the audience
                                    // room opens and this page finishes; poster and type_val must
                                    // be decimal integer strings for Integer.parseInt.
                                    if (MicStatusManager.getInstance().isMic(liveuid)) {
                                        MicStatusManager.getInstance().showDownMicDialog(mContext);
                                    } else {
                                        RouteUtil.forwardLiveAudienceActivity(bean, type, Integer.parseInt(poster), Integer.parseInt(type_val), isVoiceLive);
                                        finish();
                                    }
                                }

                                @Override
                                public void onCheckError(String errorMsg) {

                                }
                            });
                } else {
                    // 如果当前不在直播
                    //当前主播没有开播
                    RouteUtil.forwardUserHome(mContext,String.valueOf(uid),0);
                }
            }
        });
    }

    protected boolean canGoBack(){
        return webView!=null&& webView.canGoBack();
    }

    /**
     * Returns true only when the current URL contains one of the two query fragments. A missing
     * WebView or an empty URL gives false.
     */
    private boolean isFinishPage() {
        boolean isFinishPage = false;

        if (webView != null) {
            String url = webView.getUrl();


            if (TextUtils.isEmpty(url)) {
                return isFinishPage;
            }

            if (url.contains("g=Appapi&m=Auth&a=success") || url.contains("g=Appapi&m=Family&a=home")) {
                isFinishPage = true;
            }
        }

        return isFinishPage;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_medal;
    }

    @Override
    protected void main() {
        Bus.getOn(this);
        String url = getIntent().getStringExtra("url");
        DebugLog.e("H5---3>" + url);
        // Taken once from the starting URL; it decides which later links stay in the view. A null
        // url leaves it null, so every non-copy link is sent to an external app.
        final String startHost = url != null ? Uri.parse(url).getHost() : null;

        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootView);
        questionButton = findViewById(R.id.btn_question);
        progressBar = findViewById(R.id.progressbar);
        bindQuestionButton();


        webView = new WebView(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DpUtil.dp2px(1);

        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String result = url.substring("copy://".length());
                    if (!TextUtils.isEmpty(result)) {
                        copyToClipboard(result);
                    }
                } else if (startHost != null && TextUtils.equals(Uri.parse(url).getHost(), startHost)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.e("H5-------->" + e.getMessage());
                    }
                }

                // Returning true every time means the WebView never navigates on its own;
                // same-host pages load only through the explicit loadUrl above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and is hidden once progress reaches 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The chooser intent comes from the page's own FileChooserParams, so its accept
                // types apply. The result is routed back by fileChooserLollipopRequestCode.
                uploadMessageAboveL = callback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, fileChooserLollipopRequestCode);
                return true;
            }

            // These openFileChooser overloads carry no @Override; each one hands its callback to
            // openImagePicker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openImagePicker(valueCallback);

            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openImagePicker(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openImagePicker(valueCallback);
            }
        });

        // The bridge is added before loadUrl so the first page can already call "androidObject".
        // JavaScript is enabled in the same place.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext, webView), "androidObject");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.loadUrl(url);
    }

    private void bindQuestionButton() {
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isZh is "1" only when the stored locale equals Locale.SIMPLIFIED_CHINESE. The
                // question page is opened without uid and token appended.
                WebViewActivity.forward(mContext, HtmlConfig.MEDAL_QUESTION + "&isZh=" + (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0"), false);
            }
        });
    }

    /**
     * Replaces any earlier pending uploadMessage. The picker is limited to images from external
     * media and is shown through a system chooser.
     */
    private void openImagePicker(ValueCallback valueCallback) {
        uploadMessage = valueCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.choose_flie)), fileChooserRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are left to super only.
        switch (requestCode) {
            case fileChooserRequestCode:
                handleFileChooserResult(resultCode, intent);
                break;
            case fileChooserLollipopRequestCode:
                handleFileChooserResultAboveL(resultCode, intent);
                break;
        }
    }


    /**
     * Delivers the picked Uri, or null when the user cancels or no data comes back, so the page's
     * request is always answered. Clearing the field makes a later stray result return early.
     */
    private void handleFileChooserResult(int resultCode, Intent intent) {
        if (uploadMessage == null) return;
        if (resultCode == RESULT_OK && intent != null) {
            Uri uri = intent.getData();
            uploadMessage.onReceiveValue(uri);
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    private void handleFileChooserResultAboveL(int resultCode, Intent intent) {
        if (uploadMessageAboveL == null) return;
        if (resultCode == RESULT_OK && intent != null) {
            // parseResult turns the result intent into the Uri array the callback expects.
            uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }


    @Override
    public void onBackPressed() {
        // Finish pages are checked before history, so back on a result page closes the activity
        // instead of stepping back into the earlier flow.
        if (isFinishPage()) {
            finish();
        } else if (canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps bus events from reaching a destroyed view. The WebView is
        // detached from its parent before destroy.
        Bus.getOff(this);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only "androidMethodLookToLive" is handled; an empty or unknown
     * method is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        if (TextUtils.isEmpty(e.getMethod())) {
            return;
        }
        if (TextUtils.equals(e.getMethod(),"androidMethodLookToLive")){
            enterLiveRoom(e.getLiveId());
            return;
        }

    }

    /**
     * The default form appends uid and token.
     */
    public static void forward(Context context, String url) {
        forward(context, url, true);
    }

    public static void forward(Context context, String url, boolean needAppend) {
        url = needAppend ? url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() : url;
        Intent intent = new Intent(context, WebViewActivityMedal.class);
        intent.putExtra("url", url + "&isZh=" + (IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0"));
        context.startActivity(intent);
    }
}
