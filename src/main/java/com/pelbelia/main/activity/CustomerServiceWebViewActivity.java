package com.pelbelia.main.activity;

import org.greenrobot.eventbus.Subscribe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.utils.AndroidBug5497Workaround;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.share.ui.InvitePopDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/CustomerServiceWebViewActivity")
public class CustomerServiceWebViewActivity extends AbsActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private FrameLayout webViewRoot;
    /**
     * The two request codes are distinct so onActivityResult can tell an image-picker result (100)
     * from a file-chooser result (200).
     */
    private final int imageRequestCode = 100;
    private final int fileRequestCode = 200;
    /**
     * Pending callback for the single-Uri openFileChooser path; openImagePicker sets it and it is
     * reset to null once answered, so a result arriving with no pending request is ignored.
     */
    private ValueCallback uploadImageCallback;
    /**
     * Pending Uri[] callback stored by onShowFileChooser; onFileChooserResult answers it once and
     * then clears it.
     */
    private ValueCallback fileChooserCallback;

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(getString(R.string.copy_success));
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker(ValueCallback callback) {
        // The callback must be stored before launching, because the picked image only arrives
        // later in onActivityResult under imageRequestCode.
        uploadImageCallback = callback;
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Wrapping the ACTION_PICK intent in a chooser lets the user pick which gallery app
        // answers it.
        Intent chooserIntent = Intent.createChooser(intent, mContext.getString(R.string.choose_flie));
        startActivityForResult(chooserIntent, imageRequestCode);
    }

    /**
     * 处理图片选择器的返回结果
     */
    private void onImagePicked(int resultCode, Intent data) {
        // With no pending callback there is no one to answer, for example when a second result
        // arrives after the first was delivered.
        if (uploadImageCallback == null) {
            return;
        }

        // Only a successful result that carries an Intent passes a Uri; a cancelled or empty
        // result passes null so the page's pending upload still completes.
        if (resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();
            uploadImageCallback.onReceiveValue(uri);
        } else {
            // Handle cancellation
            uploadImageCallback.onReceiveValue(null);
        }
        uploadImageCallback = null;
    }

    private void onFileChooserResult(int resultCode, Intent data) {
        if (fileChooserCallback == null) {
            return;
        }
        if (resultCode == RESULT_OK && null != data) {
            // parseResult turns the returned Intent into the Uri array that the page's file input
            // expects.
            Uri[] photos = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            fileChooserCallback.onReceiveValue(photos);
        } else {
            // Handle cancellation
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = null;
    }

    /**
     * Runs the page's userBackShowPraise script when isKefu(url) is false, and always returns
     * false; a null current URL is treated as an empty string.
     */
    protected boolean canGoBack() {
        String url = webView.getUrl() == null ? "" : webView.getUrl();
        if (!isKefu(url)) {
            webView.loadUrl("javascript:userBackShowPraise()");
        }
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_cs;
    }

    @Override
    protected void main() {
        super.main();
        Bus.getOn(this);
        // The page to show comes from the "url" extra; without one there is nothing to load, so
        // the screen closes at once.
        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            finish();
            return;
        }
        // The flag is appended only when the URL does not already contain isZh, and always with
        // '&'; for example "p?id=5" with isNewZh() true becomes "p?id=5&isZh=1".
        if (!url.contains("isZh")) {
            url += ("&isZh=" + (WordUtil.isNewZh() ? 1 : 0));
        }
        DebugLog.e("客服H5-------->" + url);
        final String startHost = Uri.parse(url).getHost();
        progressBar = findViewById(R.id.progressbar);
        webViewRoot = findViewById(R.id.webView_root);
        webView = findViewById(R.id.webView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The activity title follows the title of each page that finishes loading.
                setTitle(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors are only logged with their status code and URL; the page itself is
                // left as the WebView shows it.
                String errorString = "code = " + errorResponse.getStatusCode() + " failingUrl:" + request.getUrl();
                Log.e("WebView", errorString);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                DebugLog.e("H5-------->" + url);
                if (url.startsWith("copy://")) {
                    String text = url.substring(7);
                    if (!TextUtils.isEmpty(text)) {
                        copyToClipboard(text);
                    }
                } else if (startHost != null && TextUtils.equals(Uri.parse(url).getHost(), startHost)) {
                    // Same-host links load in this WebView through a posted loadUrl, because
                    // returning true below stops the WebView from loading the URL on its own.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl(url);
                        }
                    });
                } else {
                    try {
                        // Links to other hosts or schemes go to whichever app handles ACTION_VIEW;
                        // if that fails, the exception is printed and the tap has no effect.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true for every URL means the WebView never follows a link by itself;
                // the branches above decide what happens in each case.
                return true;
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 hides the bar; any lower value shows it again, so a new
                // navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true commits the app to answering filePathCallback later; the callback
                // is kept here and answered in onFileChooserResult.
                fileChooserCallback = filePathCallback;
                // createIntent builds the picker intent from the page's file chooser parameters.
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, fileRequestCode);
                return true;
            }

            // These openFileChooser variants carry no @Override; all three pass their single-Uri
            // callback to openImagePicker and ignore acceptType and capture.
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
        // Exposes the JavascriptInterfaceUtils instance to page scripts under the name
        // androidObject, bound to this context and WebView; it is added before loadUrl so the
        // first page can see it.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(mContext, webView).setPageClose(true).setLiveZhuangBana(false), "androidObject");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must stay enabled for both the androidObject interface and the
        // javascript:userBackShowPraise() calls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        mContext.getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        // 混合内容兼容模式：只放行图片等被动资源
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(url);
        AndroidBug5497Workaround.assistActivity(webView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code decides which pending callback gets the result; results with any other
        // code only reach the base class through the call above.
        if (requestCode == imageRequestCode) {
            onImagePicked(resultCode, data);
        } else if (requestCode == fileRequestCode) {
            onFileChooserResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When isKefu(url) is false the screen just closes; otherwise the back action is handed to
        // the page's userBackShowPraise script and the activity stays open.
        String url = webView.getUrl() == null ? "" : webView.getUrl();
        if (!isKefu(url)) {
            finish();
            return;
        }
        webView.loadUrl("javascript:userBackShowPraise()");
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the bus first stops new events from reaching a WebView that is about
        // to be destroyed.
        Bus.getOff(this);
        //先从父布局移除再销毁WebView
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    //JS调用安卓代码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        // Events without a method name are ignored; only the two known names are handled, and any
        // other name is dropped.
        if (!TextUtils.isEmpty(e.getMethod())) {
            if (TextUtils.equals(e.getMethod(), "androidOpeningNoble")) {
                try {
                    // Each event adds a new SVGAImageView over the page, so overlapping events
                    // each get their own view.
                    SVGAImageView svgaImageView = new SVGAImageView(mContext);
                    webViewRoot.addView(svgaImageView);
                    SVGAParser parser = new SVGAParser(mContext);
                    // e.getSvg() must be an absolute URL; a malformed one throws before parsing
                    // starts, and the exception is caught below and only printed.
                    parser.parse(new URL(e.getSvg()), new SVGAParser.ParseCompletion() {

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // When parsing completes, the view is shown and set to play the
                            // animation once.
                            svgaImageView.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(drawable);
                            svgaImageView.setLoops(1);
                            SVGAViewUtils.playEndClear(svgaImageView);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                    svgaImageView.setCallback(new SVGACallback() {

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // After the single loop finishes, the overlay is cleared, hidden and
                            // removed from webViewRoot, so nothing stays on top of the page.
                            svgaImageView.clear();
                            svgaImageView.setVisibility(View.GONE);
                            webViewRoot.removeView(svgaImageView);
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }

                    });
                } catch (MalformedURLException malformedURLException) {
                    malformedURLException.printStackTrace();
                }
            } else if (e.getMethod().equals("androidInviteShare")) {
                // Opens the invite share dialog, using e.getData() as its URL.
                InvitePopDialog invitePopDialog = new InvitePopDialog(mContext);
                invitePopDialog.setUrl(e.getData()).showDialog();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键和ESC键交由onBackPressed处理
        if (keyCode != 111 && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Both keys take the same path as the back button; false is returned after onBackPressed
        // has already handled them.
        onBackPressed();
        return false;
    }

}
