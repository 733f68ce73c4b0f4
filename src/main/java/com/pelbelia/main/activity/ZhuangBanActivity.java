package com.pelbelia.main.activity;

import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.Constants;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AndroidBug5497Workaround;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.alibaba.fastjson.JSON;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route as well
 * as through forward.
 */
@Route(path = "/main/ZhuangBanActivity")
public class ZhuangBanActivity extends AbsActivity {
    /**
     * Created in main rather than inflated, so it stays null until main runs; canGoBack,
     * isSuccessPage and onDestroy check for that.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Callback saved by openImagePicker for the openFileChooser path and cleared once a result for
     * pickRequestCode is delivered.
     */
    private ValueCallback pickCallback;
    /**
     * The two request codes tell onActivityResult which saved callback should receive a result.
     */
    private final int pickRequestCode = 100;
    /**
     * Callback saved by onShowFileChooser and cleared by handleChooserResult after one delivery.
     */
    private ValueCallback chooserCallback;
    private final int chooserRequestCode = 200;
    private SVGAImageView svgaView;
    /**
     * Schemes that handleCustomUrl leaves to the caller; List.contains compares exactly, so "HTTP"
     * or a null scheme counts as not allowed.
     */
    private List allowedSchemes = Arrays.asList("http", "https");
    private LinearLayout titleLayout;
    private View spacingView;

    /**
     * Static accessors that reach the given activity's private state and methods; the anonymous
     * clients in main call copyText, routeUrl, startImagePicker and setChooserCallback through
     * them.
     */
    static ProgressBar getProgressBar(ZhuangBanActivity activity) {
        return activity.progressBar;
    }

    static SVGAImageView getSvgaView(ZhuangBanActivity activity) {
        return activity.svgaView;
    }

    static void setChooserCallback(ZhuangBanActivity activity, ValueCallback callback) {
        activity.chooserCallback = callback;
    }

    static void copyText(ZhuangBanActivity activity, String text) {
        activity.copyToClipboard(text);
    }

    static void startImagePicker(ZhuangBanActivity activity, ValueCallback callback) {
        activity.openImagePicker(callback);
    }

    static boolean routeUrl(ZhuangBanActivity activity, WebView view, String url) {
        return activity.handleCustomUrl(view, url);
    }

    /**
     * Replaces the system clipboard's primary clip with the text under the label "text", then
     * shows the copy-success toast.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(getString(R.string.copy_success));
    }

    /**
     * Fetches live info for the id; a null id becomes the string "null" through the concatenation.
     * Code 0 with at least one item parses the first item into a LiveBean and checks the room with
     * LiveRoomCheckLivePresenter before entering.
     */
    private void enterLiveRoom(String liveId) {
        LiveHttpUtil.getLiveInfo("" + liveId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(ZhuangBanActivity.this.mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onCheckError(final String msg) {
                        }

                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            if (liveBean == null) {
                                return;
                            }
                            // When MicStatusManager reports the user on mic for liveUid, its
                            // down-mic dialog is shown and this page stays open; otherwise the
                            // audience screen opens with liveSdk and liveTypeVal parsed as
                            // integers (a non-numeric value throws NumberFormatException), and
                            // this page finishes.
                            if (MicStatusManager.getInstance().isMic(liveUid)) {
                                MicStatusManager.getInstance().showDownMicDialog(ZhuangBanActivity.this.mContext);
                            } else {
                                RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                                finish();
                            }
                        }
                    });
                } else {
                    // A non-zero code or an empty result opens the user's home page for the same
                    // id instead.
                    RouteUtil.forwardUserHome(mContext, String.valueOf(liveId), 0);
                }
            }
        });
    }

    /**
     * True when the current URL contains the auth-success or family-home query fragment;
     * onBackPressed uses it to close the screen rather than step back. No WebView or no URL yet
     * gives false.
     */
    private boolean isSuccessPage() {
        String url = this.webView != null ? webView.getUrl() : null;
        return !TextUtils.isEmpty(url) && (url.contains("g=Appapi&m=Auth&a=success") || url.contains("g=Appapi&m=Family&a=home"));
    }

    /**
     * The callback is stored before launching, so handlePickResult can find it when the
     * pickRequestCode result arrives; the pick intent is wrapped in a chooser titled from
     * resources.
     */
    private void openImagePicker(ValueCallback valueCallback) {
        this.pickCallback = valueCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.choose_flie)), pickRequestCode);
    }

    /**
     * Delivers one value to the saved callback: null when cancelled or when no intent came back,
     * otherwise the picked Uri. Clearing the field afterwards keeps a later result from reaching
     * an old request; with no saved callback the result is ignored.
     */
    private void handlePickResult(int resultCode, Intent intent) {
        ValueCallback valueCallback = this.pickCallback;
        if (valueCallback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || intent == null) {
            valueCallback.onReceiveValue(null);
        } else {
            Uri data = intent.getData();
            this.pickCallback.onReceiveValue(data);
        }
        this.pickCallback = null;
    }

    /**
     * Same contract as handlePickResult, but the intent is converted by
     * FileChooserParams.parseResult, which yields a Uri array or null as the chooser callback
     * expects.
     */
    private void handleChooserResult(int resultCode, Intent intent) {
        ValueCallback valueCallback = this.chooserCallback;
        if (valueCallback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || intent == null) {
            valueCallback.onReceiveValue(null);
        } else {
            this.chooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }
        this.chooserCallback = null;
    }

    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    // Opens intent:// links and non-http(s) schemes outside the WebView; returns true when handled
    private boolean handleCustomUrl(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                try {
                    if ("intent".equals(uri.getScheme())) {
                        Intent parseUri = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        if (parseUri != null) {
                            parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                            parseUri.setComponent(null);
                            parseUri.setSelector(null);
                            // An activity resolves, so it is started and the URL is consumed.
                            if (mContext.getPackageManager().resolveActivity(parseUri, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                mContext.startActivity(parseUri);
                                return true;
                            }
                            String fallbackUrl = parseUri.getStringExtra("browser_fallback_url");
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                if (fallbackUrl.startsWith("market://")) {
                                    startAppMarketWithUrl(mContext, fallbackUrl, false);
                                    return true;
                                }
                                if (isAppHost(fallbackUrl)) {
                                    view.loadUrl(fallbackUrl);
                                } else {
                                    startUrl(mContext, fallbackUrl, false);
                                }
                                return true;
                            }
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    }
                } catch (Exception e) {

                }

                // Any scheme other than http or https is handed to the system in a new task and
                // consumed. Returning false leaves the http(s) URL to the caller.
                if (!allowedSchemes.contains(uri.getScheme())) {
                    startUrl(mContext, url, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Defaults to appending uid and token.
     */
    public static void forward(Context context, String url) {
        forward(context, url, true);
    }

    public static void forward(Context context, String url, boolean needToken) {
        String isZh = "";
        if (needToken) {
            if (url.contains("?")) {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                sb.append("&uid=");
                sb.append(CommonAppConfig.getInstance().getUid());
                sb.append("&token=");
                sb.append(CommonAppConfig.getInstance().getToken());
                sb.append("&isZh=");
                sb.append(WordUtil.isNewZh() ? "1" : "0");
                url = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                sb.append("?uid=");
                sb.append(CommonAppConfig.getInstance().getUid());
                sb.append("&token=");
                sb.append(CommonAppConfig.getInstance().getToken());
                sb.append("&isZh=");
                sb.append(WordUtil.isNewZh() ? "1" : "0");
                url = sb.toString();
            }
        }
        Intent intent = new Intent(context, ZhuangBanActivity.class);
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        // When no isZh parameter is present yet, one is added from the IM login locale: "1" only
        // when getLocaleLanguage returns the Locale.SIMPLIFIED_CHINESE constant itself (compared
        // by reference), else "0".
        if (!url.contains("isZh=")) {
            urlBuilder.append(url.contains("?") ? "&isZh=" : "?isZh=");
            if (IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                isZh = "1";
            } else {
                isZh = "0";
            }
            urlBuilder.append(isZh);
        }
        intent.putExtra("url", urlBuilder.toString());
        // Noble, grade and guard pages get an empty "title" extra, which main reads as a request
        // to hide the native title bar.
        if (url.contains("Noble/index.html")) {
            intent.putExtra("title", "");
        }
        if (url.contains("Grade/index.html")) {
            intent.putExtra("title", "");
        }
        if (url.contains("Guard/index.html")) {
            intent.putExtra("title", "");
        }
        context.startActivity(intent);
    }

    /**
     * Checks every activity that resolves the intent with MATCH_DEFAULT_ONLY and reports whether
     * any belongs to packageName.
     */
    public static boolean hasActivity(Context context, Intent intent, String packageName) {
        Iterator it = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (it.hasNext()) {
            if (((ResolveInfo) it.next()).activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a store URL and pins it to the Play Store package when forced or when that package can
     * handle it. If starting fails, it retries as a plain VIEW intent in a new task, and a second
     * failure is ignored.
     */
    public static void startAppMarketWithUrl(Activity activity, String url, boolean forcePlayStore) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (forcePlayStore || hasActivity(activity, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                startUrl(activity, url, true);
            } catch (Exception e1) {

            }
        }
    }

    /**
     * A null context or empty URL does nothing, and a failure such as no handling app is
     * swallowed. newTask is required when the context is not an activity.
     */
    public static void startUrl(Context context, String url, boolean newTask) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override

    protected void create() {
        super.create();

    }

    @Override

    protected int getLayoutId() {
        // The layout must provide lt_title, v_spacing, progressbar and svga; rootView is looked up
        // through the live module's R class.
        return R.layout.activity_zhuang_ban;
    }


    @Override
    protected void main() {

        // Registers on the bus before the page loads, so bridge events are received from the first
        // script call; onDestroy unregisters.
        Bus.getOn(this);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A non-empty pending URL overrides the intent URL; onDestroy resets it to empty so it is
        // not reused after this screen closes.
        if (!"".equals(Constants.pendingUrl)) {
            url = Constants.pendingUrl;
        }


        spacingView = findViewById(R.id.v_spacing);
        titleLayout = (LinearLayout) findViewById(R.id.lt_title);
        LinearLayout rootView = (LinearLayout) findViewById(com.pelbelia.live.R.id.rootView);

        // The title bar changes only when a title extra exists: empty or "blank" hides it,
        // anything else shows it, and with no extra the layout's default stays.
        if (getIntent().hasExtra("title")) {
            if (TextUtils.isEmpty(title)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(title, "blank")) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }


        }


        DebugLog.e("H5---5>" + url);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        svgaView = findViewById(R.id.svga);


        // Built in code and added to rootView with a 1dp top margin; because it is not inflated,
        // onDestroy removes it from its parent explicitly.
        webView = new WebView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The native title uses the title extra when it is non-empty, otherwise the page's
                // own title, and is refreshed after every finished load.
                if (TextUtils.isEmpty(title)) {
                    setTitle(view.getTitle());
                } else {
                    setTitle(title);
                }


                Log.e("网页高度", "" + view.getMeasuredHeight());
                // Calls the page's setTop function with 15dp in pixels after each load, e.g. 45 at
                // density 3; if the page defines no setTop, the call fails only inside the page.
                view.loadUrl("javascript:setTop(" + DpUtil.dp2px(15) + ")");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                DebugLog.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String copyContent = url.substring("copy://".length());
                    if (!TextUtils.isEmpty(copyContent)) {
                        copyText(ZhuangBanActivity.this, copyContent);
                    }
                } else if (!routeUrl(ZhuangBanActivity.this, webView, url)) {
                    if (isAppHost(url)) {
                        webView.loadUrl(url);
                    } else {
                        startUrl(mContext, url, false);
                    }
                }
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar hides at 100 and otherwise shows with the current value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
                // Saves the callback under chooserRequestCode before starting the intent built
                // from the page's parameters; returning true promises the WebView the callback
                // will be invoked later.
                setChooserCallback(ZhuangBanActivity.this, valueCallback);
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, chooserRequestCode);
                return true;
            }

            // These overloads carry no @Override; all of them route to the image picker and ignore
            // acceptType and capture.
            public void openFileChooser(ValueCallback valueCallback) {
                startImagePicker(ZhuangBanActivity.this, valueCallback);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                startImagePicker(ZhuangBanActivity.this, valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                startImagePicker(ZhuangBanActivity.this, valueCallback);
            }
        });
        // Enables JavaScript, script-opened windows and DOM storage, and exposes the bridge object
        // to page scripts under the name "androidObject".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext, webView).setPageClose(true).setLiveZhuangBana(false), "androidObject");
        // Compatibility mode lets an https page load some insecure subresources, such as images,
        // rather than blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);

        AndroidBug5497Workaround.assistActivity(this);
        // URLs starting with HtmlConfig.NO_TITLE_URL hide the title bar whatever the title extra
        // says, because this runs after the title check.
        if (!StringUtil.isEmpty(url) && url.startsWith(HtmlConfig.NO_TITLE_URL)) {
            titleLayout.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks which saved callback receives the result; other codes are ignored
        // here.
        if (requestCode == pickRequestCode) {
            handlePickResult(resultCode, data);
        } else if (requestCode == chooserRequestCode) {
            handleChooserResult(resultCode, data);
        }
    }

    protected boolean canGoBack() {
        return this.webView != null && webView.canGoBack();
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen from a success page, otherwise steps back through WebView
        // history, and closes when no history remains.
        if (isSuccessPage()) {
            finish();
        } else if (canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        // Detaches the WebView from its parent before destroy(), so the view hierarchy no longer
        // holds a destroyed view.
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.destroy();
        }

        // Clears the override read in main, so the next opening uses its own intent URL.
        Constants.pendingUrl = "";

        super.onDestroy();
    }


    /**
     * Runs on the main thread because it touches views. "androidOpeningNoble" downloads and plays
     * the SVGA at event.getSvg(), "androidMethodLookToLive" opens the room for event.getLiveId(),
     * and other methods are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent event) {
        if (!TextUtils.isEmpty(event.getMethod())) {
            if (TextUtils.equals(event.getMethod(), "androidOpeningNoble")) {

                try {
                    SVGAParser parser = new SVGAParser(mContext);//初始化(需要Context)
                    // A malformed svg URL is caught and only printed; parse failures end in the
                    // empty onError, so the view stays hidden.
                    parser.parse(new URL(event.getSvg()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            svgaView.setVisibility(View.VISIBLE);
                            //限制次数，播放完成后清除

                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaView.setImageDrawable(drawable);

                            // One loop only, with playEndClear applied to the view after it is
                            // shown.
                            svgaView.setLoops(1);
                            SVGAViewUtils.playEndClear(svgaView);

                        }

                        @Override
                        public void onError() {
                        }
                    });
                    // Set as soon as parsing starts, whenever it completes; on finish the view is
                    // cleared and hidden again so it does not cover the page.
                    svgaView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            //动画完成时调用
                            svgaView.clear();
                            svgaView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(event.getMethod(), "androidMethodLookToLive")) {
                enterLiveRoom(event.getLiveId());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any closePageFlag value other than -1 closes this page whenever it returns to the
        // foreground.
        if (Constants.closePageFlag != -1) {
            finish();
        }
    }


    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }


}
