/*
 * Hosts an in-app web page in a WebView built at runtime and connects it to native features.
 * main() picks the URL (a non-empty Constants.webPageUrl wins over the intent extra), wires the
 * clients and lays out the title bar according to Constants.webPageMode. Page actions arrive as
 * JavascriptInterfaceEvent on the event bus and open dialogs, the live room, video playback or
 * profile editors; some of them only set flags that onResume acts on. File and image choosers keep
 * the WebView callback in a field until onActivityResult answers it. onDestroy tears down the
 * WebView and resets the shared Constants so the next launch does not inherit them.
 */
package com.pelbelia.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.event.MainHomeCommunityToChatEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.main.dialog.EncourageDialog;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.share.ui.SharePopDialog;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.utils.VideoStorge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 路由路径
@Route(path = "/main/MyWebViewActivity")
public class MyWebViewActivity extends AbsActivity {

    // UI组件声明
    private WebView webView;           // 核心Web视图组件
    private ProgressBar progressBar;   // 页面加载进度条
    private ImageView editButton;       // 编辑按钮
    private FrameLayout titleBar;       // 标题栏容器
    private View spacingView;           // 间距视图
    /**
     * Fixed once main() finishes; isSameHost compares against it, so in-page navigation does not
     * change which host counts as the same host.
     */
    private String url = "";            // 当前加载的URL地址
    /**
     * Held from chooseImage until handleImageResult delivers a result, then set back to null so
     * each picker request is answered once.
     */
    private ValueCallback uriCallback; // 图片选择回调(openFileChooser)
    private ValueCallback filePathCallback; // 文件选择回调(onShowFileChooser)
    /**
     * Both request codes are compile-time constants, which lets onActivityResult use them as case
     * labels.
     */
    private final int imagePickRequest = 100; // 图片选择请求码
    private final int filePickRequest = 200;  // 文件选择请求码
    private ProcessImageUtil imageUtil; // 图片处理工具类
    private MyWebViewActivity hostActivity; // 当前Activity引用
    /**
     * Set by the modifyMydata event; onResume reloads the page only when it equals 1 and the page
     * mode is 2, then resets it to 0.
     */
    private int pendingReload = 0;     // 页面重载标记
    /**
     * Set by the profile-edit events (openUpdataName takes the event's own flag); onResume
     * requests base user info while it is true, and that request's callback clears it.
     */
    private boolean needsUserRefresh = false; // 用户信息更新标记

    // 页面布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_my;
    }

    // 主要业务逻辑入口
    @Override
    protected void main() {
        // Paired with Bus.getOff in onDestroy; onJavascriptInterfaceEvent receives page events
        // only while registered.
        Bus.getOn(this); // 注册事件总线
        hostActivity = this;
        
        // 获取传递的URL参数
        url = getIntent().getStringExtra("url");
        Log.e("bb22", "1121212");
        
        // 处理基础url（可能被覆盖）
        if (!"".endsWith(Constants.webPageUrl)) {
            // "".endsWith(x) is true only when x is empty, so any non-empty Constants.webPageUrl
            // replaces the URL taken from the intent.
            url = Constants.webPageUrl;
        }
        
        // 初始化UI组件
        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        editButton = (ImageView) findViewById(R.id.btn_edit);
        titleBar = (FrameLayout) findViewById(R.id.ft_title);
        spacingView = findViewById(R.id.v_spacing);
        
        // 配置WebView
        webView = new WebView(hostActivity);
        // The WebView is created in code and appended to rootView, with a 1dp top margin and
        // overscroll disabled.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = DpUtil.dp2px(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        rootView.addView(webView);
        
        // 设置WebView的WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 设置页面标题
                if (Constants.webPageMode != 3) {
                    // Mode 3 keeps the fixed title set later in main() instead of the page's
                    // document title.
                    setTitle(view.getTitle());
                }
                
                // 特殊URL处理
                if (url.contains("for")) {
                    // Any finished URL containing the substring "for" triggers the page's
                    // goAnchorTab() script.
                    webView.loadUrl("javascript:goAnchorTab()");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5--------1>" + url);
                
                // 处理复制链接请求
                if (url.startsWith("copy://")) {
                    String content = url.substring(7);
                    if (!TextUtils.isEmpty(content)) {
                        copyToClipboard(content);
                    }
                } else if (isSameHost(url)) {
                    view.loadUrl(url);
                } else {
                    // Failures such as no app being able to open the link are swallowed, and the
                    // page stays where it was.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ignored) {
                    }
                }
                return true;
            }
        });
        
        // 设置WebView的WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 更新进度条
                if (newProgress == 100) {
                    // Progress 100 means the page has loaded, so the bar is hidden; below that it
                    // is shown with the current value.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // 文件上传处理
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The parameter shadows the field, which is why the assignment is qualified;
                // handleFileResult later answers this callback and clears it.
                MyWebViewActivity.this.filePathCallback = filePathCallback;
                
                // 确定MIME类型
                String mimeType = null;
                // Arrays.toString joins the accept types, e.g. image/png and video/mp4 become
                // "[image/png, video/mp4]"; image is tested first, so that mix still opens an
                // image picker.
                String accept = Arrays.toString(fileChooserParams.getAcceptTypes());
                if (accept.contains("image/")) {
                    mimeType = "image/*";
                } else if (accept.contains("video/")) {
                    mimeType = "video/*";
                } else {
                    mimeType = "*/*";
                }
                
                // 创建文件选择Intent
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType);
                // Multiple selection is allowed, which is why handleFileResult reads ClipData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                
                startActivityForResult(intent, filePickRequest);
                // Returning true tells the WebView the chooser is handled here, so
                // handleFileResult must answer filePathCallback, even with null.
                return true;
            }

            // 旧版文件上传处理
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // These overloads carry no @Override, and each one routes to chooseImage, which
                // opens an image picker whatever acceptType or capture says.
                chooseImage(valueCallback);
            }
            
            // 旧版文件上传处理
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                chooseImage(valueCallback);
            }
            
            // 旧版文件上传处理
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                chooseImage(valueCallback);
            }
        });

        // 添加JavaScript接口
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance()
                .setmContext(hostActivity, webView).setPageClose(true), "androidObject");
        
        // 配置WebView设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        hostActivity.getCacheDir().getAbsolutePath();
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 处理URL参数
        if (!url.contains("&isZh")) {
            // Added only when forward() has not already added it; the ternary mixes "1" and 0, but
            // string concatenation yields "&isZh=1" or "&isZh=0" either way.
            url += "&isZh=" + (WordUtil.isNewZh() ? "1" : 0);
        }
        // 日志中隐藏token
        Log.e("MyH5", url.replaceAll("token=[^&]*", "token=***"));
        // Only the logged copy is masked, e.g. "token=abc&isZh=1" is logged as "token=***&isZh=1",
        // while the WebView loads the full URL.
        webView.loadUrl(url);

        // 根据不同的页面类型设置UI
        int appType = Constants.webPageMode;
        // Mode 2 hides the title bar and edit button and shows the spacer; mode 1 only hides the
        // spacer; mode 3 shows the title bar with a fixed title; any other mode shows the title
        // bar without the edit button.
        if (appType == 2) {
            titleBar.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            spacingView.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (appType == 1) {
            spacingView.setVisibility(View.GONE);
        } else if (appType == 3) {
            setTitle(getResources().getString(R.string.main_start_dynamics));
            editButton.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            spacingView.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            spacingView.setVisibility(View.GONE);
        }
        
        init();
        // imageUtil is created here; openEditSign and the avatar dialog use it, and onDestroy
        // releases it.
        initImageUtil();
    }

    // 文件选择结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two chooser request codes are handled here; any other result stops at super.
        switch (requestCode) {
            case imagePickRequest:
                handleImageResult(resultCode, data);
                break;
            case filePickRequest:
                handleFileResult(resultCode, data);
                break;
        }
    }

    // 返回按钮处理
    @Override
    public void onBackPressed() {
        // Back does not call super: the page's Left() handles it when that function exists, and
        // the activity finishes only when it does not.
        callLeftScript();
    }

    // Activity销毁回调
    @Override
    protected void onDestroy() {
        Bus.getOff(this); // 取消注册事件总线
        // 清理WebView资源
        if (webView != null) {
            // Detaches the WebView from rootView, where main() added it, before destroying it.
            ViewGroup vp = (ViewGroup) webView.getParent();
            if (vp != null) {
                vp.removeView(webView);
            }
            webView.destroy();
        }
        
        // 清理图片工具
        if (imageUtil != null) {
            imageUtil.release();
        }
        
        // 重置静态变量
        Constants.webPageMode = 0;
        // These statics steer the next launch (main() prefers a non-empty webPageUrl, and
        // enterLiveRoom checks webFromLiveRoom), so they are cleared when this page closes.
        Constants.webPageUrl = "";
        Constants.webFromLiveRoom = "";
        Constants.webPageExtra = "";
        pendingReload = 0;
        // 发送关闭事件通知
        EventBus.getDefault().post("isCloseNavigation");
        super.onDestroy();
    }

    // JavaScript接口事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        // Events with an empty method name are ignored, and so are names that match none of the
        // branches below.
        if (!TextUtils.isEmpty(e.getMethod())) {
            if (TextUtils.equals(e.getMethod(), "androidCommunityGift")) {
                // 处理礼物打赏
                Constants.communityPostsId = e.getPostsId();
                EncourageDialog dialog = new EncourageDialog();
                dialog.setId(e.getPostsId());
                dialog.show(hostActivity.getSupportFragmentManager(), "EncourageDialog");
            } else if (TextUtils.equals(e.getMethod(), "modifyMydata")) {
                // 标记需要重载页面
                pendingReload = e.getIndexInto();
            } else if (TextUtils.equals(e.getMethod(), "androidMethodLookToLive")) {
                // 进入直播间
                enterLiveRoom(e.getLiveId());
            } else if (TextUtils.equals(e.getMethod(), "androidClickSayHiBack")) {
                // 打招呼返回
                Constants.sayHiBackState = 0;
                EventBus.getDefault().post(new MainHomeCommunityToChatEvent().setTargetId(e.getUserId()));
            } else if (TextUtils.equals(e.getMethod(), "androidPlayVideo")) {
                // 播放视频
                VideoStorge.getInstance().put("community", e.getVideoBeanList());
                VideoPlayActivity.forward(hostActivity, e.getPosition(), "community", 1);
            }else if (TextUtils.equals(e.getMethod(), "openUpdataName")) {
                // 更新用户信息
                needsUserRefresh = e.isUpdataUser();
            } else if (TextUtils.equals(e.getMethod(), "openUpdataAutograph")) {
                // 更新用户信息
                needsUserRefresh = true;
                // The flag is set first, so the refresh in onResume picks up the edited signature
                // after EditSignActivity returns.
                openEditSign();
            } else if (TextUtils.equals(e.getMethod(), "openUpdataAvater")) {
                // 打开头像编辑
                needsUserRefresh = true;

                // The tag carries the chosen string resource id, and anything other than the
                // camera id falls through to the album; the picked file comes back through the
                // callback set in initImageUtil.
                DialogUitl.showStringArrayDialog(hostActivity,
                        new Integer[]{
                                com.pelbelia.main.R.string.camera,
                                com.pelbelia.main.R.string.alumb
                        },
                        new DialogUitl.StringArrayDialogCallback() {
                            @Override
                            public void onItemClick(String text, int tag) {
                                if (tag == com.pelbelia.main.R.string.camera) {
                                    imageUtil.getImageByCamera();
                                } else {
                                    imageUtil.getImageByAlumb();
                                }
                            }
                        });
            }  else if (TextUtils.equals(e.getMethod(), "androidCommunityShare")) {
                // 打开分享
                JSONObject jsonObj = JSON.parseObject(e.getData());
                // Expects e.getData() to be a JSON object with link and avatar; the link is
                // appended to CommonAppConfig.shareLinkHost.
                new SharePopDialog(hostActivity)
                        .setShareLink(CommonAppConfig.shareLinkHost+jsonObj.getString("link"))
                        .setAnchorAvatar(jsonObj.getString("avatar"))
                        .showDialog();
            } else if (TextUtils.equals(e.getMethod(), "androidCancelAnchorAttention")) {
                // 取消主播关注
                if(!StringUtil.isEmpty(LiveAudienceActivity.attentionState)){
                    // Runs only when a live-room attention state is set; it marks the state "-2",
                    // lowers the shown fan count by one and refreshes the IM user info.
                    LiveAudienceActivity.attentionState="-2";
                    LiveRoomViewHolder.setFansNum(LiveAudienceActivity.fansNum -1);
                    IMLoginManager.get(hostActivity).upDataUserInfo();
                }
            }
        }
    }

    // Activity暂停
    @Override
    protected void onPause() {
        super.onPause();
    }

    // Activity恢复
    @Override
    protected void onResume() {
        // Applies a reload requested by modifyMydata: the page's reload() script runs first, then
        // a full WebView reload follows 100 ms later, and pendingReload is reset so this happens
        // once per request.
        if (Constants.webPageMode == 2 && webView != null && pendingReload == 1) {
            // 页面重载逻辑
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("reload()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
            // Handler() binds to the calling thread's looper, here the main thread, so
            // webView.reload() runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            }, 100);
            pendingReload = 0;
        }
        // The flag is cleared only when getBaseInfo calls back, so a resume before that sends the
        // request again.
        if (needsUserRefresh) {
            MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
                @Override
                public void callback(UserBean bean) {
                    needsUserRefresh = false;
                }
            });
        }
        super.onResume();
    }

    // 调用页面的Left()方法
    private void callLeftScript() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The comma expression calls Left() and yields true when Left is a function, and
                // yields false otherwise; evaluateJavascript returns the result as a JSON string,
                // so a missing Left arrives as "false".
                webView.evaluateJavascript("typeof Left === 'function' ? (Left(), true) : false", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("Log", "Left()js\u8fd4\u56de" + value);
                        if ("false".equals(value)) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    // 判断链接是否与当前页面同域
    private boolean isSameHost(String target) {
        // Compares the launch URL's host with the target's, ignoring case; when the launch URL has
        // no host nothing matches, so links go to the system.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    // 供页面脚本任务获取WebView
    WebView getWebView() {
        // Package-private so LeftScriptRunnable and ReloadScriptRunnable can reach the WebView; it
        // is null until main() creates it.
        return webView;
    }

    // 复制文本到剪贴板
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show(getString(R.string.copy_success));
    }

    // 打开编辑签名
    private void openEditSign() {
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        // Without a logged-in user bean nothing opens.
        if (u == null) {
            return;
        }
        Intent intent = new Intent(hostActivity, EditSignActivity.class);
        intent.putExtra("sign", u.getSignature());
        // The result callback is empty; the new signature is picked up through needsUserRefresh on
        // the next onResume.
        imageUtil.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
            }
        });
    }

    // 进入直播间
    private void enterLiveRoom(String liveId) {
        LiveHttpUtil.getLiveInfo(liveId, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Goes on only for code 0 with at least one info entry, and info[0] holds the live
                // room as JSON.
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean == null) {
                        return;
                    }
                    // 检测直播间
                    new LiveRoomCheckLivePresenter(hostActivity, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // Drops pending delayed tasks of the live room view before switching
                            // rooms.
                            if (LiveRoomViewHolder.delayHandler != null) {
                                LiveRoomViewHolder.delayHandler.removeCallbacksAndMessages(null);
                            }
                            // When Constants.webFromLiveRoom is non-empty this page closes; then
                            // either the down-mic dialog shows if the user is on mic in liveUid,
                            // or a LiveRoomChangeEvent is posted. Otherwise the audience activity
                            // is started directly.
                            if (!"".endsWith(Constants.webFromLiveRoom)) {
                                finish();
                                if(MicStatusManager.getInstance().isMic(liveUid)){
                                    MicStatusManager.getInstance().showDownMicDialog(hostActivity);
                                }else{
                                    // liveTypeVal here and liveSdk below go through
                                    // Integer.parseInt, so they must be numeric strings or a
                                    // NumberFormatException is thrown.
                                    EventBus.getDefault().post(new LiveRoomChangeEvent(liveBean,
                                            liveType,
                                            Integer.parseInt(liveTypeVal)).
                                            setLiveEnd(true));
                                }

                            }else {
                                RouteUtil.forwardLiveAudienceActivity(liveBean,
                                        liveType,
                                        Integer.parseInt(liveSdk),
                                        Integer.parseInt(liveTypeVal),
                                        isSw);
                            }

                        }
                        // Check errors are ignored and nothing is shown.
                        @Override
                        public void onCheckError(String message) {

                        }



                    });
                }
            }
        });
    }

    // 选择图片
    private void chooseImage(ValueCallback valueCallback) {
        // Replaces any pending callback; handleImageResult answers it when the picker returns with
        // imagePickRequest.
        uriCallback = valueCallback;
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        pickIntent.setData(imagesUri);
        pickIntent.setType("image/*");
        Intent chooser = Intent.createChooser(pickIntent, hostActivity.getString(R.string.choose_flie));
        startActivityForResult(chooser, imagePickRequest);
    }

    // 处理图片选择结果
    private void handleImageResult(int resultCode, Intent data) {
        if (uriCallback == null) {
            return;
        }
        Uri result;
        // Cancellation or missing data yields null, which is still passed to the callback.
        if (resultCode == RESULT_OK && data != null) {
            result = data.getData();
        } else {
            result = null;
        }
        uriCallback.onReceiveValue(result);
        // Cleared so a later result cannot reach a callback that was already answered.
        uriCallback = null;
    }

    // 处理文件选择结果
    private void handleFileResult(int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            
            // Multi-select results come as ClipData, one Uri per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            
            // When a data string is also present, this single Uri replaces the ClipData list.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        
        // results is null on cancel; the callback is answered either way and then cleared.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    // 初始化图片工具
    private void initImageUtil() {
        imageUtil = new ProcessImageUtil(this);
        imageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
            }

            @Override
            public void onSuccess(File file) {
                // A null file skips the upload.
                if (file != null) {
                    MainHttpUtil.updateAvatar(file, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // On success info[0] is JSON with avatar and avatarThumb; both go into
                            // the cached user bean, and the thumb also becomes the IM profile face
                            // URL, whose outcome is ignored.
                            if (code == 0 && info.length > 0) {
                                ToastUtil.show(com.pelbelia.main.R.string.edit_profile_update_avatar_success);
                                UserBean u = CommonAppConfig.getInstance().getUserBean();
                                if (u != null) {
                                    JSONObject obj = JSON.parseObject(info[0]);
                                    u.setAvatar(obj.getString("avatar"));
                                    u.setAvatarThumb(obj.getString("avatarThumb"));
                                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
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

    // 启动视图页面
    public static void forward(Context mContext, String url, boolean needToken) {
        // With needToken the uid, token and isZh flag are appended, e.g. "?id=5" becomes
        // "?id=5&uid=U&token=T&isZh=1"; because isZh is then present, main() does not add it
        // again.
        String fullUrl = needToken ? url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0") : url;
        Intent intent = new Intent(mContext, MyWebViewActivity.class);
        intent.putExtra("url", fullUrl);
        mContext.startActivity(intent);
    }

    // 启动视图页面(附带用户参数)
    public static void forward(Context mContext, String url) {
      // Defaults to appending the user's uid and token.
      forward(mContext,url,true);
    }
}
