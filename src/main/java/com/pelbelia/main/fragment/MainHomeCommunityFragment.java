package com.pelbelia.main.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.views.LoadingView;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.dialog.EncourageDialog;
import com.pelbelia.main.utils.BottomBarUtil;
import com.pelbelia.share.ui.SharePopDialog;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.utils.VideoStorge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class MainHomeCommunityFragment extends BaseFragment {
    /**
     * Package-private so LeftScriptRunnable can reach it; it is null until initViews runs.
     */
    WebView webView;
    /**
     * Set in initViews and used by every helper below, so none of them may run before the view is
     * built.
     */
    Context context;
    private ProgressBar progressBar;
    /**
     * Overwritten in initViews by casting the view's context, so the constructor argument only
     * matters before that. Hosting the fragment outside MainActivity makes that cast throw.
     */
    private MainActivity mainActivity;
    /**
     * Request codes pair with the callbacks below: 100 with uploadCallback from openImagePicker,
     * and 200 with uploadCallbackAboveL from onShowFileChooser. Each new request replaces the
     * callback stored before it.
     */
    public final int fileChooserRequestCode = 100;
    public ValueCallback uploadCallback;
    public final int fileChooserAboveLRequestCode = 200;
    public ValueCallback uploadCallbackAboveL;

    public MainHomeCommunityFragment() {
    }

    public MainHomeCommunityFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_main_encourage, container, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        // This local shadows the context field until the field is assigned two lines later.
        Context context = contentView.getContext();
        mainActivity = (MainActivity) context;
        this.context = context;
        Bus.getOn(this);
        // isZh is "1" only when the stored locale equals SIMPLIFIED_CHINESE exactly; a zh_TW
        // locale gives "0". t takes a new random double each time the view is built, so no two
        // loads share a URL.
        final String url = HtmlConfig.COMMUNITY_URL + "?t=" + Math.random() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");
        LinearLayout rootView = findViewById(R.id.rootView);
        progressBar = findViewById(R.id.progressbar);
        // The WebView is created in code and added to rootView after the loading view, so it
        // follows that view in rootView's child order.
        this.webView = new WebView(context);
        BottomBarUtil.getNavigationBarHeightIfRoom(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        LoadingView loadingView = new LoadingView(context);
        loadingView.show();
        rootView.addView(loadingView);
        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        // With LOAD_NO_CACHE, every load fetches from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages can call into the app through the object exposed as androidObject.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mainActivity, webView), "androidObject");
        webView.getSettings().setSupportMultipleWindows(true);
        rootView.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
                // This is a plain substring test on the whole URL. Any URL containing "for", such
                // as one with "platform" in its query, triggers goAnchorTab.
                if (url.contains("for")) {
                    webView.loadUrl("javascript:goAnchorTab()");
                }

                // Writes a userAgent entry into the page's localStorage after every finished page.
                // Only script is evaluated; scripts is built but never run.
                String script = String.format("window.localStorage.setItem('userAgent','%s');", "demo-agent");
                String scripts = String.format("javascript:(function({ var localStorage = window.localStorage; localStorage.setItem('userAgent','%s') })()", "demo-agent");
                view.evaluateJavascript(script, null);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own. Every accepted
                // URL is loaded through the explicit loadUrl call instead.
                DebugLog.e("H5-------->" + url);
                // 判断是否是特殊处理的URL
                if (url.startsWith("copy://")) {
                    String text = url.substring(7);
                    if (!TextUtils.isEmpty(text)) {
                        copyToClipboard(text);
                    }
                } else if (isCommunityUrl(url)) {
                    // 对于其他URL，正常加载
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                // 返回true表示处理了URL，false表示让WebView处理
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading view and progress bar stay visible for every value below 100 and are
                // hidden only at exactly 100.
                if (newProgress == 100) {
                    loadingView.hide();
                    progressBar.setVisibility(View.GONE);

                } else {
                    loadingView.show();
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadCallbackAboveL = filePathCallback;

                //获取文件类型
                String type = Arrays.toString(fileChooserParams.getAcceptTypes());
                String accept = "*/*";
                if(type.contains("image/")) accept = "image/*";
                else if(type.contains("video/")) accept = "video/*";
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(accept);
                // Returning true tells the WebView to wait for the stored callback rather than
                // handle the request itself.
                mainActivity.startActivityMain2(intent, fileChooserAboveLRequestCode);
                return true;
            }

            // These three overloads carry no @Override. All of them route to openImagePicker,
            // which asks for images whatever acceptType says.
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
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
        findViewById(R.id.native_callback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Uses uploadCallback, request code 100 and startActivityMain, unlike the path above, which
     * uses uploadCallbackAboveL, code 200 and startActivityMain2.
     */
    private void openImagePicker(ValueCallback callback) {
        uploadCallback = callback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mainActivity.startActivityMain(Intent.createChooser(intent, context.getString(R.string.choose_flie)), fileChooserRequestCode);
    }

    /**
     * Only http or https URLs whose host equals the community host, ignoring case, match; path and
     * port are not compared. A subdomain, another host or a relative URL with no scheme returns
     * false.
     */
    private boolean isCommunityUrl(String url) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = Uri.parse(HtmlConfig.COMMUNITY_URL).getHost();
        return host != null && host.equalsIgnoreCase(target.getHost());
    }

    private void openInBrowser(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Links with any other scheme, such as tel: or intent:, are dropped without opening
        // anything.
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.e("H5-------->" + url);
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(context.getString(R.string.copy_success));
    }

    /**
     * The id is first tried as a live room: code 0 with at least one info entry parses the first
     * entry and checks the room before entering it. Any other reply treats the same id as a user
     * id and opens that user's home page.
     */
    private void openLiveOrUserHome(String liveId) {
        LiveHttpUtil.getLiveInfo("" + liveId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(context, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onCheckError(String msg) {}
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // liveSdk and liveTypeVal must be numeric strings, or parseInt throws.
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                        }
                    });
                } else {
                    RouteUtil.forwardUserHome(context, String.valueOf(liveId), 0);
                }
            }
        });

    }

    public void closeFinger() {
        // Posting to the WebView's queue runs the script on its thread after any pending work. The
        // page's return value is only logged.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("Left()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("Log", "Left()js返回" + value);
                    }
                });
            }
        });
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    protected void setTitle(String title) {
        // The layout may have no titleView, in which case the page title is dropped.
        TextView tvTitle = findViewById(R.id.titleView);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before being destroyed; the bus is left
            // before the superclass tears down.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.reload();
            webView.destroy();
        }
        Bus.getOff(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Events with an empty method, or a method not listed here, are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent2(JavascriptInterfaceEvent event) {
        if (TextUtils.isEmpty(event.getMethod())) {
            return;
        }
        if (TextUtils.equals(event.getMethod(), "androidCommunityGift")) {
            // Posting again to the main looper delays showing the dialog until the current event
            // finishes. The dialog is shown only when context is a MainActivity.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EncourageDialog encourageDialog = new EncourageDialog();
                    encourageDialog.setId(event.getPostsId());
                    if (context instanceof MainActivity) {
                        encourageDialog.show(((MainActivity) context).getSupportFragmentManager(), "EncourageDialog");
                    }

                }
            });

        } else if (TextUtils.equals(event.getMethod(), "androidPlayVideo")) {
            // The video list is stored under the key "community", which is also passed to
            // VideoPlayActivity so it can be found again there.
            VideoStorge.getInstance().put("community", event.getVideoBeanList());
            VideoPlayActivity.forward(context, event.getPosition(), "community", 1);
        } else if (TextUtils.equals(event.getMethod(), "androidMethodLookToLive")) {
            openLiveOrUserHome(event.getLiveId());
        } else if (TextUtils.equals(event.getMethod(), "isCloseNavigation")) {
            if (mainActivity != null) {
                mainActivity.isClose(event.getIsClose());
            }

        } else if (TextUtils.equals(event.getMethod(), "androidCommunityShare")) {
            // The event data is expected to be a JSON object with link and avatar. The share link
            // is SHARE_URL_PREFIX followed by link.
            JSONObject object = JSON.parseObject(event.getData());
            new SharePopDialog(context).setShareLink(CommonAppConfig.SHARE_URL_PREFIX + object.getString("link"))
                    .setAnchorAvatar(object.getString("avatar")).showDialog();
        }
    }


}
