/*
 * Hosts a web page in a WebView built at runtime and links that page to native features. The start
 * URL comes from the intent that forward builds, which can add the user id, the token and a
 * language flag. main creates the view, routes link clicks by host, shows load progress and starts
 * file picking. Picked files come back through onActivityResult, which picks one of two stored
 * callbacks by request code. JavascriptInterfaceEvent objects from the event bus reach
 * onJavascriptInterfaceEvent, which can play an animation, open a profile editor or show an invite
 * dialog, and can set needRefresh so that onResume fetches the user's base info again.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.Subscribe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.share.ui.InvitePopDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this router path, so it can be opened by path as well as through forward.
 */
@Route(path = "/main/RewardActivity")
public class RewardActivity extends AbsActivity {

    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Pending callback for the single-Uri picker flow started by pickImage; it is cleared after
     * one answer so the page receives exactly one result.
     */
    private ValueCallback uploadCallback;
    /**
     * Pending Uri[] callback from onShowFileChooser; like uploadCallback, it is answered once and
     * then cleared.
     */
    private ValueCallback fileChooserCallback;
    /**
     * The two request codes keep the two picker flows apart in onActivityResult: 100 for pickImage
     * and 200 for onShowFileChooser.
     */
    private final int fileChooserRequestCode = 100;
    private final int fileChooserLollipopRequestCode = 200;
    private SVGAImageView svgaView;
    /**
     * Set by page events that edit the profile; while it is true, onResume requests base info, and
     * only that request's callback resets it.
     */
    private boolean needRefresh = false;


    private ProcessImageUtil imageProcessor;

    /**
     * Shortcut that always appends the uid and the token.
     */
    public static void forward(Context context, String url) {
        forward(context, url, true);
    }

    /**
     * 打开网页
     *
     */
    public static void forward(Context context, String url, boolean addToken) {
        if (addToken) {
            url += "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken();
        }
        Intent intent = new Intent(context, RewardActivity.class);
        // isZh is "1" only when the language that IMLoginManager reports is the Locale instance
        // SIMPLIFIED_CHINESE, and "0" otherwise; it is added whether or not the token was added.
        intent.putExtra("url", url + "&isZh=" + (IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0"));
        context.startActivity(intent);
    }

    /**
     * onBackPressed uses this to choose between stepping back in the page history and closing the
     * screen.
     */
    protected boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void main() {
        // Subscribes to bus events here, and onDestroy unsubscribes, so page events reach the
        // screen only while it exists.
        Bus.getOn(this);
        final String url = getIntent().getStringExtra("url");
        DebugLog.e("H5---10>" + url);
        // Host of the start URL, final so the click handler can capture it. It is null when no URL
        // was passed, and then every link that is not a copy link opens in an outside app.
        final String pageHost = url == null ? null : Uri.parse(url).getHost();
        LinearLayout rootView = findViewById(R.id.rootView);
        progressBar = findViewById(R.id.progressbar);
        svgaView = findViewById(R.id.svga);
        //创建 WebView
        webView = new WebView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // The WebView is created in code rather than inflated, so its full-size layout and 1dp top
        // margin are set here before it is added to rootView.
        layoutParams.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消滚动阴影效果
        rootView.addView(webView);//添加webView到rootView
        //同域链接仍然由 webView加载, 其他链接交给系统浏览器, copy:// 链接复制到剪切板

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->"+url);
                if (url.startsWith("copy://")) {
                    String uid = url.substring("copy://".length());
                    if(!TextUtils.isEmpty(uid)){
                        copyToClipboard(uid);
                    }
                } else if (pageHost != null && TextUtils.equals(Uri.parse(url).getHost(), pageHost)) {
                    view.loadUrl(url);
                } else {
                    // Hands the link to whatever app handles ACTION_VIEW; if none resolves, the
                    // exception is caught and printed, and the click does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Every branch returns true, so the WebView never navigates on its own; pages load
                // only through the explicit loadUrl above.
                return true;
            }
        });



        //这里是处理进度条和图片上传
        webView.setWebChromeClient(new WebChromeClient() {
            //进度改变
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100 and is shown with the current value
                // below that.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback for onFileChooserResult. Returning true tells the WebView
                // that the app will answer, so the callback must later receive a value, even if
                // that value is null.
                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, fileChooserLollipopRequestCode);
                return true;
            }

            // These three openFileChooser overloads carry no @Override; each one routes to
            // pickImage, which answers with a single Uri.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                pickImage(valueCallback);
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                pickImage(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                pickImage(valueCallback);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge helper to page scripts as androidObject, configured with this context
        // and this WebView.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext, webView).setPageClose(true).setLiveZhuangBana(false), "androidObject");
        // Compatibility mode lets the WebView decide case by case whether to load HTTP resources
        // on an HTTPS page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);

        // openEditSign starts its activity through imageProcessor, so it must be created in main
        // before any page event asks for a signature edit.
        initImageProcessor();


    }
    /**
     * 拷贝文字到剪切板
     */
    private void copyToClipboard(String text) {
        // Puts the text on the clipboard as plain text and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(getString(R.string.copy_success));
    }
    /**
     * Does nothing when no user is cached; otherwise it passes the current signature to the editor
     * as the "sign" extra.
     */
    private void openEditSign() {
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        Intent intent = new Intent(mContext, EditSignActivity.class);
        intent.putExtra("sign", userBean.getSignature());
        imageProcessor.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than the two picker codes are left to super.
        switch (requestCode) {
            case fileChooserRequestCode:
                onUploadResult(resultCode, data);
                break;
            case fileChooserLollipopRequestCode:
                onFileChooserResult(resultCode, data);
                break;
        }
    }
    private void onUploadResult(int resultCode, Intent data) {
        if (uploadCallback == null) {
            return;
        }
        // A cancelled pick or missing data becomes null, so the page's pending chooser still
        // completes; clearing the callback afterwards makes any later result a no-op.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (result != null) {
            uploadCallback.onReceiveValue(result);
        } else {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = null;
    }

    private void onFileChooserResult(int resultCode, Intent data) {
        if (fileChooserCallback == null) {
            return;
        }
        if (data != null && resultCode == RESULT_OK) {
            // parseResult turns the returned intent into the Uri array that the page's file input
            // expects.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        } else {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = null;
    }

    /**
     * 判断网页是否是验证成功的页面
     */
    private boolean isOnSuccessPage() {
        // True only when the current URL contains one of two fixed query fragments; it is false
        // when there is no WebView or the URL is empty.
        if (webView != null) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                return url.contains("g=Appapi&m=Auth&a=success") || url.contains("g=Appapi&m=Family&a=home");
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 如果是验证成功的页面, 按下返回键关闭掉此页面. 忽略webview记录
        if (isOnSuccessPage()) {
            finish();
            return;
        }

        // Steps back through the page history before closing, so the back key leaves the screen
        // only from the first page.
        if (canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 选择图片上传
     */
    private void pickImage(ValueCallback callback) {
        // Replaces any earlier pending callback; the result comes back under request code 100.
        uploadCallback = callback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, mContext.getString(R.string.choose_flie)), fileChooserRequestCode);
    }

    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        // The view is detached from its parent before destroy() is called.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        // Dispatches on the method name; events with an empty name are ignored.
        if (!TextUtils.isEmpty(e.getMethod())) {

            if (TextUtils.equals(e.getMethod(), "androidOpeningNoble")) {
                try {
                    // Loads the animation from the URL in the event and plays it once, made
                    // visible; when it finishes it is cleared and hidden again. A malformed URL is
                    // caught, and nothing plays.
                    SVGAParser svgaParser = new SVGAParser(mContext);
                    svgaParser.parse(new URL(e.getSvg()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            svgaView.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaView.setImageDrawable(drawable);
                            svgaView.setLoops(1);
                            SVGAViewUtils.playEndClear(svgaView);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    svgaView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            svgaView.clear();
                            svgaView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int frame, double percentage) {

                        }
                    });
                } catch (MalformedURLException ex) {
                    ex.printStackTrace();
                }
            } else if (TextUtils.equals(e.getMethod(), "openUpdataName")) {//修改昵称
                // A name change uses the event's own flag for needRefresh and sets the shared
                // nameUpdateState to 2.
                needRefresh = e.isUpdataUser();
                Constants.nameUpdateState = 2;
            } else if (TextUtils.equals(e.getMethod(), "openUpdataAvater")) {//修改头像
                needRefresh = true;
                RouteUtil.forwardEditProfileActivity();
            } else if (TextUtils.equals(e.getMethod(), "openUpdataAutograph")) {//修改个性签名
                needRefresh = true;
                openEditSign();
            } else if (e.getMethod().equals("androidInviteShare")) {
                // Opens the invite dialog with the event's data as its URL.
                new InvitePopDialog(mContext).setUrl(e.getData()).showDialog();
            }
        }
    }
    private void initImageProcessor() {
        // Uploads a picked avatar file. A reply counts only with code 0 and at least one info
        // entry; the first entry is parsed as JSON, and its avatar and avatarThumb are stored on
        // the cached user and sent as the IM profile's face URL. Failures are not reported.
        imageProcessor = new ProcessImageUtil(this);
        imageProcessor.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    MainHttpUtil.updateAvatar(file, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info.length > 0) {
                                ToastUtil.show(R.string.edit_profile_update_avatar_success);
                                UserBean u = CommonAppConfig.getInstance().getUserBean();
                                if (u != null) {
                                    JSONObject obj = JSON.parseObject(info[0]);
                                    u.setAvatar(obj.getString("avatar"));
                                    u.setAvatarThumb(obj.getString("avatarThumb"));

                                    V2TIMUserFullInfo v2TIMUserFullInfo=new V2TIMUserFullInfo();
                                    v2TIMUserFullInfo.setFaceUrl(obj.getString("avatarThumb"));
                                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int code, String desc) {

                                        }
                                    });



                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any value other than -1 closes this page when it comes back into view; the refresh below
        // still runs in the same call.
        if (Constants.webCloseState != -1) {
            finish();
        }
        if (needRefresh) {
            // needRefresh goes back to false only inside the callback, so if no callback arrives,
            // the next resume requests the info again.
            MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
                @Override
                public void callback(UserBean bean) {
                    needRefresh = false;
                }
            });
        }
    }
}
