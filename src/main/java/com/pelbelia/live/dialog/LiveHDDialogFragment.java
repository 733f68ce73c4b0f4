/*
 * Shows a bottom-anchored dialog whose WebView loads the H5 page named by the "url" argument, with
 * the anchor uid, stream and language flag appended. The page talks back through a bridge
 * registered as "androidObject". Its calls arrive as JavascriptInterfaceEvent on the bus, which
 * this fragment joins in onCreate and leaves in onDetach. Each event is dispatched by method name:
 * it can dismiss the dialog, open gift, sign-in or guard windows, show a user card, switch rooms
 * or open the noble page. The height comes from the "height" argument or from the page reporting
 * its size after load, and the fullScreen flag decides how the window is laid out.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LiveHDDialogFragment extends AbsDialogFragment {
    /**
     * Read from "show_type": 0 hides the title bar and any other value shows it.
     */
    private int showType = 0;
    private TextView errorView;
    private WebView webView;
    /**
     * Room the dialog was opened from; a jump request to this same id only shows a toast and
     * closes, instead of switching rooms.
     */
    private String roomId;
    /**
     * Set only through the one-argument constructor and read in setWindowAttributes; false gives a
     * wrap-content bottom sheet.
     */
    private boolean fullScreen = false;
    /**
     * Becomes true once a "height" argument is applied, so onPageFinished stops asking the page to
     * report its own height.
     */
    private boolean customHeight = false;


    public LiveHDDialogFragment(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public LiveHDDialogFragment() {

    }

    /**
     * A show that throws, for example after the host has saved its state, only prints a stack
     * trace instead of crashing the caller.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_hd;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The WebView is looked up here and used by later callbacks and by onDestroy.
        webView = (WebView) findViewById(R.id.rlWebview);
        errorView = (TextView) findViewById(R.id.html_error);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        // The bridge is attached before any URL loads, so page scripts can reach
        // window.androidObject. The getInstance object is bound to this activity and WebView, with
        // flags that let it close the dialog but not the page.
        webView.addJavascriptInterface(JavascriptInterfaceUtils
                .getInstance().setmContext(getActivity(), webView).setLiveZhuangBana(true).setDialogClose(true).setPageClose(false), "androidObject");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        mContext.getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        final Bundle bundle = getArguments();
        // With no arguments nothing is loaded and no WebViewClient is set, so the dialog stays
        // blank.
        if (bundle == null) {
            return;
        }
        roomId = bundle.getString("roomId", null);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        showType = bundle.getInt("show_type");
        if (showType == 0) {
            findViewById(R.id.title_laout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.title_laout).setVisibility(View.VISIBLE);
        }
        // -1 marks a missing value, so a caller cannot ask for MATCH_PARENT here, because that
        // constant is also -1. A value such as 600 fixes the WebView at 600 pixels with full
        // width.
        if(bundle.getInt("height",-1)!=-1){
            customHeight = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bundle.getInt("height",-1)); //控制宽高
            webView.setLayoutParams(params);
        }
        // This changes the current params in place, so a height set just above is kept.
        if(bundle.getInt("width",-1)!=-1){
            ViewGroup.LayoutParams params = webView.getLayoutParams(); //控制宽高
            params.width = bundle.getInt("width",-1);
            webView.setLayoutParams(params);
        }
        String mUrl = bundle.getString("url");
        // The parameters are joined with "&", so the url must already carry a query. For example
        // "…/x.html?a=1" becomes "…?a=1&anchorUid=<uid>&stream=<stream>&isZh=1", and isZh is "0"
        // when not Chinese.
        mUrl = mUrl + "&anchorUid=" + LiveRoomViewHolder.liveUid + "&stream=" + LiveRoomViewHolder.liveStreamId + "&isZh=" + (WordUtil.isNewZh() ? "1" : 0);
        Log.e("H5--半屏", mUrl);
        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Makes the page call the bridge's setHeight with its body height and width, which
                // lets the dialog fit its content.
                if (!customHeight)
                    view.loadUrl("javascript:window.androidObject.setHeight" + "(document.body.clientHeight,document.body.clientWidth,true)");
                // The listener fires at most once, after the first page finishes. It is then
                // cleared, so later navigation does not fire it again.
                if (showListener != null) {
                    showListener.onShow(getDialog());
                    showListener = null;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int errorCode = errorResponse.getStatusCode();
                // Only 404 and 500 show the error text. Favicon requests are skipped because a
                // page without one would otherwise show an error over working content.
                if (404 == errorCode || 500 == errorCode) {
                    if (!request.getUrl().toString().contains("favicon")) {
                        //显示错误码和出错的地址
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("errorCode:" + errorCode + "\n failingUrl:" + request.getUrl());
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.e("H5-------->" + url);
                if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        if (bundle.getBoolean("banScrollY", false))
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    webView.scrollTo(0, scrollY);
                }
            });
    }


    /**
     * Hosts are compared without regard to case. If HOST has no host part, the result is always
     * false and every link goes to an external app.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDetach, so events can arrive until
        // the fragment detaches.
        Bus.getOn(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's native resources once the fragment is destroyed.
        webView.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Bus.getOff(this);
    }

    /**
     * Runs on the main thread because the handlers touch views and dialogs. An empty method name
     * or an unknown name does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        if (!TextUtils.isEmpty(e.getMethod())) {
            if (TextUtils.equals(e.getMethod(), "androidGoTopUp")) {
                dismiss();
            } else if (TextUtils.equals(e.getMethod(), "androidMethod")) {
                // The payload comes from getData here, but the onTrickerySendGift branch below
                // builds it from getUserId instead.
                if (e.getData() != null && !e.getData().isEmpty()) {
                    JsWishBean bean = new JsWishBean(e.getData());
                    onTrickerySendGiftInto(bean);
                }
            } else if (TextUtils.equals(e.getMethod(), "androidMethodClickUser")) {
                // The user card is suppressed inside LiveSwAnchorActivity, and both ids must be
                // non-empty.
                if (!(mContext instanceof LiveSwAnchorActivity) && !TextUtils.isEmpty(e.getUserId()) && !TextUtils.isEmpty(e.getLiveId())) {
                    showUserDialog(e.getUserId(), e.getLiveId());
                }
            } else if (TextUtils.equals(e.getMethod(), "onTrickerySendGift")) {
                if (e.getUserId() != null) {
                    JsWishBean bean = new JsWishBean(e.getUserId());
                    onTrickerySendGiftInto(bean);
                }
            } else if (TextUtils.equals(e.getMethod(), "openWrap")) {
                // Closes first, then opens the gift window, but only when the host is an audience
                // activity.
                dismiss();
                if (mContext instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) mContext).openGiftWindow();
                }
            } else if (TextUtils.equals(e.getMethod(), "androidGoBack")) {
                dismiss();
            } else if (TextUtils.equals(e.getMethod(), "androidMethodLookToLive")) {
                // Room jumps are ignored inside LiveSwAnchorActivity. When the target equals
                // roomId, the dialog shows the "current room" toast and closes.
                if (mContext instanceof LiveSwAnchorActivity) {
                    return;
                }
                if (TextUtils.equals(roomId, e.getLiveId())) {
                    ToastUtil.show(mContext.getString(R.string.current_live_room));
                    dismiss();
                } else {
                    enterLiveRoom(e.getLiveId());
                }
            } else if (TextUtils.equals(e.getMethod(), "androidSignGift")) {//androidSignGift签到活动
                // The data is a JSON object with icon, name and desc; desc is wrapped in the
                // congratulation sentence for the sign-in window.
                JSONObject jsonWrapper = JSON.parseObject(e.getData());
                if (jsonWrapper != null && mContext instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) mContext).openSignWindow(jsonWrapper.getString("icon"), jsonWrapper.getString("name"), "恭喜您" + jsonWrapper.getString("desc") + "簽到成功！");
                }
            } else if (TextUtils.equals(e.getMethod(), "BuyProtection")) {
                //购买守护
                ((LiveActivity) mContext).openNewBuyGuardWindow(e.getData());
                // Unlike BuyVIP, this branch closes the dialog after opening the guard window.
                dismiss();


            } else if (TextUtils.equals(e.getMethod(), "BuyVIP")) {

                //购买VIP
                final UserBean u = CommonAppConfig.getInstance().getUserBean();
                String url;
                // Only the nickname is URL-encoded; the event data goes in as the "active"
                // parameter. The dialog stays open behind the new activity.
                url = CommonAppConfig.HOST + "/h5/Noble/index.html?nickname=" + Uri.encode(u.getUserNiceName()) +
                        "&usernobId=" + u.getNoble_id() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()
                        + "&active=" + e.getData()+"&anchorUid=" + LiveRoomViewHolder.liveUid + "&isZh=" + (WordUtil.isNewZh() ? "1" : 0);
                ZhuangBanActivity.forward(mContext, url, false, 0);

            }
        }
    }

    /*打开用户资料弹窗*/
    private void showUserDialog(String toUid, String liveUid) {
        // Both ids are required, and the stream is passed as an empty string.
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(toUid)) {
            LiveUserDialogFragment fragment = new LiveUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", liveUid);
            bundle.putString("stream", "");
            bundle.putString("toUid", toUid);
            fragment.setArguments(bundle);
            fragment.show(((LiveActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");
        }
    }

    /*切换到指定直播间，不在直播时进入用户主页*/
    private void enterLiveRoom(String liveId) {
        // Repeats the same-room guard, so a call with the current roomId makes no request.
        if (!TextUtils.equals(roomId, liveId)) {
            LiveHttpUtil.getLiveInfo(liveId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Code 0 with at least one element means the id belongs to a room. Otherwise
                    // the id is treated as a user id and that user's home page opens.
                    if (code == 0 && info.length > 0) {
                        LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        // The presenter checks the target room before switching. A user who is on
                        // the mic gets the step-down dialog instead of a switch.
                        new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                            @Override
                            public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                                if (liveBean == null) {
                                    return;
                                }
                                if (MicStatusManager.getInstance().isMic(liveUid)) {
                                    MicStatusManager.getInstance().showDownMicDialog(mContext);
                                    return;
                                }
                                // Posts the room change with liveEnd set and then closes the
                                // dialog. A non-numeric liveTypeVal makes Integer.parseInt throw
                                // NumberFormatException.
                                EventBus.getDefault().post(new LiveRoomChangeEvent(liveBean, liveType, Integer.parseInt(liveTypeVal)).setLiveEnd(true));
                                dismiss();
                            }

                            @Override
                            public void onCheckError(String contextError) {
                            }
                        });
                    } else {
                        RouteUtil.forwardUserHome(mContext, liveId, 0);
                    }
                }
            });
        }
    }


    /*关闭弹窗并打开礼物面板*/
    public void onTrickerySendGiftInto(JsWishBean bean) {
        Log.i("tvs", "來了" + bean);
        if (bean != null) {
            dismiss();
            Log.i("tvs", "來了111" + bean);
            if (mContext instanceof LiveAudienceActivity) {
                Log.i("tvs", "來了333" + bean);
                ((LiveAudienceActivity) mContext).openGiftWindow(bean.getGiftId(), "1");
            }
        }
    }


    /**
     * Set before showing; onPageFinished calls it once, then clears it.
     */
    private DialogInterface.OnShowListener showListener;

    public void setShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    private void onBackClick(View v) {
        dismiss();
    }

    /**
     * Full width and bottom gravity apply in both modes. Full-screen mode also hides the system
     * bars, with the insets controller on API 30 and above and FLAG_FULLSCREEN below.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        // 添加动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (fullScreen) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Display display;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display = requireContext().getDisplay();
                window.getInsetsController().hide(WindowInsets.Type.statusBars());
                window.getInsetsController().hide(WindowInsets.Type.navigationBars());
            } else {
                display = window.getWindowManager().getDefaultDisplay();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            //通过WindowManager的LayoutParams设置占满全屏
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            //设置背景色
            window.getDecorView().setBackgroundColor(Color.parseColor("#10000000"));
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Physical size of the current display mode, in pixels, so the window can cover the
            // area the hidden bars used.
            window.getDecorView().setMinimumHeight(display.getMode().getPhysicalHeight());
            window.getDecorView().setMinimumWidth(display.getMode().getPhysicalWidth());
            window.getDecorView().setPadding(10, -10, 0, 0);

        } else {
            // Outside full-screen mode the window wraps the WebView, whose height comes from the
            // "height" argument or from the page's setHeight call.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


}
