package com.pelbelia.live.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.share.ui.InvitePopDialog;

import java.net.MalformedURLException;
import java.net.URL;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/ZhuangBanActivity")
public class ZhuangBanActivity extends AbsActivity {
    private WebView webView;
    private SVGAImageView svgaView;
    private ProgressBar progressBar;
    /**
     * Request codes that onActivityResult uses to tell the single-image picker (100) from the
     * page's file chooser (200).
     */
    private final int requestPickImage = 100;
    private final int requestFileChooser = 200;
    /**
     * Single-Uri callback stored by pickImage and consumed once in onPickImageResult;
     * uploadCallbackLollipop holds the Uri[] callback from onShowFileChooser until
     * onFileChooserResult.
     */
    private ValueCallback uploadCallback;
    private ValueCallback uploadCallbackLollipop;
    private FrameLayout titleLayout;
    private TextView titleView;
    private TextView errorView;
    /**
     * Set in main from the "isLive" extra; in enterLiveRoom it decides between posting a
     * room-change event and opening the audience screen.
     */
    private boolean isLive = false;
    /**
     * Host of the initial url, or null when no url extra was given; in that case isSameHost is
     * false for every link.
     */
    private String loadHost;

    private boolean isSameHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(loadHost);
    }

    /**
     * Stores the text as a plain-text clip labelled "text", then shows the copy-success toast.
     */
    private void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(getString(R.string.copy_success));
    }

    /**
     * Looks up live info for the uid. With code 0 and at least one entry, the first entry is
     * parsed into a LiveBean and checked by LiveRoomCheckLivePresenter. Any other result opens the
     * user's home page instead.
     */
    private void enterLiveRoom(String liveRoomUid) {
        LiveHttpUtil.getLiveInfo(liveRoomUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(mContext, bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {

                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int type, String title, String thumb, boolean getnew) {
                            if (bean == null) {
                                return;
                            }
                            // If the user is on mic in the target room, the down-mic dialog is
                            // shown and the activity stays open.
                            if (MicStatusManager.getInstance().isMic(liveUid)) {
                                MicStatusManager.getInstance().showDownMicDialog(mContext);
                                return;
                            }
                            if (isLive) {
                                if (MicStatusManager.getInstance().isMic(liveUid)) {
                                    MicStatusManager.getInstance().showDownMicDialog(mContext);
                                    return;
                                }
                                // Opened from inside a live room: the room change is posted as an
                                // event for the existing live screen rather than starting a new
                                // activity.
                                EventBus.getDefault().post(new LiveRoomChangeEvent(bean, type, Integer.parseInt(title)));
                                finish();
                            } else {
                                // Opened from outside a live room: the audience activity is
                                // started directly, with thumb and title as integers.
                                RouteUtil.forwardLiveAudienceActivity(bean, type, Integer.parseInt(thumb), Integer.parseInt(title), getnew);
                            }
                            finish();
                        }

                        @Override
                        public void onCheckError(String msg) {

                        }
                    });
                } else {
                    //非直播打开用户主页
                    RouteUtil.forwardUserHome(mContext, liveRoomUid, 0);
                }
            }
        });
    }

    /**
     * True only when a WebView exists and has history to go back to.
     */
    protected boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuang_ban_new;
    }

    @Override
    protected void main() {

        // Registers this activity so onJavascriptInterfaceEvent can receive events; onDestroy
        // calls Bus.getOff to undo it.
        Bus.getOn(this);

        String url = getIntent().getStringExtra("url");
        loadHost = url != null ? Uri.parse(url).getHost() : null;
        String title = getIntent().getStringExtra("title");
        // Only an extra value of exactly 1 counts as live; a missing extra defaults to 0.
        isLive = getIntent().getIntExtra("isLive", 0) == 1 ? true : false;

        // Masks the token value before logging: "p?uid=5&token=abc&x=1" becomes
        // "p?uid=5&token=***&x=1", because the pattern stops at the next '&'.
        DebugLog.e("H5---2s>" + (url != null ? url.replaceAll("token=[^&]*", "token=***") : null));
        LinearLayout rootView = findViewById(R.id.rootView);
        progressBar = findViewById(R.id.progressbar);
        svgaView = findViewById(R.id.svga);
        titleView = findViewById(R.id.titleView);
        errorView = findViewById(R.id.html_error);

        titleLayout = findViewById(R.id.ft_title);
        if(mHideTitleBar) {
            titleLayout.setVisibility(View.GONE);
        }

        // A title extra, when present, overrides the hidden state set above. An empty value or
        // "blank" hides the bar, and any other text shows it. forward puts "" for the Noble and
        // RongYuQiang pages so they get no bar.
        if(getIntent().hasExtra("title")) {

            if(TextUtils.isEmpty(title)) {
                titleLayout.setVisibility(View.GONE);
            } else if(TextUtils.equals(title, "blank")) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }

        // The WebView is built with the activity context and appended to rootView, 1dp below the
        // title area, filling the remaining space.
        webView = new WebView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(params);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the loaded page's title to the activity's setTitle; titleView is not
                // changed here.
                setTitle(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }


            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only 404 and 500 responses show the error view, and favicon requests are
                // excluded so a missing icon does not cover the page. Nothing here hides the view
                // again once it is shown.
                int code = webResourceResponse.getStatusCode();
                if (404 == code || 500 == code) {
                    String url = webResourceRequest.getUrl().toString();
                    if (!url.contains("favicon")) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("errorCode:" + code + "\n failingUrl:" + webResourceRequest.getUrl());
                    }

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String copy = url.substring(7);
                    if (!TextUtils.isEmpty(copy)) {
                        copyToClipboard(copy);
                    }
                } else if (!isSameHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same-host links are reloaded in this WebView through a posted call. Because
                    // the method returns true, the WebView never follows a tapped link by itself.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(url);
                        }
                    });
                }
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown with the current value for any lower
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadCallbackLollipop = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, requestFileChooser);
                return true;
            }

            // These openFileChooser variants all route to pickImage with a single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                pickImage(uploadFile);
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                pickImage(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                pickImage(uploadMsg);
            }
        });
        // The configured JavascriptInterfaceUtils instance is bound to this WebView and exposed to
        // page script under the name "androidObject".
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance()
                        .setmContext(mContext, webView)
                        .setPageClose(true)
                        .setLiveZhuangBana(true)
                ,"androidObject");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Loading comes last, so the clients and the script interface are already installed when
        // the first page starts.
        webView.loadUrl(url);
    }

    /**
     * Stores the callback, then starts an image pick from external media wrapped in a chooser
     * titled with the choose_flie string. The result comes back under requestPickImage.
     */
    private void pickImage(ValueCallback filePathCallback) {
        uploadCallback = filePathCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, mContext.getString(com.pelbelia.live.R.string.choose_flie)), requestPickImage);
    }

    private void onPickImageResult(int resultCode, Intent data) {
        // Without a pending callback the result is ignored.
        if (uploadCallback == null) {
            return;
        }
        // A cancelled pick or a missing intent still reports null, so the page is not left
        // waiting. The callback is cleared afterwards so it is used once.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            uploadCallback.onReceiveValue(uri);
        } else {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = null;
    }

    private void onFileChooserResult(int resultCode, Intent data) {
        if (uploadCallbackLollipop == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            // parseResult turns the returned intent into the Uri array the page's callback
            // expects.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            uploadCallbackLollipop.onReceiveValue(results);
        } else {
            uploadCallbackLollipop.onReceiveValue(null);
        }
        uploadCallbackLollipop = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are passed only to super.
        if (requestCode == requestPickImage) {
            onPickImageResult(resultCode, data);
        } else if (requestCode == requestFileChooser) {
            onFileChooserResult(resultCode, data);
        }
    }

    public static void forward(Context context, String url, boolean needBaseParams, int isLive) {

        if (needBaseParams) {
            url = url + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);
        }
        Intent intent = new Intent(context, ZhuangBanActivity.class);
        Log.i("tag", url.replaceAll("token=[^&]*", "token=***"));
        intent.putExtra("url", url);
        // The Noble and RongYuQiang pages get an empty title extra, which makes main hide the
        // title bar.
        if (url.contains("Noble/index.html") || url.contains("RongYuQiang")) {
            intent.putExtra("title", "");
        }

        intent.putExtra("isLive", isLive);

        context.startActivity(intent);
    }

    /**
     * Starts the activity with the url unchanged and always with an empty title, so the title bar
     * is hidden; no uid or token is added.
     */
    public static void forwardqeqweqq(Context context, String url, int isLive) {
        Intent intent = new Intent(context, ZhuangBanActivity.class);
        Log.i("tag", url);
        intent.putExtra("url", url);
        intent.putExtra("title", "");
        intent.putExtra("isLive", isLive);

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Both branches finish, so back never walks the WebView history.
        if (isAuthOrFamilyPage()) {
            // 如果是身份认证页面或公会页面, 直接finish不传递onBackPressed
            finish();
        } else {
            // 其他情况直接finish
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        if (webView != null) {
            // The WebView is detached from its parent before destroy is called on it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 判断是否为身份认证页面或公会页面
     */
    private boolean isAuthOrFamilyPage() {
        // Returns false when there is no WebView or its current URL is empty; otherwise it matches
        // the two query fragments.
        if (webView != null) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // 检查URL是否匹配任一需要特殊处理的页面
                return (url.contains("g=Appapi&m=Auth&a=success") ||
                        url.contains("g=Appapi&m=Family&a=home"));
            }
        }
        return false;
    }

    /**
     * ts接收到JS 调用消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        //获取对应的方法或事件
        if (!TextUtils.isEmpty(event.getMethod())) {
            // The SVG field is parsed as a URL; a malformed value is caught below and no animation
            // plays. The parse runs asynchronously.
            if (TextUtils.equals(event.getMethod(), "androidOpeningNoble")) {
                try {
                    // svga 开通贵族动画
                    SVGAParser svgaParser = new SVGAParser(mContext);
                    svgaParser.parse(new URL(event.getSvg()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // When parsing completes, the view is shown and the animation is
                            // played once.
                            svgaView.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            svgaView.setImageDrawable(drawable);
                            svgaView.setLoops(1);
                            SVGAViewUtils.playEndClear(svgaView);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // The finish callback is attached right away, before parsing completes. When
                    // the animation ends it clears the view and hides it.
                    svgaView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onFinished() {
                            svgaView.clear();
                            svgaView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else if (event.getMethod().equals("androidInviteShare")) {
                // 1. 邀请码
                new InvitePopDialog(mContext)
                        .setUrl(event.getData())
                        .showDialog();
            } else if (TextUtils.equals(event.getMethod(), "androidMethodLookToLive")) {
                // Uses the event's live id; enterLiveRoom falls back to that user's home page when
                // no live info is returned.
                enterLiveRoom(event.getLiveId());
            }
        }


    }

    /**
     * Convenience overload that always appends uid, token and isZh.
     */
    public static void forward(Context context, String url, int isLive) {
        forward(context, url, true, isLive);
    }


}
