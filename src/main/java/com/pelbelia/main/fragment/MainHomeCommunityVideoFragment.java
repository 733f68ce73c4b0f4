/*
 * Shows a server-supplied web page in a WebView and lets the page and the app talk both ways.
 * loadData fetches the page URL and a check-in flag, and initViews configures the WebView, exposes
 * a jsBridge object and sorts link clicks into clipboard copies, in-view loads or external
 * intents. A JavascriptInterfaceEvent with method postWeakBalance opens a ticket exchange popup,
 * and a successful exchange is reported back to the page through its nativeCallback function. A
 * back control hides 5 seconds after the last touch; it and the system back key both ask for
 * confirmation before finishing the host activity, which is also finished when the fragment is
 * destroyed.
 */
package com.pelbelia.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.bean.NativeCallbackModel;
import com.pelbelia.common.dialog.CinemaTicketPopupWindow;
import com.pelbelia.common.dialog.SkitCheckInWasSuccessfulPopup;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfacePlayLetUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MyWalletActivity;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

public class MainHomeCommunityVideoFragment extends BaseFragment {

    /**
     * Set to the host activity in initViews; the popups and dialogs below are built with it.
     */
    private Context context;
    WebView webView;
    LinearLayout backLayout;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_main_community_video, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        context = getActivity();
        Bus.getOn(this);

        // These settings must be applied before loadData calls loadUrl, or the first page would
        // load without JavaScript and DOM storage.
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Third-party cookies are accepted only for this WebView instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        // 全都不缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        // The page reaches the native side as window.jsBridge; the shared helper is given the
        // current activity and this WebView each time the view is built.
        webView.addJavascriptInterface(JavascriptInterfacePlayLetUtils.getInstance().setmContext(getActivity(),webView), "jsBridge");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished URL containing "for" triggers the page's own goAnchorTab function,
                // so the page must define it.
                if(url.contains("for")){
                    webView.loadUrl("javascript:goAnchorTab()");
                }

                // Stores the app's user agent in the page's localStorage
                String userAgent = "sampleclient";
                // Runs after every page finish, so each page loaded in this view finds the
                // userAgent key in its localStorage.
                String js1 = "window.localStorage.setItem('userAgent','" + userAgent + "');";
                String js2 = "javascript:(function({ var localStorage = window.localStorage; localStorage.setItem('userAgent','" + userAgent + "') })()";
                view.evaluateJavascript(js1,null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never loads a link by itself; each case
                // decides what happens.
                DebugLog.e("H5-------->" + url);
                // copy:// links put their text on the clipboard
                if (url.startsWith("copy://")) {
                    String key = url.substring(7);
                    if (!TextUtils.isEmpty(key)) {
                        copyToClipboard(key);
                    }
                } else if (isSameOrigin(view.getUrl(), url)) {
                    view.loadUrl(url);
                } else {
                    // Any other link goes to whichever app handles ACTION_VIEW; if none exists the
                    // link is only logged.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        DebugLog.e("H5-------->" + e.getMessage());
                    }
                }
                return true;
            }
        });

        // 返回
        backLayout = (LinearLayout) findViewById(R.id.back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // 显示控件
                backLayout.setVisibility(View.VISIBLE);
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                updateKnowledge();
                // Returning false lets the WebView still receive the touch for scrolling and
                // clicks.
                return false;
            }
        });
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示控件
                backLayout.setVisibility(View.VISIBLE);
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                updateKnowledge();
            }
        });
        // Starts the first countdown, so the back control hides 5 seconds after the view is built
        // even with no touch.
        updateKnowledge();
    }

    @Override
    protected void loadData() {
        LiveHttpUtil.getCoolydrama(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                System.out.println("code = " + code + ", msg = " + msg + ", info = " + Arrays.toString(info));
                if (code == 0) {
                    // The success payload is a JSON object in info[0] with a "url" field and a
                    // "sign_ok" field.
                    String urlJson = info[0];
                    webView.loadUrl(JSON.parseObject(urlJson).getString("url"));
                    // A "sign_ok" of "1" shows the check-in popup, which can only be closed from
                    // inside because touching outside is disabled.
                    if(TextUtils.equals(JSON.parseObject(info[0]).getString("sign_ok"),"1")){
                        new XPopup.Builder(context)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(new SkitCheckInWasSuccessfulPopup(context))
                                .show();
                    }

                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The callback is tied to this fragment's lifecycle, so the back key is intercepted only
        // while the fragment is active.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        showBackDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so events stop reaching this fragment once it is
        // destroyed.
        Bus.getOff(this);
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        // Destroying this fragment also closes the activity that hosts it.
        getActivity().finish();
    }


    private static boolean isSameOrigin(String currentUrl, String targetUrl) {
        if (currentUrl == null || targetUrl == null) {
            return false;
        }
        Uri current = Uri.parse(currentUrl);
        Uri target = Uri.parse(targetUrl);
        return TextUtils.equals(current.getScheme(), target.getScheme())
                && TextUtils.equals(current.getHost(), target.getHost())
                && current.getPort() == target.getPort();
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        // The toast confirms the copy; the text itself is stored under the label "text".
        ToastUtil.show(getActivity().getString(R.string.copy_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent2(JavascriptInterfaceEvent event) {
        // Other methods are ignored here; for postWeakBalance the latest CoolConfig is fetched
        // before the popup opens.
        if (TextUtils.equals(event.getMethod(), "postWeakBalance")) {
            LiveNetManager.get(context)
                    .getCoolConfig(new com.pelbelia.common.http.base.HttpCallback<CoolConfig>() {
                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onSuccess(CoolConfig data) {
                            new XPopup.Builder(context)
                                    .enableDrag(false)
                                    .autoOpenSoftInput(Boolean.FALSE)
                                    .maxHeight(DeviceUtils.getScreenHeight((Activity) context) - DpUtil.dp2px(34))
                                    .asCustom(new CinemaTicketPopupWindow(context, data.setTicketCount(event.getCoolConfig().getTicketCount()), new CinemaTicketPopupWindow.CinemaTicketPopupWindowCallBack() {
                                        @Override
                                        public void onCallBack(String result) {
                                            // Result "2" means too few coins; confirming opens the
                                            // wallet with extra "p" set to 1.
                                            if (TextUtils.equals(result, "2")) {
                                                {
                                                    DialogUitl.showSimpleDialog(context, context.getString(com.pelbelia.live.R.string.live_coin_not_enough), false, new DialogUitl.SimpleCallback2() {
                                                        @Override
                                                        public void onConfirmClick(Dialog dialog, String content) {
                                                            context.startActivity(new Intent(context, MyWalletActivity.class).putExtra("p", 1));
                                                        }

                                                        @Override
                                                        public void onCancelClick() {

                                                        }
                                                    });
                                                }

                                            } else if (TextUtils.equals(result, "1")) {
                                                ToastUtil.show(WordUtil.isNewZh() ? "兑换成功" : "Successful exchange");
                                                // Posting runs the JavaScript call on the WebView's
                                                // own thread, since the popup callback gives no
                                                // thread guarantee.
                                                webView.post(new Runnable() {// 传值给h5
                                                    @Override
                                                    public void run() {
                                                        NativeCallbackModel nativeCallbackModel = new NativeCallbackModel();
                                                        nativeCallbackModel.setUid(String.valueOf(IMLoginManager.get(context).getUserInfo().getId()));
                                                        String json = new com.google.gson.Gson().toJson(nativeCallbackModel);
                                                        // The page receives the current user's id as a JSON
                                                        // string passed to its nativeCallback function.
                                                        webView.evaluateJavascript("javascript:nativeCallback('" + json + "')", new ValueCallback<String>() {
                                                            @Override
                                                            public void onReceiveValue(String value) {

                                                            }
                                                        });
                                                    }
                                                });
                                            }

                                        }
                                    }))
                                    .show();
                        }
                    });
        }
    }


    public void onPausePlay() {
        // Pauses the WebView's processing; onResumePlay undoes it.
        webView.onPause();
    }

    public void onResumePlay() {
        webView.onResume();
    }

    /**
     * Only the confirm button finishes the host activity.
     */
    public void showBackDialog() {
        DialogUitl.showBackDialog(context, getString(R.string.community_back), getString(R.string.cancel), getString(R.string.back_community_sure), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                getActivity().finish();
            }
        });
    }

    // 5秒后隐藏控件
    boolean controlsVisible = true;
    /**
     * Holds the pending hide countdown, or null when none is pending; touches, clicks and
     * onDestroy cancel and clear it before a new one starts.
     */
    Timer hideTimer;

    /**
     * Schedules a one-shot task 5000 ms ahead that hides the back control; the Timer thread is not
     * the UI thread, so the view change is handed to runOnUiThread.
     */
    public void updateKnowledge() {
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        backLayout.setVisibility(View.GONE);
                        controlsVisible = false;
                    }
                });
            }
        }, 5000);
    }

}
